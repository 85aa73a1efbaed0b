/*
 * Binds PeopleVerifyActivity's title TextView and ID-photo ImageView to its fields. It routes
 * clicks on the photo, the back button and the submit button to the activity's single onClick,
 * which switches on the view id. Each clickable view is kept so that unbind can remove its
 * listener, and calling unbind twice throws.
 */
package com.zenratix.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class PeopleVerifyActivity_ViewBinding implements Unbinder {
  private PeopleVerifyActivity target;

  private View view7f0902eb;

  private View view7f090006;

  private View view7f090acb;

  public PeopleVerifyActivity_ViewBinding(PeopleVerifyActivity target) {
    // Searching from the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PeopleVerifyActivity_ViewBinding(final PeopleVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    // One lookup serves as both the idPhoto field and a click target; castView throws if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.id_photo, "field 'idPhoto' and method 'onClick'");
    target.idPhoto = Utils.castView(view, R.id.id_photo, "field 'idPhoto'", ImageView.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    view7f090006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit shares the same handler as the other two views, so the view id is the only thing that
    // separates submitting from taking a photo or going back.
    view = Utils.findRequiredView(source, R.id.start_people_verify, "method 'onClick'");
    view7f090acb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PeopleVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail at the check above.
    this.target = null;

    target.titlebarName = null;
    target.idPhoto = null;

    // Removing each listener drops its reference to the activity.
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f090006.setOnClickListener(null);
    view7f090006 = null;
    view7f090acb.setOnClickListener(null);
    view7f090acb = null;
  }
}
