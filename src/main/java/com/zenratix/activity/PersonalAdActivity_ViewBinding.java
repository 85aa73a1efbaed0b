/*
 * Binds the settings activity's two switch fields to their views and routes clicks from six views
 * to onClick. The ad switch view is both a field and a click source. The push switch is a field
 * only, and the four rows are click sources only, kept in fields just for unbind. Each listener is
 * debounced and forwards the clicked view, so onClick can switch on its id. unbind runs once,
 * clearing fields and listeners, and throws on a second call.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class PersonalAdActivity_ViewBinding implements Unbinder {
  private PersonalAdActivity target;

  private View adSwitchView;
  private View aboutReturnView;
  private View re02View;
  private View pushOpenView;
  private View re04View;
  private View re06View;

  public PersonalAdActivity_ViewBinding(PersonalAdActivity target) {
    // Looks views up from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAdActivity_ViewBinding(final PersonalAdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view stops binding with an exception whose text names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.ad_switch, "field 'mAdSwitch' and method 'onClick'");
    target.mAdSwitch = Utils.castView(view, R.id.ad_switch, "field 'mAdSwitch'", Switch.class);
    adSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only a field: no listener is set, so taps on the push switch never reach onClick.
    target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'mPushSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    aboutReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_02, "method 'onClick'");
    re02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_open, "method 'onClick'");
    pushOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_04, "method 'onClick'");
    re04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_06, "method 'onClick'");
    re06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalAdActivity target = this.target;
    // A null target marks an instance that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdSwitch = null;
    target.mPushSwitch = null;

    // Detaching the listeners lets the views release the activity.
    adSwitchView.setOnClickListener(null);
    adSwitchView = null;
    aboutReturnView.setOnClickListener(null);
    aboutReturnView = null;
    re02View.setOnClickListener(null);
    re02View = null;
    pushOpenView.setOnClickListener(null);
    pushOpenView = null;
    re04View.setOnClickListener(null);
    re04View = null;
    re06View.setOnClickListener(null);
    re06View = null;
  }
}
