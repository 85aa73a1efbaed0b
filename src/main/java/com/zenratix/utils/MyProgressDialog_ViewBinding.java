/*
 * Binds MyProgressDialog.txt for ButterKnife. The constructor looks up tipTextView in the source
 * view (the dialog's decor view by default) and assigns it, failing if the view is missing or of
 * the wrong type. unbind() clears the field and throws if it is called a second time.
 */
package com.zenratix.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class MyProgressDialog_ViewBinding implements Unbinder {
  private MyProgressDialog target;

  public MyProgressDialog_ViewBinding(MyProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProgressDialog_ViewBinding(MyProgressDialog target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
