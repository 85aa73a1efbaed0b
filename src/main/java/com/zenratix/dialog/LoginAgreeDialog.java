/*
 * Shows a centred consent dialog for login, with two underlined text links and agree and cancel
 * actions. Each link opens MyWebView with a url and a title extra. Agree calls the listener's
 * agree method and then closes the dialog. Cancel closes it without any callback.
 */
package com.zenratix.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.web.MyWebView;

public class LoginAgreeDialog extends AbstractDialog {


    @BindView(R.id.text_yonghu)
    TextView     mTextYonghu;
    @BindView(R.id.text_yinsi)
    TextView     mTextYinsi;
    private Context mContext;
    private onClick mOnClick;

    public LoginAgreeDialog(Context context, onClick listener) {
        super(context, R.style.dialog_orders);
        mContext = context;
        mOnClick = listener;
    }

    @Override
    protected void initView() {
        // setFlags replaces the whole flag set and so drops anti-aliasing, which the next line
        // turns back on; the same pair follows for the second link.
        mTextYonghu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextYonghu.getPaint().setAntiAlias(true);

        mTextYinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextYinsi.getPaint().setAntiAlias(true);

        // Width is 80% of the screen, e.g. 720 px gives 576 px; the height wraps the content.
        initDialogView(mContext, Gravity.CENTER, false, 0, 0,
                (int) (ScreenUtil.getScreenWidth(mContext) * 0.8), WRAP_CONTENT);
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.dialog_login_agree);
    }


    @OnClick({R.id.dialog_login_cancel, R.id.dialog_login_agree, R.id.text_yonghu,
            R.id.text_yinsi
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_yonghu:
                // The dialog is not dismissed here, so it is still open when the user comes back
                // from the page.
                Intent intent = new Intent(mContext,MyWebView.class);
                intent.putExtra("url", "http://agreement.example/agreement/kkmzAgreement.html");
                intent.putExtra("title", "用户协议");
                mContext.startActivity(intent);
                break;
            case R.id.text_yinsi:
                Intent privacy_policy =new Intent(mContext,MyWebView.class);
                privacy_policy.putExtra("url", "http://service.example/ys/kkmz.html");
                privacy_policy.putExtra("title", "隐私协议");
                mContext.startActivity(privacy_policy);
                break;
            case R.id.dialog_login_agree:
                // With no listener, agree neither calls back nor closes the dialog.
                if(mOnClick!=null) {
                    mOnClick.agree();
                    dismiss();
                }
                break;
            case R.id.dialog_login_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Callback for the agree action only; cancel and the links have none.
     */
    public interface onClick{
        void agree();
    }
}
