/*
 * Shows an agreement dialog at the bottom of the screen with an app icon, a name and a style line,
 * and reports the user's agree or decline choice to the OnClickBtnListener given at construction.
 * The constructor only stores its arguments. initView then fills the fields that
 * AiDaDialog_ViewBinding has bound from the layout set in abstractSetContentView, so binding must
 * happen first. When the app name matches one literal, initView also reveals an extra row whose
 * text holds two tappable, coloured spans that open the terms and privacy pages in a web view.
 * Taps on both buttons and on the checkbox all arrive at onViewClicked.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

/**
 * 协议授权弹窗
 */
public class AiDaDialog extends AbstractDialog {
    /**
     * Receives agreeNo or agreeYes just before the dialog dismisses; may be null, in which case
     * the buttons only dismiss.
     */
    private OnClickBtnListener mOnClickBtnListener;
    private Context context;
    @BindView(R.id.agree_icon)
    ImageView mAgreeIcon;
    @BindView(R.id.agree_name)
    TextView mAgreeName;
    @BindView(R.id.agree_style)
    TextView mAgreeStyle;
    @BindView(R.id.aida_re)
    RelativeLayout mAidaRe;
    @BindView(R.id.aida_box)
    CheckBox mAidaBox;
    @BindView(R.id.aida_xieyi)
    TextView mAidaXieyi;
    @BindView(R.id.agree_detail)
    TextView mAgreeDetail;
    /**
     * Local checkbox flag, starting true; onViewClicked copies it into mAidaBox and then inverts
     * it, so the flag never reads the box's own state.
     */
    private boolean checked = true;
    private int icon;
    private String appName;
    private String style;

    /**
     * Stores arguments for initView; icon is a drawable resource id used as the icon background,
     * and appName must be non-null because initView calls equals on it.
     */
    public AiDaDialog(Context context, int icon, String appName, String style, OnClickBtnListener mOnClickBtnListener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = mOnClickBtnListener;
        this.context = context;
        this.icon = icon;
        this.appName = appName;
        this.style = style;
    }

    @Override
    protected void initView() {
        initDialogView(context, Gravity.BOTTOM, false, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAgreeIcon.setBackgroundResource(this.icon);
        mAgreeName.setText(appName);
        mAgreeStyle.setText(style);
        // Only this one app name shows the checkbox row and the detail line; for any other name
        // those views keep the visibility the layout gives them and the agreement text is left
        // unset.
        if (appName.equals("爱达健康")) {
            mAidaRe.setVisibility(View.VISIBLE);
            mAgreeDetail.setVisibility(View.VISIBLE);
            mAgreeDetail.setText("(精准的AI智能问诊)");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击同意即表示已阅读并同意《服务条款》与《隐私政策》");
            // Both spans use the constructor's context to open a web view titled with the
            // document's name.
            ClickableSpan click_xieyi = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    OtherActivityUtil.toNormalWebview(context, "服务条款", "https://www.adachina.com/raw/terms-and-conditions");
                }
            };
            ClickableSpan click_yin = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    OtherActivityUtil.toNormalWebview(context, "隐私政策", "https://www.adachina.com/raw/privacy-policy/");
                }
            };
            // Offsets follow the fixed sentence: the 13-character lead-in ends just before the
            // first 《, so the terms span runs 13 to 19 over 《服务条款》, and after the one-character 与
            // the privacy span runs 20 to 26; the sentence, the literal prefixes measured for
            // lengths and the 13 must stay in step.
            spannableStringBuilder.setSpan(click_xieyi, 13, "点击同意即表示已阅读并同意《服务条款》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(click_yin, "点击同意即表示已阅读并同意《服务条款》与".length(), "点击同意即表示已阅读并同意《服务条款》与《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour spans reuse the clickable ranges so exactly the tappable text is
            // coloured.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#086cd6")), 13, "点击同意即表示已阅读并同意《服务条款》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#086cd6")), "点击同意即表示已阅读并同意《服务条款》与".length(), "点击同意即表示已阅读并同意《服务条款》与《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mAidaXieyi.setHighlightColor(Color.TRANSPARENT); //点击高亮色设为透明
            mAidaXieyi.setClickable(true);
            // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpans.
            mAidaXieyi.setMovementMethod(LinkMovementMethod.getInstance());

            mAidaXieyi.setText(spannableStringBuilder);
        }

    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.aida);
    }

    /**
     * Each of the three ids is wired to this method by AiDaDialog_ViewBinding through a debouncing
     * click listener.
     */
    @OnClick({R.id.agree_no, R.id.agree_yes, R.id.aida_box})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons call the listener only when one is set, but always dismiss.
            case R.id.agree_no:
                if (mOnClickBtnListener != null) {
                    mOnClickBtnListener.agreeNo();
                }
                dismiss();
                break;
            case R.id.agree_yes:
                if (mOnClickBtnListener != null) {
                    mOnClickBtnListener.agreeYes();
                }
                dismiss();
                break;
            // Both branches invert the flag, so each click alternates it, and the box is first set
            // to the value held before the flip; from the initial true, the first click sets the
            // box checked and leaves the flag false, and the next click sets it unchecked and
            // restores true.
            case R.id.aida_box:  //checkbox
                mAidaBox.setChecked(checked);
                if (checked) {
                    checked = !checked;
                } else {
                    checked = !checked;
                }
                break;
        }
    }

    /**
     * Callback for the two buttons; each tap calls one method right before dismiss.
     */
    public interface OnClickBtnListener {

        void agreeNo();//不同意

        void agreeYes();//同意

    }
}
