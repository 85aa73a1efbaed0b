/*
 * Binds the five views of the RecordVerify screen to its fields through ButterKnife. It also sends
 * clicks on the return text and the button to onViewClicked. The constructor does all lookups and
 * keeps the two clickable views. unbind clears the activity's fields and detaches those two
 * listeners, and it may only run once.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class RecordVerify_ViewBinding implements Unbinder {
  private RecordVerify target;

  /**
   * Saved so unbind can remove the return view's click listener.
   */
  private View view7f090158;

  /**
   * Saved so unbind can remove the button's click listener.
   */
  private View view7f090155;

  public RecordVerify_ViewBinding(RecordVerify target) {
    // Uses the decor view as the lookup root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public RecordVerify_ViewBinding(final RecordVerify target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout, so a layout change that
    // drops it fails at bind time.
    view = Utils.findRequiredView(source, R.id.civil_verify_return, "field 'civilVerifyReturn' and method 'onViewClicked'");
    target.civilVerifyReturn = Utils.castView(view, R.id.civil_verify_return, "field 'civilVerifyReturn'", TextView.class);
    view7f090158 = view;
    // Debounced, so repeated quick taps finish the activity only once through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views have no handler, so only the activity field is set.
    target.civilVerifyLayout = Utils.findRequiredViewAsType(source, R.id.civil_verify_layout, "field 'civilVerifyLayout'", RelativeLayout.class);
    target.civilVerifyImg = Utils.findRequiredViewAsType(source, R.id.civil_verify_img, "field 'civilVerifyImg'", ImageView.class);
    target.civilVerifyTv = Utils.findRequiredViewAsType(source, R.id.civil_verify_tv, "field 'civilVerifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civil_verify_bt, "field 'civilVerifyBt' and method 'onViewClicked'");
    target.civilVerifyBt = Utils.castView(view, R.id.civil_verify_bt, "field 'civilVerifyBt'", Button.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordVerify target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civilVerifyReturn = null;
    target.civilVerifyLayout = null;
    target.civilVerifyImg = null;
    target.civilVerifyTv = null;
    target.civilVerifyBt = null;

    // Clearing the listeners drops their captured reference to the activity.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
