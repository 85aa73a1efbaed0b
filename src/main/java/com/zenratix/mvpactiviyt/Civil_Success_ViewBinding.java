/*
 * Binds Civil_Success's views by id and routes their clicks. The constructor looks up fourteen
 * views, stores them in the activity's fields, and hooks six clickable views to onViewClicked
 * through debouncing listeners. Four of those clickable views have no field in the activity and
 * are kept only in this binding. unbind clears the activity fields and removes every listener; it
 * may run only once.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

    public class Civil_Success_ViewBinding implements Unbinder {
      /**
       * Set by the constructor and cleared first thing in unbind; null means the binding has
       * already been released.
       */
      private Civil_Success target;

      /**
       * Each view7f field keeps one clickable view so unbind can remove its listener later.
       */
      private View view7f090151;

      private View view7f0909c7;

      private View view7f090ae0;

      private View view7f090ae7;

      private View view7f0909ce;

      private View view7f0902c0;

      /**
       * Searches from the window's decor view, so the activity's content view must already be set
       * when this runs.
       */
      public Civil_Success_ViewBinding(Civil_Success target) {
        this(target, target.getWindow().getDecorView());
      }

      public Civil_Success_ViewBinding(final Civil_Success target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method if the id is
        // missing, so a layout that drops this view fails at bind time.
        view = Utils.findRequiredView(source, R.id.civil_success_return, "field 'civilSuccessReturn' and method 'onViewClicked'");
        // castView checks the type and throws if the view is not a TextView.
        target.civilSuccessReturn = Utils.castView(view, R.id.civil_success_return, "field 'civilSuccessReturn'", TextView.class);
        view7f090151 = view;
        // The debouncing listener ignores clicks that come too soon after one it has just handled,
        // then passes the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // Views with no click handler are looked up and type-checked in a single call.
        target.civilSuccessLayout = Utils.findRequiredViewAsType(source, R.id.civil_success_layout, "field 'civilSuccessLayout'", RelativeLayout.class);
        target.img02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img02'", ImageView.class);
        target.img01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img01'", ImageView.class);
        target.imgLayout2 = Utils.findRequiredViewAsType(source, R.id.img_layout2, "field 'imgLayout2'", LinearLayout.class);
        target.successTime = Utils.findRequiredViewAsType(source, R.id.success_time, "field 'successTime'", TextView.class);
        target.txt01 = Utils.findRequiredViewAsType(source, R.id.txt01, "field 'txt01'", LinearLayout.class);
        target.successAddress = Utils.findRequiredViewAsType(source, R.id.success_address, "field 'successAddress'", TextView.class);
        target.txt02 = Utils.findRequiredViewAsType(source, R.id.txt02, "field 'txt02'", LinearLayout.class);
        target.successImgBg = Utils.findRequiredViewAsType(source, R.id.success_img_bg, "field 'successImgBg'", RelativeLayout.class);
        target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.home_page, "field 'homePage' and method 'onViewClicked'");
        target.homePage = Utils.castView(view, R.id.home_page, "field 'homePage'", TextView.class);
        view7f0902c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.butsLayout = Utils.findRequiredViewAsType(source, R.id.buts_layout, "field 'butsLayout'", LinearLayout.class);
        target.recordSuccessBottomRv = Utils.findRequiredViewAsType(source, R.id.record_success_bottom_rv, "field 'recordSuccessBottomRv'", RecyclerView.class);
        // success_ad, success_tingting, record_over and record_bt are only clickable and have no
        // activity field; this binding holds them so their listeners can be removed.
        view = Utils.findRequiredView(source, R.id.success_ad, "method 'onViewClicked'");
        view7f090ae0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.success_tingting, "method 'onViewClicked'");
        view7f090ae7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.record_over, "method 'onViewClicked'");
        view7f0909ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.record_bt, "method 'onViewClicked'");
        view7f0909c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
      }

      @Override
      public void unbind() {
        Civil_Success target = this.target;
        // A second unbind finds target already null and throws, so unbind must be called exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields back to null means the activity no longer refers to these views after
        // unbinding.
        target.civilSuccessReturn = null;
        target.civilSuccessLayout = null;
        target.img02 = null;
        target.img01 = null;
        target.imgLayout2 = null;
        target.successTime = null;
        target.txt01 = null;
        target.successAddress = null;
        target.txt02 = null;
        target.successImgBg = null;
        target.imgLayout = null;
        target.homePage = null;
        target.butsLayout = null;
        target.recordSuccessBottomRv = null;

        // Each anonymous listener holds target, so removing it stops the views from keeping the
        // activity alive.
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
        view7f090ae0.setOnClickListener(null);
        view7f090ae0 = null;
        view7f090ae7.setOnClickListener(null);
        view7f090ae7 = null;
        view7f0909ce.setOnClickListener(null);
        view7f0909ce = null;
        view7f0909c7.setOnClickListener(null);
        view7f0909c7 = null;
      }
    }
