/*
 * Connects RealNameActivity's fields to views in the window's view tree and routes their events to
 * the activity. Taps on the ID field, back button, scan button and submit button each reach
 * onViewClicked through a DebouncingOnClickListener, and text edits in the ID field reach
 * onTextChanged through a TextWatcher. The views and the watcher are kept so that unbind can
 * detach them and clear the activity's fields.
 */
package com.zenratix.realname;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.dialog.KeyBoardEditText;
import com.zenratix.kankan.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View mRealIdView;
  private TextWatcher mRealIdTextWatcher;
  private View mAboutReturnView;
  private View mRealScanView;
  private View mRealNameButtonView;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the root where every required view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'mTitlebarName'", TextView.class);
    target.mRealNameTip = Utils.findRequiredViewAsType(source, R.id.real_name_tip, "field 'mRealNameTip'", TextView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", EditText.class);
    // One lookup serves the field, the click handler and the text handler; a missing or wrongly
    // typed view throws at bind time.
    view = Utils.findRequiredView(source, R.id.real_id, "field 'mRealId', method 'onViewClicked', and method 'onTextChanged'");
    target.mRealId = Utils.castView(view, R.id.real_id, "field 'mRealId'", KeyBoardEditText.class);
    mRealIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    mRealIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mRealIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onViewClicked'");
    mAboutReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_scan, "method 'onViewClicked'");
    mRealScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_button, "method 'onViewClicked'");
    mRealNameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarName = null;
    target.mRealNameTip = null;
    target.mRealName = null;
    target.mRealId = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity after unbinding.
    mRealIdView.setOnClickListener(null);
    ((TextView) mRealIdView).removeTextChangedListener(mRealIdTextWatcher);
    mRealIdTextWatcher = null;
    mRealIdView = null;
    mAboutReturnView.setOnClickListener(null);
    mAboutReturnView = null;
    mRealScanView.setOnClickListener(null);
    mRealScanView = null;
    mRealNameButtonView.setOnClickListener(null);
    mRealNameButtonView = null;
  }
}
