/*
 * Wires the views of a kids-record screen to its KidsRecordActivty fields through ButterKnife, and
 * routes clicks on four of them to the activity's single onViewClicked handler. The constructor
 * finds and casts every view, then keeps each clickable view in its own field. unbind later uses
 * those fields to detach the listeners and null the activity's references.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class KidsRecordActivty_ViewBinding implements Unbinder {
  private KidsRecordActivty target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener; the view
   * is kept here in addition to the activity field.
   */
  private View view7f09036a;

  private View view7f09036b;

  private View view7f09036c;

  private View view7f090367;

  public KidsRecordActivty_ViewBinding(KidsRecordActivty target) {
    // Binds against the window's decor view, so the activity must have called setContentView
    // before this runs, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public KidsRecordActivty_ViewBinding(final KidsRecordActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.kid_card_return, "field 'kidCardReturn' and method 'onViewClicked'");
    target.kidCardReturn = Utils.castView(view, R.id.kid_card_return, "field 'kidCardReturn'", TextView.class);
    view7f09036a = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across all debounced views, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a click handler need no saved reference, since there is no listener to
    // clear later.
    target.kidCardRe = Utils.findRequiredViewAsType(source, R.id.kid_card_re, "field 'kidCardRe'", RelativeLayout.class);
    target.kidPhotoTips = Utils.findRequiredViewAsType(source, R.id.kid_photo_tips, "field 'kidPhotoTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kid_img_01, "field 'kidImg01' and method 'onViewClicked'");
    target.kidImg01 = Utils.castView(view, R.id.kid_img_01, "field 'kidImg01'", ImageView.class);
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kid_img_02, "field 'kidImg02' and method 'onViewClicked'");
    target.kidImg02 = Utils.castView(view, R.id.kid_img_02, "field 'kidImg02'", ImageView.class);
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.kidCardLi = Utils.findRequiredViewAsType(source, R.id.kid_card_li, "field 'kidCardLi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.kid_card_comfirm, "field 'kidCardComfirm' and method 'onViewClicked'");
    target.kidCardComfirm = Utils.castView(view, R.id.kid_card_comfirm, "field 'kidCardComfirm'", Button.class);
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KidsRecordActivty target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kidCardReturn = null;
    target.kidCardRe = null;
    target.kidPhotoTips = null;
    target.kidImg01 = null;
    target.kidImg02 = null;
    target.kidCardLi = null;
    target.kidCardComfirm = null;

    // Listeners are detached so that the anonymous listeners, which capture target, no longer tie
    // the activity to these views.
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
  }
}
