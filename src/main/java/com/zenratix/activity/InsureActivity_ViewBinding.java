/*
 * Looks up InsureActivity's four views by id under a root view and stores them in the activity's
 * fields; unbind nulls them again. A missing view or a view of the wrong type makes construction
 * fail.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class InsureActivity_ViewBinding implements Unbinder {
  private InsureActivity target;

  public InsureActivity_ViewBinding(InsureActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InsureActivity_ViewBinding(InsureActivity target, View source) {
    this.target = target;

    // The divider is stored as a plain View with no type check; the other three views are checked
    // against their declared classes.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.insureRadiogroup = Utils.findRequiredViewAsType(source, R.id.insure_radiogroup, "field 'insureRadiogroup'", RadioGroup.class);
    target.insureMainTabs = Utils.findRequiredViewAsType(source, R.id.insure_main_tabs, "field 'insureMainTabs'", RelativeLayout.class);
    target.insureViewpager = Utils.findRequiredViewAsType(source, R.id.insure_viewpager, "field 'insureViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InsureActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.insureRadiogroup = null;
    target.insureMainTabs = null;
    target.insureViewpager = null;
  }
}
