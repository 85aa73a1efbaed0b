/*
 * Shows a centred message dialog with up to two buttons, 80% of the screen wide. Which constructor
 * is used decides which button labels get set. initView hides each button whose label stayed null,
 * hides the divider too in that case, and fills in the message. Clicks reach onViewClicked through
 * the view binding, which calls the matching listener method and then closes the dialog.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;

/**
 * 描述： 提示弹窗
 */
public class KKTipDialog extends AbstractDialog {

    @BindView(R.id.kk_content_dialog)
    TextView mKkContentDialog;
    @BindView(R.id.kk_cancle)
    TextView mKkCancle;
    @BindView(R.id.kk_line_dialog)
    ImageView mKkLineDialog;
    @BindView(R.id.kk_sure)
    TextView mKkSure;

    //定义回调接口
    public interface OnClickBtnListener {
        void cancel();

        void sure();
    }

    /**
     * Receives the button callbacks; when it is null, a click on either button neither calls back
     * nor closes the dialog.
     */
    private OnClickBtnListener mOnClickBtnListener;
    private Context                            context;
    private String sure;
    private String cancel;
    private String content;

    /**
     * Both labels are set, so both buttons and the divider stay visible.
     */
    public KKTipDialog(Context context, OnClickBtnListener clickBtnListener, String cancel, String sure, String content) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = clickBtnListener;
        this.context = context;
        this.cancel = cancel;
        this.sure = sure;
        this.content = content;
    }

    /**
     * Leaves sure null, so initView hides the sure button and the divider, and only the cancel
     * button shows.
     */
    public KKTipDialog(Context context, OnClickBtnListener clickBtnListener, String cancel, String content) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = clickBtnListener;
        this.context = context;
        this.cancel = cancel;
        this.content = content;
    }

    /**
     * Leaves cancel null, so initView hides the cancel button and the divider, and only the sure
     * button shows.
     */
    public KKTipDialog(Context context, String sure, String content, OnClickBtnListener clickBtnListener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = clickBtnListener;
        this.context = context;
        this.sure = sure;
        this.content = content;
    }


    @Override
    protected void initView() {
        // Width is 80% of the screen, e.g. 1080 px gives 864 px; the height wraps the content. The
        // bound views are dereferenced below, so they must already be bound when this runs.
        initDialogView(context, Gravity.CENTER, false, 0, 0, (int) (ScreenUtil.getScreenWidth(context) * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The divider is hidden if either label is null, so it is visible only when both buttons
        // are.
        if (sure == null) {
            mKkSure.setVisibility(View.GONE);
            mKkLineDialog.setVisibility(View.GONE);
        } else {
            mKkSure.setText(sure);
        }
        if (cancel == null) {
            mKkCancle.setVisibility(View.GONE);
            mKkLineDialog.setVisibility(View.GONE);
        } else {
            mKkCancle.setText(cancel);
        }
        mKkContentDialog.setText(content);
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.kk_tip_dialog_view);
    }


    @OnClick({R.id.kk_cancle, R.id.kk_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The callback runs before dismiss, so the listener sees the dialog still open.
            case R.id.kk_cancle:
                if (mOnClickBtnListener != null) {
                    mOnClickBtnListener.cancel();
                    dismiss();
                }
                break;
            case R.id.kk_sure:
                if (mOnClickBtnListener != null) {
                    mOnClickBtnListener.sure();
                    dismiss();
                }
                break;
        }
    }
}
