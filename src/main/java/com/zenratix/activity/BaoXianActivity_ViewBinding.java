/*
 * Binds BaoXianActivity's lin_ll layout to mLinLl and sends clicks on about_return to
 * onViewClicked through a debounced listener; unbind undoes both.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class BaoXianActivity_ViewBinding implements Unbinder {
  private BaoXianActivity target;

  private View view7f090006;

  public BaoXianActivity_ViewBinding(BaoXianActivity target) {
    // The decor view is the lookup root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BaoXianActivity_ViewBinding(final BaoXianActivity target, View source) {
    this.target = target;

    View view;
    target.mLinLl = Utils.findRequiredViewAsType(source, R.id.lin_ll, "field 'mLinLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
    view7f090006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BaoXianActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinLl = null;

    view7f090006.setOnClickListener(null);
    view7f090006 = null;
  }
}
