/*
 * Assigns the status bar spacer view from the inflated layout to KanKanFragment and clears it
 * again on unbind; calling unbind a second time throws.
 */
package com.zenratix.fragments.mainfragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class KanKanFragment_ViewBinding implements Unbinder {
  private KanKanFragment target;

  @UiThread
  public KanKanFragment_ViewBinding(KanKanFragment target, View source) {
    this.target = target;

    // Throws if kankan_statusbar is missing from source; this is the only view the fragment binds.
    target.kankanStatusbar = Utils.findRequiredView(source, R.id.kankan_statusbar, "field 'kankanStatusbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KanKanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kankanStatusbar = null;
  }
}
