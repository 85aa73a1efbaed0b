/*
 * Binds the activity's views and clicks in the generated ButterKnife style. The constructor finds
 * each view by id, casts it into the matching field, and gives the five clickable views a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GreenChannelActivity_ViewBinding implements Unbinder {
  private GreenChannelActivity target;

  /**
   * Only the clickable views are kept, so unbind can remove their listeners.
   */
  private View aboutReturnView;
  private View lvImg01View;
  private View lvImg02View;
  private View kefuTextView;
  private View lvButtonUpView;

  @UiThread
  public GreenChannelActivity_ViewBinding(GreenChannelActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreenChannelActivity_ViewBinding(final GreenChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error. The view is then cast to the field's declared type.
    view = Utils.findRequiredView(source, R.id.about_return, "field 'aboutReturn' and method 'onViewClicked'");
    target.aboutReturn = Utils.castView(view, R.id.about_return, "field 'aboutReturn'", TextView.class);
    aboutReturnView = view;
    // Every clickable view forwards to the same onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are found and cast in one call, and no reference to them is
    // kept.
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_img_01, "field 'lvImg01' and method 'onViewClicked'");
    target.lvImg01 = Utils.castView(view, R.id.lv_img_01, "field 'lvImg01'", ImageView.class);
    lvImg01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_img_02, "field 'lvImg02' and method 'onViewClicked'");
    target.lvImg02 = Utils.castView(view, R.id.lv_img_02, "field 'lvImg02'", ImageView.class);
    lvImg02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.channelLin = Utils.findRequiredViewAsType(source, R.id.channel_lin, "field 'channelLin'", LinearLayout.class);
    target.lstdText = Utils.findRequiredViewAsType(source, R.id.lstd_text, "field 'lstdText'", TextView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.main_text, "field 'mainText'", TextView.class);
    target.textFive = Utils.findRequiredViewAsType(source, R.id.text_five, "field 'textFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kefu_text, "field 'kefuText' and method 'onViewClicked'");
    target.kefuText = Utils.castView(view, R.id.kefu_text, "field 'kefuText'", TextView.class);
    kefuTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_button_up, "field 'lvButtonUp' and method 'onViewClicked'");
    target.lvButtonUp = Utils.castView(view, R.id.lv_button_up, "field 'lvButtonUp'", Button.class);
    lvButtonUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenChannelActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutReturn = null;
    target.titlebarName = null;
    target.help = null;
    target.titlebar = null;
    target.lvImg01 = null;
    target.lvImg02 = null;
    target.channelLin = null;
    target.lstdText = null;
    target.mainText = null;
    target.textFive = null;
    target.kefuText = null;
    target.lvButtonUp = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    aboutReturnView.setOnClickListener(null);
    aboutReturnView = null;
    lvImg01View.setOnClickListener(null);
    lvImg01View = null;
    lvImg02View.setOnClickListener(null);
    lvImg02View = null;
    kefuTextView.setOnClickListener(null);
    kefuTextView = null;
    lvButtonUpView.setOnClickListener(null);
    lvButtonUpView = null;
  }
}
