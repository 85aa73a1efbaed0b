/*
 * Shows a centered, wrap-content dialog with an image that Glide loads from a URL and one button
 * that calls the listener and then dismisses the dialog. The image view shows a placeholder
 * drawable until the load finishes.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;

public class GoldCenterWechatDialog extends AbstractDialog {
    @BindView(R.id.gold_center_image)
    ImageView mGoldCenterImage;
    private OnClickBtnListener mOnClickBtnListener;
    private Context context;
    private String url;

    public GoldCenterWechatDialog(Context context, String url, OnClickBtnListener onClickBtnListener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = onClickBtnListener;
        this.context = context;
        this.url = url;
    }

    @Override
    protected void initView() {
        initDialogView(context, Gravity.CENTER, false, 0, 0, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A signature built from the current time gives each load a new cache key, so Glide
        // fetches the URL again instead of serving a cached image.
        Glide.with(context).load(url).placeholder(R.drawable.gold_center_kksb)
                .signature(new ObjectKey(System.currentTimeMillis())).into(mGoldCenterImage);
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.gold_center_wechat_dialog);
    }

    public interface OnClickBtnListener {
        void click();
    }


    @OnClick(R.id.gold_center_button)
    public void onClick() {
        // With no listener the tap does nothing and the dialog stays open.
        if (mOnClickBtnListener != null) {
            mOnClickBtnListener.click();
            this.dismiss();
        }
    }
}
