/*
 * Connects AuthB40Activity's fields and click handlers to its layout. Each view is looked up by id
 * under a root view, cast to the field's type and written straight into the activity. Both buttons
 * forward their clicks to the activity's onClick. The two clickable views are kept so unbind can
 * detach their listeners after clearing every bound field.
 */
package com.zenratix.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AuthB40Activity_ViewBinding implements Unbinder {
  private AuthB40Activity target;

  private View view2131296960;

  private View view2131296773;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AuthB40Activity_ViewBinding(AuthB40Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthB40Activity_ViewBinding(final AuthB40Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.home_page, "field 'homePage' and method 'onClick'");
    target.homePage = Utils.castView(view, R.id.home_page, "field 'homePage'", Button.class);
    view2131296960 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_app, "field 'exitApp' and method 'onClick'");
    target.exitApp = Utils.castView(view, R.id.exit_app, "field 'exitApp'", Button.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are found and cast in a single call.
    target.mAuthSuccessRecyview = Utils.findRequiredViewAsType(source, R.id.auth_success_recyview, "field 'mAuthSuccessRecyview'", RecyclerView.class);
    target.leixing_text = Utils.findRequiredViewAsType(source, R.id.leixing_text, "field 'leixing_text'", TextView.class);
    target.bottom_image = Utils.findRequiredViewAsType(source, R.id.bottom_image, "field 'bottom_image'", ImageView.class);
    target.auth_success_head = Utils.findRequiredViewAsType(source, R.id.auth_success_head, "field 'auth_success_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthB40Activity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePage = null;
    target.exitApp = null;
    target.mAuthSuccessRecyview = null;
    target.leixing_text = null;
    target.bottom_image = null;
    target.auth_success_head = null;

    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
