/*
 * Connects StepHealthActivity's view fields to views looked up by id in a source view. It routes
 * clicks on the return button to onViewClicked. unbind undoes both steps. The single-argument
 * constructor uses the window's decor view as the source.
 */
package com.zenratix.step_count;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class StepHealthActivity_ViewBinding implements Unbinder {
  private StepHealthActivity target;

  private View aboutReturnView;

  public StepHealthActivity_ViewBinding(StepHealthActivity target) {
    // The whole window's view tree is searched, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StepHealthActivity_ViewBinding(final StepHealthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has the wrong
    // type.
    target.mHealthRecyclerview = Utils.findRequiredViewAsType(source, R.id.health_recyclerview, "field 'mHealthRecyclerview'", RecyclerView.class);
    target.mHealthText01 = Utils.findRequiredViewAsType(source, R.id.health_text_01, "field 'mHealthText01'", TextView.class);
    target.mHealthText02 = Utils.findRequiredViewAsType(source, R.id.health_text_02, "field 'mHealthText02'", TextView.class);
    target.mHealthText03 = Utils.findRequiredViewAsType(source, R.id.health_text_03, "field 'mHealthText03'", TextView.class);
    target.mView01 = Utils.findRequiredView(source, R.id.view_01, "field 'mView01'");
    target.mHealthStarttime = Utils.findRequiredViewAsType(source, R.id.health_starttime, "field 'mHealthStarttime'", TextView.class);
    target.mHealthStepNumber = Utils.findRequiredViewAsType(source, R.id.health_step_number, "field 'mHealthStepNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
    aboutReturnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked is
    // not run repeatedly for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StepHealthActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHealthRecyclerview = null;
    target.mHealthText01 = null;
    target.mHealthText02 = null;
    target.mHealthText03 = null;
    target.mView01 = null;
    target.mHealthStarttime = null;
    target.mHealthStepNumber = null;

    // Removing the listener drops the click handler's reference to the activity.
    aboutReturnView.setOnClickListener(null);
    aboutReturnView = null;
  }
}
