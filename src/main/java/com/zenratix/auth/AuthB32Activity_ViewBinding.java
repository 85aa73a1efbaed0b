/*
 * Connects AuthB32Activity to its layout. It looks up eight views by id, assigns them to the
 * activity's fields, and gives six of them a debounced click listener that forwards to the
 * activity's onClick. The clickable views are kept so that unbind can null every field and detach
 * those listeners. A binding can be unbound only once.
 */
package com.zenratix.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AuthB32Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then uses it to detect a second call.
   */
  private AuthB32Activity target;

  /**
   * The six clickable views are held in these fields only so that unbind can remove their
   * listeners.
   */
  private View view2131296262;

  private View view2131296930;

  private View view2131298407;

  private View view2131298408;

  private View view2131297125;

  private View view2131298406;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public AuthB32Activity_ViewBinding(AuthB32Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthB32Activity_ViewBinding(final AuthB32Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this view is bound for, used in the error
    // raised when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.about_return, "field 'mAboutReturn' and method 'onClick'");
    target.mAboutReturn = Utils.castView(view, R.id.about_return, "field 'mAboutReturn'", TextView.class);
    view2131296262 = view;
    // Each listener passes the clicked view to onClick, which dispatches on its id; repeated quick
    // clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and channel_lin views only get a field, with no listener.
    target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'onClick'");
    target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", TextView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_img_01, "field 'mLvImg01' and method 'onClick'");
    target.mLvImg01 = Utils.castView(view, R.id.lv_img_01, "field 'mLvImg01'", ImageView.class);
    view2131298407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_img_02, "field 'mLvImg02' and method 'onClick'");
    target.mLvImg02 = Utils.castView(view, R.id.lv_img_02, "field 'mLvImg02'", ImageView.class);
    view2131298408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_text, "field 'mKefuText' and method 'onClick'");
    target.mKefuText = Utils.castView(view, R.id.kefu_text, "field 'mKefuText'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_button_up, "field 'mLvButtonUp' and method 'onClick'");
    target.mLvButtonUp = Utils.castView(view, R.id.lv_button_up, "field 'mLvButtonUp'", Button.class);
    view2131298406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChannelLin = Utils.findRequiredViewAsType(source, R.id.channel_lin, "field 'mChannelLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthB32Activity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutReturn = null;
    target.mTitlebarName = null;
    target.mHelp = null;
    target.mLvImg01 = null;
    target.mLvImg02 = null;
    target.mKefuText = null;
    target.mLvButtonUp = null;
    target.mChannelLin = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131298407.setOnClickListener(null);
    view2131298407 = null;
    view2131298408.setOnClickListener(null);
    view2131298408 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131298406.setOnClickListener(null);
    view2131298406 = null;
  }
}
