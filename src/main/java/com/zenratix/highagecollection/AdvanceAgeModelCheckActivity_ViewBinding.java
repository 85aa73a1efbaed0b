/*
 * Binds the views of AdvanceAgeModelCheckActivity into its fields and sends clicks on five views
 * to the activity's single onViewClicked handler through DebouncingOnClickListener. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each lookup is required, so a missing id or wrong view type fails the whole binding
 * at construction. unbind may run only once: it nulls the eight bound fields and removes the five
 * listeners, and a second call throws.
 */
package com.zenratix.highagecollection;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AdvanceAgeModelCheckActivity_ViewBinding implements Unbinder {
  private AdvanceAgeModelCheckActivity target;

  /**
   * Each clicked view is kept here so unbind can detach its listener later, including the two
   * clickable views that have no field on the activity.
   */
  private View view7f09005e;

  private View view7f090063;

  private View view7f09005b;

  private View view7f0900ca;

  private View view7f0900c9;

  /**
   * The decor view holds the activity's content only after setContentView, so this constructor
   * must run after the layout is inflated or every required lookup fails.
   */
  public AdvanceAgeModelCheckActivity_ViewBinding(AdvanceAgeModelCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceAgeModelCheckActivity_ViewBinding(final AdvanceAgeModelCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text is what appears in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.advanceagemodel_return, "field 'advanceagemodelReturn' and method 'onViewClicked'");
    target.advanceagemodelReturn = Utils.castView(view, R.id.advanceagemodel_return, "field 'advanceagemodelReturn'", TextView.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step; no reference is kept here
    // because unbind only needs to null the field.
    target.advancemodelEditName = Utils.findRequiredViewAsType(source, R.id.advancemodel_edit_name, "field 'advancemodelEditName'", EditText.class);
    target.advancemodelNameLayout = Utils.findRequiredViewAsType(source, R.id.advancemodel_name_layout, "field 'advancemodelNameLayout'", RelativeLayout.class);
    target.advancemodelIdnumEdit = Utils.findRequiredViewAsType(source, R.id.advancemodel_idnum_edit, "field 'advancemodelIdnumEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.advancemodel_ocr, "field 'advancemodelOcr' and method 'onViewClicked'");
    target.advancemodelOcr = Utils.castView(view, R.id.advancemodel_ocr, "field 'advancemodelOcr'", ImageView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.advancemodelCivilLayout = Utils.findRequiredViewAsType(source, R.id.advancemodel_civil_layout, "field 'advancemodelCivilLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.advanceage_next, "field 'advanceageNext' and method 'onViewClicked'");
    target.advanceageNext = Utils.castView(view, R.id.advanceage_next, "field 'advanceageNext'", Button.class);
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.advanceTitle = Utils.findRequiredViewAsType(source, R.id.advance_title, "field 'advanceTitle'", TextView.class);
    // bl_record_query and bl_mylife only get a click listener and are stored in no activity field,
    // so these held references are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.bl_record_query, "method 'onViewClicked'");
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bl_mylife, "method 'onViewClicked'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceAgeModelCheckActivity target = this.target;
    // Clearing target before the field resets makes a repeated unbind hit this check and throw
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advanceagemodelReturn = null;
    target.advancemodelEditName = null;
    target.advancemodelNameLayout = null;
    target.advancemodelIdnumEdit = null;
    target.advancemodelOcr = null;
    target.advancemodelCivilLayout = null;
    target.advanceageNext = null;
    target.advanceTitle = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
