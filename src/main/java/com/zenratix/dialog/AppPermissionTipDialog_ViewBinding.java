/*
 * Fills AppPermissionTipDialog's two TextView fields by id from a root view and clears them again
 * in unbind; having no click handlers, it keeps only the target.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AppPermissionTipDialog_ViewBinding implements Unbinder {
  private AppPermissionTipDialog target;

  /**
   * Uses the window's decor view as root, so the content view must be set before binding.
   */
  public AppPermissionTipDialog_ViewBinding(AppPermissionTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPermissionTipDialog_ViewBinding(AppPermissionTipDialog target, View source) {
    this.target = target;

    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", TextView.class);
    target.permission_tip = Utils.findRequiredViewAsType(source, R.id.permission_tip, "field 'permission_tip'", TextView.class);
  }

  /**
   * Throws on a repeated call because the first call nulls target.
   */
  @Override
  public void unbind() {
    AppPermissionTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permission = null;
    target.permission_tip = null;
  }
}
