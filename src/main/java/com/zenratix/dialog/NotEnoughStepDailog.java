/*
 * Shows a fixed message dialog from the not_enough_step layout, centred and three quarters of the
 * screen wide; its only button, i_know, dismisses it.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

public class NotEnoughStepDailog extends AbstractDialog {
    private Context mContext;

    public NotEnoughStepDailog(Context context) {
        super(context, R.style.dialog_orders);
        mContext = context;

    }

    @Override
    protected void initView() {
        // For a 1080-pixel screen the width is (int)(1080 * 0.75) = 810; the height wraps the
        // content.
        initDialogView(mContext, Gravity.CENTER, false, 0, 0,
                (int) (ScreenUtil.getScreenWidth(mContext) * 0.75), RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.not_enough_step);
    }

    @OnClick({R.id.i_know})
    @ClickStatiscs
    public void onViewClicked(View view) {
        // Only i_know is wired to this handler, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.i_know:
                this.dismiss();
                break;
        }
    }
}
