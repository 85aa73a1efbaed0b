/*
 * Shows a centred dialog, 70% of the screen wide, with one open action. A click on it calls the
 * one-button listener if there is one and then always closes the dialog. For the
 * authentication-success business type the dialog replaces the layout's message text. Any other
 * type keeps the text from the layout.
 */
package com.zenratix.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratix.dialog.dialog_interface.setOnOneBtnClickListener;
import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.BusinessTypeEnum;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

public class LoginCashDialog extends AbstractDialog {

    /**
     * Must be non-null, because initView calls equals on it.
     */
    private BusinessTypeEnum mBusinessTypeEnum;
    private setOnOneBtnClickListener mSetOnOneBtnClickListener;

    @BindView(R.id.login_gold_day)
    TextView mLoginGoldDay;
    private Context mContext;

    /**
     * The listener may be null; the business type may not.
     */
    public LoginCashDialog(Context context, BusinessTypeEnum businessTypeEnum, setOnOneBtnClickListener listener) {
        super(context, R.style.dialog_orders);
        mContext = context;
        mBusinessTypeEnum = businessTypeEnum;
        mSetOnOneBtnClickListener = listener;
    }

    @Override
    protected void initView() {
        // Width is 70% of the screen, e.g. 1080 px gives 756 px.
        initDialogView(mContext, Gravity.CENTER, false, 0, 0, (int) (ScreenUtil.getScreenWidth(mContext) * 0.7f), WRAP_CONTENT);

        if (mBusinessTypeEnum.equals(BusinessTypeEnum.AuthSuccessScoreType)) {
            mLoginGoldDay.setText("恭喜您认证成功,\n看看生活赠您一份随机现金红包");
        }
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.login_cash_dialog);
    }

    @OnClick({R.id.login_gold_open})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_gold_open:
                // The dialog closes even when no listener was given.
                if (mSetOnOneBtnClickListener != null) {
                    mSetOnOneBtnClickListener.onOneBtnClickListener();
                }
                dismiss();
                break;
        }
    }
}
