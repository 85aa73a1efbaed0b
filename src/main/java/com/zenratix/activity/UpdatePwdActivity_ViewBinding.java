/*
 * Connects UpdatePwdActivity's annotated fields and handlers to views found under a source view,
 * and later detaches them. The constructor looks up each required view, casts it into the matching
 * activity field, and registers listeners. Each of the three password fields gets a TextWatcher
 * that forwards only afterTextChanged. The submit button, the three clear icons and the return
 * view get DebouncingOnClickListeners that forward to onClick. Every listened-to view and watcher
 * is also kept in a field, so unbind can remove exactly those listeners and null the activity's
 * fields; unbind may run once per instance.
 */
package com.zenratix.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private UpdatePwdActivity target;

  /**
   * Each view field pairs with the listener registered on it, so unbind can reach the same view
   * and watcher objects later.
   */
  private View view2131298668;

  private TextWatcher view2131298668TextWatcher;

  private View view2131298667;

  private TextWatcher view2131298667TextWatcher;

  private View view2131298665;

  private TextWatcher view2131298665TextWatcher;

  private View view2131299062;

  private View view2131299384;

  private View view2131299385;

  private View view2131299386;

  private View view2131296262;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the activity's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler in the error raised when the id cannot be
    // found.
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    // The view is looked up once and reused, because the same instance is needed both for the
    // field and for the watcher.
    view = Utils.findRequiredView(source, R.id.please_input_old_password, "field 'pleaseInputOldPassword' and method 'afterTextChanged'");
    target.pleaseInputOldPassword = Utils.castView(view, R.id.please_input_old_password, "field 'pleaseInputOldPassword'", EditText.class);
    view2131298668 = view;
    // Only afterTextChanged forwards to the activity; the before and during callbacks stay empty.
    view2131298668TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298668TextWatcher);
    view = Utils.findRequiredView(source, R.id.please_input_new_password_sure, "field 'pleaseInputNewPasswordSure' and method 'afterTextChanged'");
    target.pleaseInputNewPasswordSure = Utils.castView(view, R.id.please_input_new_password_sure, "field 'pleaseInputNewPasswordSure'", EditText.class);
    view2131298667 = view;
    view2131298667TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298667TextWatcher);
    view = Utils.findRequiredView(source, R.id.please_input_again_new_password_sure, "field 'pleaseInputAgainNewPasswordSure' and method 'afterTextChanged'");
    target.pleaseInputAgainNewPasswordSure = Utils.castView(view, R.id.please_input_again_new_password_sure, "field 'pleaseInputAgainNewPasswordSure'", EditText.class);
    view2131298665 = view;
    view2131298665TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298665TextWatcher);
    // All five clickable views share onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.sure_update_pwd, "field 'sureUpdatePwd' and method 'onClick'");
    target.sureUpdatePwd = Utils.castView(view, R.id.sure_update_pwd, "field 'sureUpdatePwd'", Button.class);
    view2131299062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxx001, "field 'xxx001' and method 'onClick'");
    target.xxx001 = Utils.castView(view, R.id.xxx001, "field 'xxx001'", ImageView.class);
    view2131299384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxx002, "field 'xxx002' and method 'onClick'");
    target.xxx002 = Utils.castView(view, R.id.xxx002, "field 'xxx002'", ImageView.class);
    view2131299385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxx003, "field 'xxx003' and method 'onClick'");
    target.xxx003 = Utils.castView(view, R.id.xxx003, "field 'xxx003'", ImageView.class);
    view2131299386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return view has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.titlebarName = null;
    target.pleaseInputOldPassword = null;
    target.pleaseInputNewPasswordSure = null;
    target.pleaseInputAgainNewPasswordSure = null;
    target.sureUpdatePwd = null;
    target.xxx001 = null;
    target.xxx002 = null;
    target.xxx003 = null;

    ((TextView) view2131298668).removeTextChangedListener(view2131298668TextWatcher);
    // Removal uses the same watcher instance added in the constructor; a different object would
    // leave the original attached.
    view2131298668TextWatcher = null;
    view2131298668 = null;
    ((TextView) view2131298667).removeTextChangedListener(view2131298667TextWatcher);
    view2131298667TextWatcher = null;
    view2131298667 = null;
    ((TextView) view2131298665).removeTextChangedListener(view2131298665TextWatcher);
    view2131298665TextWatcher = null;
    view2131298665 = null;

    // After this the views no longer call back into the activity's onClick.
    view2131299062.setOnClickListener(null);
    view2131299062 = null;
    view2131299384.setOnClickListener(null);
    view2131299384 = null;
    view2131299385.setOnClickListener(null);
    view2131299385 = null;
    view2131299386.setOnClickListener(null);
    view2131299386 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
  }
}
