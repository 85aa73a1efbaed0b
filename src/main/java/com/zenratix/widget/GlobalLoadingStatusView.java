/*
 * Shows a centered vertical placeholder with an icon and message for the loading, failed or empty
 * states, or hides itself. Callers drive it through setStatus. Only the failed state makes a tap
 * run the retry Runnable given to the constructor.
 */
package com.zenratix.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratix.kankan.R;

public class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener {
    private final ImageView mImageView;
    private final TextView mTextView;
    private final Runnable mRetryTask;

    public GlobalLoadingStatusView(Context context, Runnable retryTask) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with attachToRoot true puts the layout's children inside this view, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        mRetryTask = retryTask;
        setBackgroundColor(0xfff0f0f0);
    }

    /**
     * GONE also frees the text's space, and setStatus never touches this visibility, so the choice
     * holds across status changes.
     */
    public void setMsgViewVisibility(boolean visible) {
        mTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param status 加载状态
     */
    public void setStatus(int status) {
        // Codes: 1 loading, 2 hide, 3 failed, 4 empty; any other code shows the loading image with
        // the str_none text. Only code 3 sets a click listener; every other code passes null,
        // which drops an earlier retry listener.
        boolean visible = false;
        GlobalLoadingStatusView clickTarget = null;
        int imageId = R.drawable.loading;
        int textId = R.string.str_none;
        switch (status) {
            // 隐藏
            case 2:
                visible = false;
                break;
            // 加载中
            case 1:
                imageId = R.drawable.loading;
                textId = R.string.loading;
                visible = true;
                break;
            // 加载失败
            case 3:
                visible = true;
                clickTarget = this;
                // isNetworkConnected returns null when the state can't be read; only a definite
                // false picks the no-network art, and null falls back to the generic failure.
                Boolean connected = Util.isNetworkConnected(getContext());
                if (connected != null && !connected) {
                    imageId = R.drawable.icon_no_wifi;
                    textId = R.string.load_failed_no_network;
                } else {
                    imageId = R.drawable.icon_failed;
                    textId = R.string.load_failed;
                }
                break;
            // 数据为空
            case 4:
                imageId = R.drawable.icon_empty;
                textId = R.string.empty;
                visible = true;
                break;
            default:
                visible = true;
                break;
        }
        mImageView.setImageResource(imageId);
        setOnClickListener(clickTarget);
        mTextView.setText(textId);
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // retryTask may be null, in which case a tap on the failed state does nothing.
        if (mRetryTask != null) {
            mRetryTask.run();
        }
    }
}
