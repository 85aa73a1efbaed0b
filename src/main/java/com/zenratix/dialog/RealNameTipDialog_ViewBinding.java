/*
 * Binds a RealNameTipDialog to its views. The detail text and the main button go into the dialog's
 * fields. Both the main button and the close view get debounced listeners that call onViewClicked,
 * which tells them apart by id. unbind clears the two fields and both listeners and must run only
 * once.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class RealNameTipDialog_ViewBinding implements Unbinder {
    private RealNameTipDialog target;

    private View view7f0909ba;
    /**
     * view7f0909ba holds the main button and view7f09016b holds the close view, kept so unbind can
     * detach their listeners.
     */
    private View view7f09016b;

    public RealNameTipDialog_ViewBinding(RealNameTipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameTipDialog_ViewBinding(final RealNameTipDialog target, View source) {
        this.target = target;

        View view;
        target.mTextDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'mTextDetail'", TextView.class);
        // One lookup serves both the field and the click listener; the cast to Button throws if
        // the view has another type.
        view = Utils.findRequiredView(source, R.id.real_name_dialog_button, "field 'mRealNameDialogButton' and method 'onViewClicked'");
        target.mRealNameDialogButton = Utils.castView(view, R.id.real_name_dialog_button, "field 'mRealNameDialogButton'", Button.class);
        view7f0909ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The close view is bound for its click only, with no field on the dialog.
        view = Utils.findRequiredView(source, R.id.close_real_name_dialog, "method 'onViewClicked'");
        view7f09016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RealNameTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextDetail = null;
        target.mRealNameDialogButton = null;

        view7f0909ba.setOnClickListener(null);
        view7f0909ba = null;
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
    }
}
