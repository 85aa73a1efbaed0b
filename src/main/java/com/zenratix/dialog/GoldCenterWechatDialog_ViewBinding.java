/*
 * Binds GoldCenterWechatDialog's image field from its window and sends gold_center_button clicks
 * to the dialog's no-argument onClick. The button is kept so unbind can detach its listener;
 * unbind clears the image field and throws if repeated.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GoldCenterWechatDialog_ViewBinding implements Unbinder {
  private GoldCenterWechatDialog target;

  private View view7f09024e;

  public GoldCenterWechatDialog_ViewBinding(GoldCenterWechatDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldCenterWechatDialog_ViewBinding(final GoldCenterWechatDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the image id is missing or its view is not an ImageView.
    target.mGoldCenterImage = Utils.findRequiredViewAsType(source, R.id.gold_center_image, "field 'mGoldCenterImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gold_center_button, "method 'onClick'");
    view7f09024e = view;
    // The clicked view is not passed on, because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoldCenterWechatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoldCenterImage = null;

    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
  }
}
