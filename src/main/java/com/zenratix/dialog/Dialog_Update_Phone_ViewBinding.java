/*
 * Binds Dialog_Update_Phone's two buttons and its edit text from the dialog's window, assigns them
 * to the dialog's fields and sends both buttons' clicks to the dialog's onClick. The button views
 * are kept so unbind can detach their listeners and clear the dialog's fields; unbind may run
 * once, and a second call throws.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Update_Phone_ViewBinding implements Unbinder {
  private Dialog_Update_Phone target;

  private View view7f090af5;

  private View view7f0900fa;

  public Dialog_Update_Phone_ViewBinding(Dialog_Update_Phone target) {
    // The one-argument form searches from the window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Update_Phone_ViewBinding(final Dialog_Update_Phone target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and puts the description text in its message;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.sure_up_phone, "field 'surePhone' and method 'onClick'");
    target.surePhone = Utils.castView(view, R.id.sure_up_phone, "field 'surePhone'", TextView.class);
    view7f090af5 = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_up_phone, "field 'cancelPhone' and method 'onClick'");
    target.cancelPhone = Utils.castView(view, R.id.cancel_up_phone, "field 'cancelPhone'", TextView.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updateEdit = Utils.findRequiredViewAsType(source, R.id.update_edittext, "field 'updateEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    Dialog_Update_Phone target = this.target;
    // target is cleared first, so a second unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surePhone = null;
    target.cancelPhone = null;
    target.updateEdit = null;

    view7f090af5.setOnClickListener(null);
    view7f090af5 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
  }
}
