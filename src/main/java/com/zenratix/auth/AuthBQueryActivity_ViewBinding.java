/*
 * Binds AuthBQueryActivity's title bar, record list and empty-state image from its layout by id,
 * writing each one straight into the activity's fields. Clicks on the return view go to
 * onBindClick. That view is remembered so unbind can remove its listener after every bound field
 * is cleared.
 */
package com.zenratix.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AuthBQueryActivity_ViewBinding implements Unbinder {
  private AuthBQueryActivity target;

  private View view2131296262;

  /**
   * The window's decor view is the search root, so the content view must already be set.
   */
  public AuthBQueryActivity_ViewBinding(AuthBQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthBQueryActivity_ViewBinding(final AuthBQueryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw; the quoted text names the field and handler in
    // the error.
    view = Utils.findRequiredView(source, R.id.about_return, "field 'mAboutReturn' and method 'onBindClick'");
    target.mAboutReturn = Utils.castView(view, R.id.about_return, "field 'mAboutReturn'", TextView.class);
    view2131296262 = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling
    // onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
    target.mMyTitlebar = Utils.findRequiredViewAsType(source, R.id.my_titlebar, "field 'mMyTitlebar'", RelativeLayout.class);
    target.mAuthListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'mAuthListView'", RecyclerView.class);
    target.no_date_default_img = Utils.findRequiredViewAsType(source, R.id.no_date_default_img, "field 'no_date_default_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthBQueryActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutReturn = null;
    target.mTitlebarName = null;
    target.mMyTitlebar = null;
    target.mAuthListView = null;
    target.no_date_default_img = null;

    view2131296262.setOnClickListener(null);
    view2131296262 = null;
  }
}
