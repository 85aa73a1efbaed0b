/*
 * Binds BaiduVideoActivity's views by id: baidu_video_fra and news_progress go to their fields,
 * and clicks on video_return reach onViewClicked through a DebouncingOnClickListener that filters
 * rapid repeat clicks. unbind clears the fields and the listener so the views stop referencing the
 * activity.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;
import com.zenratix.utils.CircularProgressView;

public class BaiduVideoActivity_ViewBinding implements Unbinder {
  private BaiduVideoActivity target;

  private View view7f090bf2;

  public BaiduVideoActivity_ViewBinding(BaiduVideoActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaiduVideoActivity_ViewBinding(final BaiduVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.mBaiduVideoFra = Utils.findRequiredViewAsType(source, R.id.baidu_video_fra, "field 'mBaiduVideoFra'", FrameLayout.class);
    target.mNewsProgress = Utils.findRequiredViewAsType(source, R.id.news_progress, "field 'mNewsProgress'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.video_return, "method 'onViewClicked'");
    view7f090bf2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BaiduVideoActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaiduVideoFra = null;
    target.mNewsProgress = null;

    view7f090bf2.setOnClickListener(null);
    view7f090bf2 = null;
  }
}
