/*
 * Binds AgreementContentActivity's title and content text views from its layout, and attaches a
 * debouncing click listener to the exit view that calls the activity's onClick. The exit view is
 * kept so unbind can remove that listener. unbind also nulls the bound fields and throws if called
 * again after the bindings are cleared.
 */
package com.zenratix.utilactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AgreementContentActivity_ViewBinding implements Unbinder {
  private AgreementContentActivity target;

  private View view7f0b0787;

  public AgreementContentActivity_ViewBinding(AgreementContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementContentActivity_ViewBinding(final AgreementContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or cannot be cast to TextView, so layout
    // mismatches surface at bind time.
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.xieyi_title, "field 'titlebarName'", TextView.class);
    target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi_out, "method 'onClick'");
    view7f0b0787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarName = null;
    target.serviceContent = null;

    view7f0b0787.setOnClickListener(null);
    view7f0b0787 = null;
  }
}
