/*
 * Shows a centred prompt about real-name verification and reports the user's choice through
 * SetOnClick. The main button calls onClick and the close view calls cancle; either one then
 * dismisses the dialog. A non-null tip replaces the detail text and relabels the button, while a
 * null tip keeps whatever the layout holds.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

public class RealNameTipDialog extends AbstractDialog {
    private Context mContext;
    private SetOnClick mSetOnClick;
    private String tip;
    @BindView(R.id.text_detail)
    TextView mTextDetail;
    @BindView(R.id.real_name_dialog_button)
    Button mRealNameDialogButton;

    public RealNameTipDialog(Context context, String tip, SetOnClick setOnClick) {
        super(context, R.style.dialog_orders);
        mContext = context;
        mSetOnClick = setOnClick;
        this.tip = tip;
    }

    @Override
    protected void initView() {
        initDialogView(mContext, Gravity.CENTER, false, 0, 0,
                (int) (ScreenUtil.getScreenWidth(mContext) * 0.8), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tip and the button label change together; the label string is fixed here, not taken
        // from the caller.
        if (tip != null) {
            mTextDetail.setText(tip);
            mRealNameDialogButton.setText("立即实名");
        }
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.real_name_tip_dialog);
    }


    @OnClick({R.id.real_name_dialog_button, R.id.close_real_name_dialog})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_name_dialog_button:
                // Dismissal happens only inside the null check, so with no listener both clicks
                // leave the dialog open.
                if (mSetOnClick != null) {
                    mSetOnClick.onClick();
                    this.dismiss();
                }
                break;
            case R.id.close_real_name_dialog:
                if (mSetOnClick != null) {
                    mSetOnClick.cancle();
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * Callback for the two exits; the dialog is dismissed right after either method returns.
     */
    public interface SetOnClick {
        void onClick();

        void cancle();
    }
}
