/*
 * Binds AdvancedAgeCollectionActivity's return button, WebView and title into its fields,
 * searching the window's decor view or a given root. A debounced listener sends return-button
 * clicks to onViewClicked. A missing or wrongly typed view throws at construction. unbind may run
 * only once: it nulls the three fields and detaches the listener.
 */
package com.zenratix.highagecollection;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AdvancedAgeCollectionActivity_ViewBinding implements Unbinder {
  private AdvancedAgeCollectionActivity target;

  /**
   * The return button is kept here so unbind can remove its listener after the activity field is
   * cleared.
   */
  private View view7f09005c;

  public AdvancedAgeCollectionActivity_ViewBinding(AdvancedAgeCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvancedAgeCollectionActivity_ViewBinding(final AdvancedAgeCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.advanceage_return, "field 'advanceageReturn' and method 'onViewClicked'");
    target.advanceageReturn = Utils.castView(view, R.id.advanceage_return, "field 'advanceageReturn'", TextView.class);
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.advanceageWb = Utils.findRequiredViewAsType(source, R.id.advanceage_wb, "field 'advanceageWb'", WebView.class);
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvancedAgeCollectionActivity target = this.target;
    // target is cleared before the views are reset, so a second unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advanceageReturn = null;
    target.advanceageWb = null;
    target.advTitle = null;

    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
  }
}
