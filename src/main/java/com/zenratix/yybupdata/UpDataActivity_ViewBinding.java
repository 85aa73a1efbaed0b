/*
 * Fills and clears UpDataActivity's three @BindView fields: the constructors find each view by id
 * under a root and cast it to the field's type, and unbind nulls them.
 */
package com.zenratix.yybupdata;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.dialog.LeanTextView;
import com.zenratix.kankan.R;

public class UpDataActivity_ViewBinding implements Unbinder {
  private UpDataActivity target;

  public UpDataActivity_ViewBinding(UpDataActivity target) {
    // This form searches the activity's whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpDataActivity_ViewBinding(UpDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name only labels that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'mTextProgress'", LeanTextView.class);
    target.mUpLin = Utils.findRequiredViewAsType(source, R.id.up_lin, "field 'mUpLin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpDataActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTextProgress = null;
    target.mUpLin = null;
  }
}
