/*
 * Assigns BottomDialog's list view from the view tree of its window and clears that field on
 * unbind. A missing view fails at binding time. Unbinding twice throws, because target is set to
 * null on the first call.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  public BottomDialog_ViewBinding(BottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomDialog_ViewBinding(BottomDialog target, View source) {
    this.target = target;

    target.mBottomListview = Utils.findRequiredViewAsType(source, R.id.bottom_listview, "field 'mBottomListview'", ListView.class);
  }

  @Override
  public void unbind() {
    BottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomListview = null;
  }
}
