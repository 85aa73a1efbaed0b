/*
 * Connects a LoginGoldDialog to its layout. The constructor finds the top text, the button and the
 * close image inside the dialog's view tree and stores them in the dialog's fields. It also routes
 * clicks on the button and the close image to the dialog's onViewClicked. unbind undoes all of
 * this once, clearing the dialog's fields and both click listeners; a second call throws.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class LoginGoldDialog_ViewBinding implements Unbinder {
    private LoginGoldDialog target;

    /**
     * view7f090844 keeps the button and view7f090845 keeps the close image, so unbind can detach
     * their click listeners later.
     */
    private View view7f090844;
    private View view7f090845;

    public LoginGoldDialog_ViewBinding(LoginGoldDialog target) {
        // Searches the window's decor view, so the dialog's content view must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public LoginGoldDialog_ViewBinding(final LoginGoldDialog target, View source) {
        this.target = target;

        View view;
        target.mLoginGoldTopText = Utils.findRequiredViewAsType(source, R.id.login_gold_top_text, "field 'mLoginGoldTopText'", TextView.class);
        // The button is looked up once as a plain View, then cast to Button for the field and kept
        // as is for the listener; the text names both uses in the exception thrown if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.login_gold_btn, "field 'mLoginGoldBtn' and method 'onViewClicked'");
        target.mLoginGoldBtn = Utils.castView(view, R.id.login_gold_btn, "field 'mLoginGoldBtn'", Button.class);
        view7f090844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_gold_close, "field 'mLoginGoldClose' and method 'onViewClicked'");
        target.mLoginGoldClose = Utils.castView(view, R.id.login_gold_close, "field 'mLoginGoldClose'", ImageView.class);
        view7f090845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginGoldDialog target = this.target;
        // Clearing target first makes any second unbind fail here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginGoldTopText = null;
        target.mLoginGoldBtn = null;
        target.mLoginGoldClose = null;

        view7f090844.setOnClickListener(null);
        view7f090844 = null;
        view7f090845.setOnClickListener(null);
        view7f090845 = null;
    }
}
