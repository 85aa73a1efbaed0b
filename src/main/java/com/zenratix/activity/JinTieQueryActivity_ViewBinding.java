/*
 * Binds JinTieQueryActivity's view fields with ButterKnife and routes three clickable views to its
 * onViewClicked. Every view is looked up by id under a root view and cast to the field's type. The
 * three clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind then nulls the activity's fields, and it may only be called once.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class JinTieQueryActivity_ViewBinding implements Unbinder {
  private JinTieQueryActivity target;

  /**
   * The clickable views are held here, not read back from the activity, because unbind nulls the
   * activity fields before it clears the listeners.
   */
  private View view7f090355;

  private View view7f090065;

  private View view7f090349;

  public JinTieQueryActivity_ViewBinding(JinTieQueryActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public JinTieQueryActivity_ViewBinding(final JinTieQueryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names both the field and the click method tied to
    // this view.
    view = Utils.findRequiredView(source, R.id.jintiefafang_return, "field 'jintiefafangReturn' and method 'onViewClicked'");
    target.jintiefafangReturn = Utils.castView(view, R.id.jintiefafang_return, "field 'jintiefafangReturn'", TextView.class);
    view7f090355 = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one has
    // just been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_query, "field 'againQuery' and method 'onViewClicked'");
    target.againQuery = Utils.castView(view, R.id.again_query, "field 'againQuery'", TextView.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only found and cast, and no listener is set on them.
    target.jingtiefafangtitle = Utils.findRequiredViewAsType(source, R.id.jingtiefafangtitle, "field 'jingtiefafangtitle'", RelativeLayout.class);
    target.imgHu = Utils.findRequiredViewAsType(source, R.id.img_hu, "field 'imgHu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jingtie_query_bt, "field 'jingtieQueryBt' and method 'onViewClicked'");
    target.jingtieQueryBt = Utils.castView(view, R.id.jingtie_query_bt, "field 'jingtieQueryBt'", Button.class);
    view7f090349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jintiefafangRv = Utils.findRequiredViewAsType(source, R.id.jintiefafang_rv, "field 'jintiefafangRv'", RecyclerView.class);
    target.btLayout = Utils.findRequiredViewAsType(source, R.id.bt_layout, "field 'btLayout'", LinearLayout.class);
    target.jintiefafangNodataimg = Utils.findRequiredViewAsType(source, R.id.jintiefafang_nodataimg, "field 'jintiefafangNodataimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    JinTieQueryActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jintiefafangReturn = null;
    target.againQuery = null;
    target.jingtiefafangtitle = null;
    target.imgHu = null;
    target.jingtieQueryBt = null;
    target.jintiefafangRv = null;
    target.btLayout = null;
    target.jintiefafangNodataimg = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // listener closures.
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
  }
}
