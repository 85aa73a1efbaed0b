/*
 * Binds FamilyListEditActivity's RecyclerView field and routes clicks on the return view to its
 * onClick through a debouncing listener. unbind clears both and throws if it is called again.
 */
package com.zenratix.kankan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilyListEditActivity_ViewBinding implements Unbinder {
  private FamilyListEditActivity target;

  private View view7f090006;

  public FamilyListEditActivity_ViewBinding(FamilyListEditActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListEditActivity_ViewBinding(final FamilyListEditActivity target, View source) {
    this.target = target;

    View view;
    target.mFamilyEdit = Utils.findRequiredViewAsType(source, R.id.family_edit, "field 'mFamilyEdit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    // Kept so that unbind can remove the listener from the same view.
    view7f090006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamilyEdit = null;

    view7f090006.setOnClickListener(null);
    view7f090006 = null;
  }
}
