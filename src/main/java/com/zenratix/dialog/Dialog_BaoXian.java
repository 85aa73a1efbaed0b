/*
 * Shows a modal notice with colored text, sizes its window to part of the screen, and reports
 * which of two buttons was pressed. onCreate inflates the layout and binds views through
 * ButterKnife before sizing the window and filling the text; the binder sends both button clicks
 * to onViewClicked, which calls the caller's callback and closes the dialog.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_BaoXian extends Dialog {
    private Context context;
    /**
     * Receives the button choice; when it is null, both buttons leave the dialog open, because
     * dismiss sits inside the null check.
     */
    BaoxianOnClick baoxianOnClick;
    private RelativeLayout dialog_layout;
    private WindowManager wm;
    private ViewTreeObserver vto;
    private DisplayMetrics metrics;
    @BindView(R.id.text_main)
    TextView mTextMain;

    public interface BaoxianOnClick {
        void sureBaoxian();

        void cancaleBaoxian();
    }

    public Dialog_BaoXian(Context context, BaoxianOnClick baoxianOnClick) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.baoxianOnClick = baoxianOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, since the binder looks up its views in the window's
        // decor view.
        setContentView(R.layout.baoxian_dialog);
        ButterKnife.bind(this);
        // Replaces the theme's window background with an empty drawable, so only the inflated
        // layout draws.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initDialogHeight();
        // Runs after binding because it writes into mTextMain, which is null until
        // ButterKnife.bind returns.
        initColor();
        mTextMain.setTextIsSelectable(true);
    }

    private void initColor() {
        String str = "      此次房屋险需要您预先垫付,后期添加客服微信\"support_wx0001\"需提交您填写的投保信息及付款截图给客服,待客服人员审核后会以微信红包形式返还您30元(仅退一份).";
        SpannableStringBuilder ss = new SpannableStringBuilder(str);//字体的更改都在ss中
        // alternate gray and highlighted segments
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, str.indexOf("support_wx0001"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each span runs from one marker's indexOf to the next marker's indexOf, so every marker
        // must stay in the text and in this order. A missing marker gives -1, which setSpan
        // rejects with an exception, so editing the sentence means keeping the markers intact.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5733")), str.indexOf("support_wx0001"), str.indexOf("\"需"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), str.indexOf("\"需"), str.indexOf("提交"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5733")), str.indexOf("提交"), str.indexOf("您填写的"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), str.indexOf("您填写的"), str.indexOf("投保信息"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5733")), str.indexOf("投保信息"), str.indexOf(",待客服"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), str.indexOf(",待客服"), str.indexOf("返还您"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5733")), str.indexOf("返还您"), str.indexOf("(仅退"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last gray run ends at str.length(), so it covers the closing text through the final
        // character.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), str.indexOf("(仅退"), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextMain.setText(ss);
    }

    /**
     * Reads the full display size once, then resizes the window on every pre-draw pass of the root
     * layout, because the listener is never removed.
     */
    void initDialogHeight() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        dialog_layout = findViewById(R.id.exit_account_dialog);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Width is 80% and height 44% of the display, truncated by the int cast: a 1080 by
                // 1920 display gives 864 by 844.
                getWindow().setLayout((int) (metrics.widthPixels * 0.8), (int) (metrics.heightPixels * 0.44));
                // Returning true lets the current draw go ahead rather than cancelling it.
                return true;
            }
        });
    }

    @OnClick({R.id.sure_baoxian, R.id.cancle_baoxian})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_baoxian://确定
                if (baoxianOnClick != null) {
                    baoxianOnClick.sureBaoxian();
                    dismiss();
                }
                break;
            case R.id.cancle_baoxian://取消
                if (baoxianOnClick != null) {
                    baoxianOnClick.cancaleBaoxian();
                    dismiss();
                }
                break;
        }
    }
}
