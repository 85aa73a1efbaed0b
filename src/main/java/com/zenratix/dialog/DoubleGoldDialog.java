/*
 * Shows a dialog with a number text passed in by the caller, one action button and a native
 * express ad loaded through TTAdSdk. initView sizes the window, sets the text and requests one ad;
 * when the ad arrives it is added to the frame and rendered. The detached flag, set by the window
 * attach and detach callbacks, decides whether an ad that arrives late is shown or destroyed, and
 * detaching also destroys any ad already held. Tapping the button calls the listener and then
 * dismisses the dialog.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;

import java.util.List;

public class DoubleGoldDialog extends AbstractDialog {
    @BindView(R.id.dialog_sign_number)
    TextView mDialogSignNumber;
    @BindView(R.id.dialog_ad_framelayout)
    FrameLayout mDialogAdFramelayout;
    @BindView(R.id.re_01)
    RelativeLayout re01;
    private OnClickBtnListener mOnClickBtnListener;
    private Context context;
    private String number;
    private TTNativeExpressAd ttNativeExpressAd;
    private boolean detached;

    public DoubleGoldDialog(Context context, String number, OnClickBtnListener onClickBtnListener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = onClickBtnListener;
        this.context = context;
        this.number = number;
    }

    @Override
    protected void initView() {
        // Window width is 0.8 of the screen width, e.g. 1080 px becomes 864 px, with wrap-content
        // height.
        initDialogView(context, Gravity.CENTER, false, 0, 0, (int) (ScreenUtil.getScreenWidth(context) * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);

        mDialogSignNumber.setText(number);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // The ad asks for a square 0.65 of the screen width, e.g. 1080 px becomes 702 px, which
        // ScreenUtil.px2dp then converts before it is passed as both sides.
        float width = (float) (ScreenUtil.getScreenWidth(context) * 0.65);
        int w=ScreenUtil.px2dp(context,width);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946001633")
                .setSupportDeepLink(true)
                .setAdCount(1)

                .setExpressViewAcceptedSize(w, w)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list adds nothing, and only the first ad is used.
                if (list != null && !list.isEmpty()) {
                    // The load is asynchronous; if the dialog has already left the window, the ad
                    // is destroyed instead of being added to the frame.
                    if (detached) {
                        list.get(0).destroy();
                        return;
                    }
                    ttNativeExpressAd = list.get(0);

                    View root = ttNativeExpressAd.getExpressAdView();

                    mDialogAdFramelayout.addView(root);
                    ttNativeExpressAd.render();

                }
            }
        });

    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.double_gold_dialog);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        // The flag is set before the held ad is destroyed, so a load callback that arrives
        // afterward also discards its ad.
        detached = true;
        if (null != ttNativeExpressAd){
            ttNativeExpressAd.destroy();
        }

        super.onDetachedFromWindow();
    }

    public interface OnClickBtnListener {
        void click();
    }


    @OnClick({ R.id.dialog_sign_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_sign_button:
                // Without a listener the tap neither calls back nor dismisses the dialog.
                if (mOnClickBtnListener != null) {
                    mOnClickBtnListener.click();
                    this.dismiss();
                }
                break;
        }
    }


}
