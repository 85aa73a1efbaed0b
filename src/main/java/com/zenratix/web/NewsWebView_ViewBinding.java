/*
 * Connects NewsWebView's views by id to its package-private fields. It routes clicks on the back
 * text, gold ring and share icon to onViewClicked through debouncing listeners. The constructor
 * runs when ButterKnife.bind is called in onCreate, and unbind reverses it all by clearing each
 * field and removing the three listeners.
 */
package com.zenratix.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;
import com.zenratix.widget.NewsWebCircleView;

public class NewsWebView_ViewBinding implements Unbinder {
  private NewsWebView target;

  /**
   * Kept only so unbind can detach the listeners it installed.
   */
  private View newswebReturnView, goldProgressView, newsShareView;

  /**
   * Searches from the window's decor view, so setContentView must already have set the layout.
   */
  public NewsWebView_ViewBinding(NewsWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsWebView_ViewBinding(final NewsWebView target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error raised when the id is not found in
    // the layout.
    view = Utils.findRequiredView(source, R.id.newsweb_return, "field 'newswebReturn' and method 'onViewClicked'");
    target.newswebReturn = Utils.castView(view, R.id.newsweb_return, "field 'newswebReturn'", TextView.class);
    newswebReturnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newswebTitlebar = Utils.findRequiredViewAsType(source, R.id.newsweb_titlebar, "field 'newswebTitlebar'", RelativeLayout.class);
    target.newsWb = Utils.findRequiredViewAsType(source, R.id.news_wb, "field 'newsWb'", WebView.class);
    target.newscircle_img = Utils.findRequiredViewAsType(source, R.id.newscircle_img, "field 'newscircle_img'", ImageView.class);
    target.newscircle = Utils.findRequiredViewAsType(source, R.id.newscircle, "field 'newscircle'", NewsWebCircleView.class);
    view = Utils.findRequiredView(source, R.id.gold_progress_rl, "field 'goldProgressRl' and method 'onViewClicked'");
    target.goldProgressRl = Utils.castView(view, R.id.gold_progress_rl, "field 'goldProgressRl'", RelativeLayout.class);
    goldProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share, "field 'newsShare' and method 'onViewClicked'");
    target.newsShare = Utils.castView(view, R.id.news_share, "field 'newsShare'", ImageView.class);
    newsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.news_progress_t, "field 'imageView'", ImageView.class);
    target.newsWebTitle = Utils.findRequiredViewAsType(source, R.id.news_web_title, "field 'newsWebTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsWebView target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newswebReturn = null;
    target.newswebTitlebar = null;
    target.newsWb = null;
    target.newscircle_img = null;
    target.newscircle = null;
    target.goldProgressRl = null;
    target.newsShare = null;
    target.imageView = null;
    target.newsWebTitle = null;

    newswebReturnView.setOnClickListener(null);
    newswebReturnView = null;
    goldProgressView.setOnClickListener(null);
    goldProgressView = null;
    newsShareView.setOnClickListener(null);
    newsShareView = null;
  }
}
