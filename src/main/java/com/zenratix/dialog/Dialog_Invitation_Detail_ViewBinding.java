/*
 * Connects the two clickable views of a Dialog_Invitation_Detail to its onViewClicked, and undoes
 * that on unbind. The dialog has no bound fields, so the binding keeps only the two views it needs
 * in order to detach their listeners.
 */
package com.zenratix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Invitation_Detail_ViewBinding implements Unbinder {
  private Dialog_Invitation_Detail target;

  private View closeInvitationDetailView;

  private View invitationDetailKnowView;

  /**
   * Searches from the window's decor view; the layout must be set before this runs or the required
   * lookups throw.
   */
  public Dialog_Invitation_Detail_ViewBinding(Dialog_Invitation_Detail target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Invitation_Detail_ViewBinding(final Dialog_Invitation_Detail target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.close_invitation_detail, "method 'onViewClicked'");
    closeInvitationDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_detail_know, "method 'onViewClicked'");
    invitationDetailKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; target can be cleared straight away because the dialog has no fields
    // to reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops the anonymous classes that hold the dialog.
    closeInvitationDetailView.setOnClickListener(null);
    closeInvitationDetailView = null;
    invitationDetailKnowView.setOnClickListener(null);
    invitationDetailKnowView = null;
  }
}
