/*
 * Connects StepCountActivity's annotated fields to views looked up by id, and routes clicks on
 * four views to onViewClicked through DebouncingOnClickListener. Calling unbind clears those
 * fields and listeners, and any later call throws.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class StepCountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a second unbind can be detected.
   */
  private StepCountActivity target;

  private View stepUnableButton;
  private View stepEnableButton;
  private View aboutReturn;
  private View reflashRe;

  public StepCountActivity_ViewBinding(StepCountActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StepCountActivity_ViewBinding(final StepCountActivity target, View source) {
    this.target = target;

    View view;
    target.mStepNumber = Utils.findRequiredViewAsType(source, R.id.step_number, "field 'mStepNumber'", TextView.class);
    target.mStepIcon = Utils.findRequiredViewAsType(source, R.id.step_icon, "field 'mStepIcon'", ImageView.class);
    target.mStepProgressbar = Utils.findRequiredViewAsType(source, R.id.step_progressbar, "field 'mStepProgressbar'", ProgressBar.class);
    target.mRemainStep = Utils.findRequiredViewAsType(source, R.id.remain_step, "field 'mRemainStep'", TextView.class);
    // One required lookup supplies both the button field and the click target, so a missing or
    // wrongly typed view fails here instead of later.
    view = Utils.findRequiredView(source, R.id.step_unable_button, "field 'mStepUnableButton' and method 'onViewClicked'");
    target.mStepUnableButton = Utils.castView(view, R.id.step_unable_button, "field 'mStepUnableButton'", Button.class);
    stepUnableButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_enable_button, "field 'mStepEnableButton' and method 'onViewClicked'");
    target.mStepEnableButton = Utils.castView(view, R.id.step_enable_button, "field 'mStepEnableButton'", Button.class);
    stepEnableButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // about_return and reflash_re have no field; the view is kept only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
    aboutReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reflash_re, "method 'onViewClicked'");
    reflashRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StepCountActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepNumber = null;
    target.mStepIcon = null;
    target.mStepProgressbar = null;
    target.mRemainStep = null;
    target.mStepUnableButton = null;
    target.mStepEnableButton = null;

    // Listeners are cleared so the views stop calling into the activity after unbinding.
    stepUnableButton.setOnClickListener(null);
    stepUnableButton = null;
    stepEnableButton.setOnClickListener(null);
    stepEnableButton = null;
    aboutReturn.setOnClickListener(null);
    aboutReturn = null;
    reflashRe.setOnClickListener(null);
    reflashRe = null;
  }
}
