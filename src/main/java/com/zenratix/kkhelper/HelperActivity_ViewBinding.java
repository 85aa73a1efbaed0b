/*
 * Binds HelperActivity's annotated fields and its return-button click to views found under a
 * source view; unbind reverses this. The one-argument constructor uses the activity's window decor
 * view as the source. unbind can run only once, and a second call throws.
 */
package com.zenratix.kkhelper;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View kankanhelperReturnView;

  public HelperActivity_ViewBinding(HelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelperActivity_ViewBinding(final HelperActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.kankanhelper_return, "field 'kankanhelperReturn' and method 'onViewClicked'");
    target.kankanhelperReturn = Utils.castView(view, R.id.kankanhelper_return, "field 'kankanhelperReturn'", TextView.class);
    kankanhelperReturnView = view;
    // Suppresses rapid repeat clicks and forwards one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.kankanhelperTitleLayout = Utils.findRequiredViewAsType(source, R.id.kankanhelper_title_layout, "field 'kankanhelperTitleLayout'", RelativeLayout.class);
    target.kankanhelperWb = Utils.findRequiredViewAsType(source, R.id.kankanhelper_wb, "field 'kankanhelperWb'", WebView.class);
    target.helperTitle = Utils.findRequiredViewAsType(source, R.id.helper_title, "field 'helperTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelperActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kankanhelperReturn = null;
    target.kankanhelperTitleLayout = null;
    target.kankanhelperWb = null;
    target.helperTitle = null;

    // Removing the listener stops the view from holding the anonymous listener, which refers to
    // the activity.
    kankanhelperReturnView.setOnClickListener(null);
    kankanhelperReturnView = null;
  }
}
