/*
 * Binds the message view of a Dialog_NewVersion and sends debounced clicks from the cancel and
 * download buttons to its onViewClicked. The two buttons are held here only so that unbind can
 * remove their listeners. unbind also clears the message field, and it throws if called twice.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_NewVersion_ViewBinding implements Unbinder {
  private Dialog_NewVersion target;

  private View cancleDownloadNewVersionView;

  private View downloadNewVersionView;

  /**
   * Looks the views up from the window's decor view, which holds the dialog's content once it has
   * been set.
   */
  public Dialog_NewVersion_ViewBinding(Dialog_NewVersion target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_NewVersion_ViewBinding(final Dialog_NewVersion target, View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException if new_version_msg is absent or is not a TextView.
    target.mNewVersionMsg = Utils.findRequiredViewAsType(source, R.id.new_version_msg, "field 'mNewVersionMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle_download_new_version, "method 'onViewClicked'");
    cancleDownloadNewVersionView = view;
    // The debouncing listener collapses taps that come back to back, so a single double tap does
    // not fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_new_version, "method 'onViewClicked'");
    downloadNewVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before its fields so that any later unbind fails at once.
    Dialog_NewVersion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewVersionMsg = null;

    cancleDownloadNewVersionView.setOnClickListener(null);
    cancleDownloadNewVersionView = null;
    downloadNewVersionView.setOnClickListener(null);
    downloadNewVersionView = null;
  }
}
