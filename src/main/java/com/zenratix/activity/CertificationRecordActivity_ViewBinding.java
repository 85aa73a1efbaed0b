/*
 * Assigns CertificationRecordActivity's annotated view fields from a source view, by default the
 * window's decor view, and sends clicks on three views to the activity's onClick through
 * debouncing listeners. Construction must come after the layout is set, because every lookup
 * requires its view to exist. unbind undoes each field assignment and detaches the listeners, and
 * can run only once.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenratix.kankan.R;

public class CertificationRecordActivity_ViewBinding implements Unbinder {
  private CertificationRecordActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131298757;

  private View view2131298579;

  private View view2131298765;

  public CertificationRecordActivity_ViewBinding(CertificationRecordActivity target) {
    // The decor view contains the content set by setContentView, so every id in that layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationRecordActivity_ViewBinding(final CertificationRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.record_titlebar_name, "field 'titlebarName'", TextView.class);
    target.certificationRecordList = Utils.findRequiredViewAsType(source, R.id.certification_record_list, "field 'certificationRecordList'", ListView.class);
    target.publishListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publish_list_refreshLayout, "field 'publishListRefreshLayout'", TwinklingRefreshLayout.class);
    // This view is both a bound field and a click target, so it is looked up once, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.no_date_default_img, "field 'noDateDefaultImg' and method 'onClick'");
    target.noDateDefaultImg = Utils.castView(view, R.id.no_date_default_img, "field 'noDateDefaultImg'", ImageView.class);
    view2131298757 = view;
    // Each listener forwards to the single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recordOpenImg = Utils.findRequiredViewAsType(source, R.id.record_open_img, "field 'recordOpenImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.record_about_return, "method 'onClick'");
    view2131298579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_open_layout, "method 'onClick'");
    view2131298765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationRecordActivity target = this.target;
    // The first call nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarName = null;
    target.certificationRecordList = null;
    target.publishListRefreshLayout = null;
    target.noDateDefaultImg = null;
    target.recordOpenImg = null;

    // Removing the listeners drops the references these views hold to the activity.
    view2131298757.setOnClickListener(null);
    view2131298757 = null;
    view2131298579.setOnClickListener(null);
    view2131298579 = null;
    view2131298765.setOnClickListener(null);
    view2131298765 = null;
  }
}
