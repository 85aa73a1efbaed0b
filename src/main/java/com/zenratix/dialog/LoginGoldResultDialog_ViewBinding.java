/*
 * Binds a LoginGoldResultDialog to its views. The result text and the ad container go into the
 * dialog's fields. The result button, which has no field, gets a debounced listener that calls
 * onViewClicked. unbind clears both fields and the listener and may run only once.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LoginGoldResultDialog_ViewBinding implements Unbinder {
    private LoginGoldResultDialog target;

    private View view7f090848;

    public LoginGoldResultDialog_ViewBinding(LoginGoldResultDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginGoldResultDialog_ViewBinding(final LoginGoldResultDialog target, View source) {
        this.target = target;

        View view;
        target.mLoginGoldResultNum = Utils.findRequiredViewAsType(source, R.id.login_gold_result_num, "field 'mLoginGoldResultNum'", TextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_gold_result_btn, "method 'onViewClicked'");
        // The button has no field on the dialog, so this reference is the only way unbind can
        // reach it to remove the listener.
        view7f090848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginGoldResultDialog target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginGoldResultNum = null;
        target.adContainer = null;

        view7f090848.setOnClickListener(null);
        view7f090848 = null;
    }
}
