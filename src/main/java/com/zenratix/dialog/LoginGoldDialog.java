/*
 * Shows a centred dialog, 70% of the screen wide, whose top text comes from the business type's
 * value. Its button calls the one-button listener when one is present and then closes the dialog.
 * Its close icon closes the dialog without a callback.
 */
package com.zenratix.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratix.dialog.dialog_interface.setOnOneBtnClickListener;
import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.BusinessTypeEnum;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

public class LoginGoldDialog extends AbstractDialog {

    /**
     * Must be non-null, because initView reads its value for the top text.
     */
    private BusinessTypeEnum mBusinessTypeEnum;
    private setOnOneBtnClickListener mSetOnLoginGoldBtnClickListener;

    @BindView(R.id.login_gold_top_text)
    TextView mLoginGoldTopText;
    @BindView(R.id.login_gold_btn)
    Button mLoginGoldBtn;
    @BindView(R.id.login_gold_close)
    ImageView mLoginGoldClose;
    private Context mContext;

    public LoginGoldDialog(Context context, BusinessTypeEnum businessTypeEnum, setOnOneBtnClickListener listener) {
        super(context, R.style.dialog_orders);
        mContext = context;
        mBusinessTypeEnum = businessTypeEnum;
        mSetOnLoginGoldBtnClickListener = listener;
    }

    @Override
    protected void initView() {
        // Width is 70% of the screen, e.g. 720 px gives 504 px; the height wraps the content.
        initDialogView(mContext, Gravity.CENTER, false, 0, 0, (int) (ScreenUtil.getScreenWidth(mContext) * 0.7f), WRAP_CONTENT);

        // Replaces the layout's text for every business type.
        mLoginGoldTopText.setText(mBusinessTypeEnum.getValue());
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.login_gold_dialog);
    }

    @OnClick({R.id.login_gold_btn, R.id.login_gold_close})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_gold_btn:
                if (mSetOnLoginGoldBtnClickListener != null) {
                    mSetOnLoginGoldBtnClickListener.onOneBtnClickListener();
                }
                // Closes whether or not a listener was given.
                dismiss();
                break;
            case R.id.login_gold_close:
                // Close skips the listener entirely.
                dismiss();
                break;
        }
    }
}
