/*
 * Binding for NewsKsRecommendFragment: the constructor looks up the view with id
 * ks_recommend_container in source as a FrameLayout and stores it in the fragment, and unbind
 * nulls that field.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class NewsKsRecommendFragment_ViewBinding implements Unbinder {
  private NewsKsRecommendFragment target;

  public NewsKsRecommendFragment_ViewBinding(NewsKsRecommendFragment target, View source) {
    this.target = target;

    target.ksRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ks_recommend_container, "field 'ksRecommendContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsKsRecommendFragment target = this.target;
    // Because target is nulled just below, unbind works once and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ksRecommendContainer = null;
  }
}
