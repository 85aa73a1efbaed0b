/*
 * Connects DianPingActivity's two annotated view fields to views found by id under a source view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * the source. If a view is absent or has the wrong type, findRequiredViewAsType fails with a
 * message that names the field.
 */
package com.zenratix.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenratix.kankan.R;

public class DianPingActivity_ViewBinding implements Unbinder {
  private DianPingActivity target;

  public DianPingActivity_ViewBinding(DianPingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DianPingActivity_ViewBinding(DianPingActivity target, View source) {
    this.target = target;

    target.dianpingRv = Utils.findRequiredViewAsType(source, R.id.dianping_rv, "field 'dianpingRv'", RecyclerView.class);
    target.dianpingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dianping_refreshLayout, "field 'dianpingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DianPingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dianpingRv = null;
    target.dianpingRefreshLayout = null;
  }
}
