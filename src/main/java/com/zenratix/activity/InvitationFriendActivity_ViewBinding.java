/*
 * Wires InvitationFriendActivity's views and clicks. It finds the recycler, the empty-state text,
 * the hand image, the invite button and the background image by id, checking each type. Clicks on
 * the invite button, the return view and the intro view each go through a debouncing listener to
 * onViewClicked, which tells them apart by id. unbind nulls the five fields, detaches all three
 * listeners, and throws if called a second time.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class InvitationFriendActivity_ViewBinding implements Unbinder {
  private InvitationFriendActivity target;

  /**
   * Each of these three fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2131297059;

  private View view2131296262;

  private View view2131297057;

  public InvitationFriendActivity_ViewBinding(InvitationFriendActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationFriendActivity_ViewBinding(final InvitationFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mInvitationRecycler = Utils.findRequiredViewAsType(source, R.id.invitation_recycler, "field 'mInvitationRecycler'", RecyclerView.class);
    target.mNoInvitation = Utils.findRequiredViewAsType(source, R.id.no_invitation, "field 'mNoInvitation'", TextView.class);
    target.mInvitationHand = Utils.findRequiredViewAsType(source, R.id.invitation_hand, "field 'mInvitationHand'", ImageView.class);
    // The invite button is both a field and a click target, so it is fetched once as a View for
    // the listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.invitation_button, "field 'mInvitationButton' and method 'onViewClicked'");
    target.mInvitationButton = Utils.castView(view, R.id.invitation_button, "field 'mInvitationButton'", RelativeLayout.class);
    view2131297059 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invitation_image = Utils.findRequiredViewAsType(source, R.id.invitation_image_bkg, "field 'invitation_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_detail, "method 'onViewClicked'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationFriendActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvitationRecycler = null;
    target.mNoInvitation = null;
    target.mInvitationHand = null;
    target.mInvitationButton = null;
    target.invitation_image = null;

    // Removing the listeners drops their references to the activity; each view field is then
    // nulled.
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
  }
}
