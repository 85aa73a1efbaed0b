/*
 * Connects the dialog to its views: finds the text view and both buttons in the source view and
 * sends each button's clicks to onViewClicked, while unbind reverses this.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_BaoXian_ViewBinding implements Unbinder {
  private Dialog_BaoXian target;

  private View sureBaoxianView;
  private View cancleBaoxianView;

  public Dialog_BaoXian_ViewBinding(Dialog_BaoXian target) {
    // The default source is the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_BaoXian_ViewBinding(final Dialog_BaoXian target, View source) {
    this.target = target;

    View view;
    target.mTextMain = Utils.findRequiredViewAsType(source, R.id.text_main, "field 'mTextMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_baoxian, "method 'onViewClicked'");
    sureBaoxianView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread message, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_baoxian, "method 'onViewClicked'");
    cancleBaoxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_BaoXian target = this.target;
    // A second unbind throws, since target is cleared on the first call before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMain = null;

    sureBaoxianView.setOnClickListener(null);
    sureBaoxianView = null;
    cancleBaoxianView.setOnClickListener(null);
    cancleBaoxianView = null;
  }
}
