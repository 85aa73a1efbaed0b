/*
 * Connects TjFragment's annotated fields and click handler to the inflated layout, and later
 * disconnects them. The constructor looks up each required view in the source view, assigns it to
 * the fragment's package-visible field, and routes tj_listen_more clicks to onViewClicked. unbind
 * nulls every field and detaches that listener.
 */
package com.zenratix.utilactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class TjFragment_ViewBinding implements Unbinder {
  private TjFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View tjListenMoreView;

  public TjFragment_ViewBinding(final TjFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tj_listen_more, "field 'tjListenMore' and method 'onViewClicked'");
    target.tjListenMore = Utils.castView(view, R.id.tj_listen_more, "field 'tjListenMore'", TextView.class);
    tjListenMoreView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tjListenContainer = Utils.findRequiredViewAsType(source, R.id.tj_listen_container, "field 'tjListenContainer'", RelativeLayout.class);
    target.xmlyFm = Utils.findRequiredViewAsType(source, R.id.xmly_fm, "field 'xmlyFm'", RecyclerView.class);
    target.tjContainer = Utils.findRequiredViewAsType(source, R.id.tj_container, "field 'tjContainer'", RelativeLayout.class);
    target.categrayItem = Utils.findRequiredViewAsType(source, R.id.categray_item, "field 'categrayItem'", RecyclerView.class);
    target.tjFragmentScroll = Utils.findRequiredViewAsType(source, R.id.tj_fragment_scroll, "field 'tjFragmentScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TjFragment target = this.target;
    // Unbinding is one-shot: target is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tjListenMore = null;
    target.tjListenContainer = null;
    target.xmlyFm = null;
    target.tjContainer = null;
    target.categrayItem = null;
    target.tjFragmentScroll = null;

    tjListenMoreView.setOnClickListener(null);
    tjListenMoreView = null;
  }
}
