/*
 * Presents a message in a centered dialog with cancel and download buttons, and reports the choice
 * through the setOnClick callback given at construction. It builds on AbstractDialog:
 * abstractSetContentView supplies the layout, and initView sizes the window and fills in the
 * message. onCreate adds the ButterKnife binding.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;

public class Dialog_NewVersion extends AbstractDialog {
    @BindView(R.id.new_version_msg)
    TextView mNewVersionMsg;
    private Context mContext;
    /**
     * May be null; in that case neither button does anything, not even dismiss.
     */
    private Dialog_NewVersion.setOnClick mSetOnClick;
    private String msg;

    public Dialog_NewVersion(Context mContext, String msg, Dialog_NewVersion.setOnClick mSetOnClick) {
        super(mContext, R.style.dialog_orders);
        this.mContext = mContext;
        this.mSetOnClick = mSetOnClick;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.dialog_new_version);
    }

    @Override
    protected void initView() {
        // The width is 80% of what ScreenUtil.getScreenWidth returns, for example 864 pixels out
        // of 1080, and the height wraps the content.
        initDialogView(mContext, Gravity.CENTER, false, 0, 0, (int) (ScreenUtil.getScreenWidth(mContext) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        mNewVersionMsg.setText(msg);
    }

    @OnClick({R.id.cancle_download_new_version, R.id.download_new_version})
    public void onViewClicked(View view) {
        // Each button dismisses first and then calls its callback: cancel calls cancelClick and
        // download calls onClick.
        switch (view.getId()) {
            case R.id.cancle_download_new_version:
                if (mSetOnClick != null) {
                    dismiss();
                    mSetOnClick.cancelClick();
                }
                break;
            case R.id.download_new_version:
                if (mSetOnClick != null) {
                    dismiss();
                    mSetOnClick.onClick();
                }
                break;
        }
    }


    /**
     * Callback for the two buttons, called only after the dialog has been dismissed.
     */
    public interface setOnClick {
        void onClick();
        void cancelClick();
    }
}
