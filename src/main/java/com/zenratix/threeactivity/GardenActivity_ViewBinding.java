/*
 * Wires GardenActivity to its layout for ButterKnife. It looks up the new-garden and return views,
 * stores the first in the activity's field, and gives both a debouncing click listener that
 * forwards to onViewClicked. Both views are kept so unbind can detach those listeners and clear
 * the field. unbind works once; a second call throws because the target is already null.
 */
package com.zenratix.threeactivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GardenActivity_ViewBinding implements Unbinder {
  private GardenActivity target;

  private View view7f0b0213;

  private View view7f0b07aa;

  public GardenActivity_ViewBinding(GardenActivity target) {
    // Without an explicit root view, lookups search the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GardenActivity_ViewBinding(final GardenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method, so that error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.new_garden, "field 'newGarden' and method 'onViewClicked'");
    target.newGarden = Utils.castView(view, R.id.new_garden, "field 'newGarden'", RelativeLayout.class);
    view7f0b0213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garden_return, "method 'onViewClicked'");
    view7f0b07aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GardenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newGarden = null;

    view7f0b0213.setOnClickListener(null);
    view7f0b0213 = null;
    view7f0b07aa.setOnClickListener(null);
    view7f0b07aa = null;
  }
}
