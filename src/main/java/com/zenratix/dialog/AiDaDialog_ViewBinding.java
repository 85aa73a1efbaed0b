/*
 * Connects AiDaDialog's annotated fields and click handler to the views of its content, and undoes
 * that in unbind. The constructors look up every required id under a root view, cast each view to
 * the field's type and store it on the target. agree_no, agree_yes and aida_box also get
 * DebouncingOnClickListener instances that forward to onViewClicked. Those three views are kept so
 * unbind can detach their listeners after nulling the target's fields.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class AiDaDialog_ViewBinding implements Unbinder {
  private AiDaDialog target;

  private View aidaBoxView;

  private View agreeNoView;

  private View agreeYesView;

  /**
   * Searches from the window's decor view, so the dialog's content view must already be set when
   * this runs.
   */
  public AiDaDialog_ViewBinding(AiDaDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiDaDialog_ViewBinding(final AiDaDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or of
    // the wrong type.
    target.mAgreeIcon = Utils.findRequiredViewAsType(source, R.id.agree_icon, "field 'mAgreeIcon'", ImageView.class);
    target.mAgreeName = Utils.findRequiredViewAsType(source, R.id.agree_name, "field 'mAgreeName'", TextView.class);
    target.mAgreeStyle = Utils.findRequiredViewAsType(source, R.id.agree_style, "field 'mAgreeStyle'", TextView.class);
    target.mAidaRe = Utils.findRequiredViewAsType(source, R.id.aida_re, "field 'mAidaRe'", RelativeLayout.class);
    // aida_box is both a field and a click source, so it is found once, cast separately and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.aida_box, "field 'mAidaBox' and method 'onViewClicked'");
    target.mAidaBox = Utils.castView(view, R.id.aida_box, "field 'mAidaBox'", CheckBox.class);
    aidaBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAidaXieyi = Utils.findRequiredViewAsType(source, R.id.aida_xieyi, "field 'mAidaXieyi'", TextView.class);
    target.mAgreeDetail = Utils.findRequiredViewAsType(source, R.id.agree_detail, "field 'mAgreeDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_no, "method 'onViewClicked'");
    agreeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_yes, "method 'onViewClicked'");
    agreeYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiDaDialog target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreeIcon = null;
    target.mAgreeName = null;
    target.mAgreeStyle = null;
    target.mAidaRe = null;
    target.mAidaBox = null;
    target.mAidaXieyi = null;
    target.mAgreeDetail = null;

    // Listeners are removed so the views stop holding references to the dialog.
    aidaBoxView.setOnClickListener(null);
    aidaBoxView = null;
    agreeNoView.setOnClickListener(null);
    agreeNoView = null;
    agreeYesView.setOnClickListener(null);
    agreeYesView = null;
  }
}
