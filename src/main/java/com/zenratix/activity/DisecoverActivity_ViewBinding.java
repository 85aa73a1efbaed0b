/*
 * Binds DisecoverActivity's list and back-button fields by id, installs the click listener that
 * calls onViewClicked, and undoes both in unbind. The back view is looked up once and cast to
 * TextView for the field. It is also kept in discoverContainerBackView so that unbind can remove
 * its listener. DebouncingOnClickListener passes clicks through doClick and drops ones that come
 * in quick succession.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class DisecoverActivity_ViewBinding implements Unbinder {
  private DisecoverActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View discoverContainerBackView;

  public DisecoverActivity_ViewBinding(DisecoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisecoverActivity_ViewBinding(final DisecoverActivity target, View source) {
    this.target = target;

    View view;
    target.discoverContainer = Utils.findRequiredViewAsType(source, R.id.discover_container, "field 'discoverContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.discover_container_back, "field 'discoverContainerBack' and method 'onViewClicked'");
    target.discoverContainerBack = Utils.castView(view, R.id.discover_container_back, "field 'discoverContainerBack'", TextView.class);
    discoverContainerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DisecoverActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverContainer = null;
    target.discoverContainerBack = null;

    // Clearing the listener drops the listener's reference to the activity.
    discoverContainerBackView.setOnClickListener(null);
    discoverContainerBackView = null;
  }
}
