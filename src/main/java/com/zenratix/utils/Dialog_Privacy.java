/*
 * Privacy consent dialog at 85% of the screen width. It builds two texts with tappable blue ranges
 * and passes every tap to a single OnClickBtnListener. It does not use ButterKnife: intiView looks
 * up and connects the views by hand after setContentView, and initDialogHeight then hooks up the
 * width change. Touches outside the dialog do not cancel it. The two agreement links, the SDK list
 * link and the decline button only report to the listener. Only the accept button also dismisses
 * the dialog, and only when a listener is set.
 */
package com.zenratix.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratix.kankan.R;

public class Dialog_Privacy extends Dialog {
    private WindowManager wm;
    private RelativeLayout dialog_layout;
    private DisplayMetrics metrics;
    //声明自适应时需要用到的view树控件
    private ViewTreeObserver vto;
    /**
     * Five callbacks are read from this field. If it is null, every tap does nothing and the
     * accept button cannot close the dialog.
     */
    private OnClickBtnListener mOnClickBtnListener;
    private Context context;

    public Dialog_Privacy(Context context, OnClickBtnListener onClickBtnListener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = onClickBtnListener;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        intiView();
        initDialogHeight();
        // Only touches outside the dialog are blocked, so the back key can still cancel it,
        // because setCancelable is not called.
        setCanceledOnTouchOutside(false);
    }

    private void intiView() {
        TextView privacy_one = (TextView) findViewById(R.id.txt6);
        TextView privacy_two = (TextView) findViewById(R.id.txt_sdk);
        // The span offsets below are counted in chars of these literals. Any change to the text
        // means the offsets must be worked out again.
        SpannableStringBuilder spannableString =
                new SpannableStringBuilder(
                        "查看《用户协议》及《隐私政策》");

        SpannableStringBuilder spannableStringSdk =
                new SpannableStringBuilder("您在浏览使用时,SDK会收集并使用使用您的个人及设备信息,详情可点击查看《看看民政SDK使用目录》");

        ClickableSpan clickableSpanYhxy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(mOnClickBtnListener != null){
                    mOnClickBtnListener.xieyiOne();
                }
            }
        };

        ClickableSpan clickableSpanYhxy2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(mOnClickBtnListener != null){
                    mOnClickBtnListener.xieyiTwo();
                }
            }
        };

        // Each ClickableSpan reports one tap to its own listener method and does nothing if there
        // is no listener.
        ClickableSpan clickableSpanSDK = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(mOnClickBtnListener != null){
                    mOnClickBtnListener.sdk();
                }
            }
        };

        //  设置部分文字点击事件
        spannableString.setSpan(clickableSpanYhxy, 2, "查看《用户协议》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //  设置部分文字点击事件
        spannableString.setSpan(clickableSpanYhxy2, "查看《用户协议》及".length(),"查看《用户协议》及《隐私政策》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //  设置部分文字点击事件
        spannableStringSdk.setSpan(clickableSpanSDK, 36,"您在浏览使用时,SDK会收集并使用使用您的个人及设备信息,详情可点击查看《看看民政SDK使用目录》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //  设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#086CD6"));

        //  设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#086CD6"));

        //  设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#086CD6"));

        // The range is [2, 8). "查看《用户协议》" is 8 chars long and index 2 is 《, so the color, like the
        // clickable span set above, covers 《用户协议》 including both brackets. The end index is
        // exclusive.
        spannableString.setSpan(foregroundColorSpan, 2, "查看《用户协议》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The range is [9, 15). 9 is the length up to and including 及, and 15 is the full length,
        // so the range covers 《隐私政策》.
        spannableString.setSpan(foregroundColorSpan2, "查看《用户协议》及".length(),"查看《用户协议》及《隐私政策》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Start index 36 is the 《 in the SDK sentence, counting the ASCII commas as one char each.
        // The end is the full length, 49, so the range covers 《看看民政SDK使用目录》.
        spannableStringSdk.setSpan(foregroundColorSpan3, 36,"您在浏览使用时,SDK会收集并使用使用您的个人及设备信息,详情可点击查看《看看民政SDK使用目录》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // 响应点击事件的时候，必须加这句话
        privacy_one.setHighlightColor(0);
        // LinkMovementMethod passes taps in the text on to its ClickableSpans, and without it the
        // spans do not react. Highlight color 0 is transparent, which hides the flash on tap.
        privacy_one.setClickable(true);
        privacy_one.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_one.setText(spannableString);

        // 响应点击事件的时候，必须加这句话
        privacy_two.setHighlightColor(0);
        privacy_two.setClickable(true);
        privacy_two.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_two.setText(spannableStringSdk);

        //真的取消
        TextView privacy_no = (TextView) findViewById(R.id.no_privacy);
        //继续使用
        TextView privacy_yes = (TextView) findViewById(R.id.yes_privacy1);

        // Declining only notifies the listener. The dialog stays open, so the listener decides
        // what happens next.
        privacy_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickBtnListener != null) {
                    mOnClickBtnListener.noClick();
                }
            }
        });

        privacy_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickBtnListener != null) {
                    mOnClickBtnListener.yesClick();
                    // dismiss is inside the null check. With no listener, the accept button does
                    // nothing, and only the back key can close the dialog.
                    dismiss();
                }
            }
        });
    }

    /**
     * 获取屏幕宽度，调节dialog宽高
     */
    void initDialogHeight() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        dialog_layout = (RelativeLayout) findViewById(R.id.exit_account_dialog);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                //宽度取屏幕宽度的85%
                int width = (int) (metrics.widthPixels * 0.85);
                // For example, a screen 1080 pixels wide gives (int)(1080 * 0.85) = 918 pixels of
                // width, and the height wraps the content.
                getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }


    /**
     * xieyiOne and xieyiTwo serve the first and second agreement links in the text, sdk serves the
     * SDK list link, and noClick and yesClick serve the two buttons. yesClick runs before dismiss.
     */
    public interface OnClickBtnListener {
         void noClick();

         void yesClick();

         void xieyiOne();

         void xieyiTwo();

         void sdk();

    }
}
