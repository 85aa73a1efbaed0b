/*
 * Wires the i_know view of a NotEnoughStepDailog to the dialog's onViewClicked through a debounced
 * click listener, and removes that listener on unbind.
 */
package com.zenratix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class NotEnoughStepDailog_ViewBinding implements Unbinder {
    private NotEnoughStepDailog target;

    private View view7f0902e4;

    public NotEnoughStepDailog_ViewBinding(NotEnoughStepDailog target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotEnoughStepDailog_ViewBinding(final NotEnoughStepDailog target, View source) {
        this.target = target;

        View view;
        // The view is required: if the layout lacks i_know, this throws with a message naming
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.i_know, "method 'onViewClicked'");
        view7f0902e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // With no bound fields to clear, target is kept only so a second unbind can be detected
        // and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0902e4.setOnClickListener(null);
        view7f0902e4 = null;
    }
}
