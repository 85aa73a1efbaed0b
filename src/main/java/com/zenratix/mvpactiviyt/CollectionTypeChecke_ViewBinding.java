/*
 * Connects the activity's views and click handlers. The constructor finds each view id inside the
 * source view, casts it to the field's declared type and assigns it into the activity. For the
 * eight clickable views it attaches a debouncing listener that forwards to onViewClicked, while
 * titlebar and companyname are bound without listeners. The one-argument constructor uses the
 * window's decor view as the source. unbind reverses the work, clearing the activity's fields and
 * the listeners, and throws if it is called a second time.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class CollectionTypeChecke_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check at the start of unbind uses it to detect a repeated
   * call.
   */
  private CollectionTypeChecke target;

  /**
   * Each clickable view is kept here, so unbind can detach its listener even after the activity's
   * own fields have been cleared.
   */
  private View collectionRecordReturnView;
  private View collectiontypeView;
  private View collectiontypeprovinceView;
  private View collectiontypecityView;
  private View collectiontypecountyView;
  private View collectiontypetownView;
  private View collectiontypevillageView;
  private View collectionCommitView;

  public CollectionTypeChecke_ViewBinding(CollectionTypeChecke target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionTypeChecke_ViewBinding(final CollectionTypeChecke target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source. The description names the
    // field and method, so the error identifies which binding broke.
    view = Utils.findRequiredView(source, R.id.collection_record_return, "field 'collectionRecordReturn' and method 'onViewClicked'");
    target.collectionRecordReturn = Utils.castView(view, R.id.collection_record_return, "field 'collectionRecordReturn'", TextView.class);
    collectionRecordReturnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before forwarding. A
    // double tap therefore triggers one fetch or one submit instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar is only assigned. No click handling is attached to it.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.collectiontype, "field 'collectiontype' and method 'onViewClicked'");
    target.collectiontype = Utils.castView(view, R.id.collectiontype, "field 'collectiontype'", EditText.class);
    collectiontypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectiontypeprovince, "field 'collectiontypeprovince' and method 'onViewClicked'");
    target.collectiontypeprovince = Utils.castView(view, R.id.collectiontypeprovince, "field 'collectiontypeprovince'", EditText.class);
    collectiontypeprovinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectiontypecity, "field 'collectiontypecity' and method 'onViewClicked'");
    target.collectiontypecity = Utils.castView(view, R.id.collectiontypecity, "field 'collectiontypecity'", EditText.class);
    collectiontypecityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectiontypecounty, "field 'collectiontypecounty' and method 'onViewClicked'");
    target.collectiontypecounty = Utils.castView(view, R.id.collectiontypecounty, "field 'collectiontypecounty'", EditText.class);
    collectiontypecountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectiontypetown, "field 'collectiontypetown' and method 'onViewClicked'");
    target.collectiontypetown = Utils.castView(view, R.id.collectiontypetown, "field 'collectiontypetown'", EditText.class);
    collectiontypetownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectiontypevillage, "field 'collectiontypevillage' and method 'onViewClicked'");
    target.collectiontypevillage = Utils.castView(view, R.id.collectiontypevillage, "field 'collectiontypevillage'", EditText.class);
    collectiontypevillageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The company name field is looked up and cast in one step and gets no listener.
    target.companyname = Utils.findRequiredViewAsType(source, R.id.companyname, "field 'companyname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.collection_commit, "field 'collectionCommit' and method 'onViewClicked'");
    target.collectionCommit = Utils.castView(view, R.id.collection_commit, "field 'collectionCommit'", Button.class);
    collectionCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // is nulled.
    CollectionTypeChecke target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionRecordReturn = null;
    target.titlebar = null;
    target.collectiontype = null;
    target.collectiontypeprovince = null;
    target.collectiontypecity = null;
    target.collectiontypecounty = null;
    target.collectiontypetown = null;
    target.collectiontypevillage = null;
    target.companyname = null;
    target.collectionCommit = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // activity. Nulling the stored view then lets the view be released as well.
    collectionRecordReturnView.setOnClickListener(null);
    collectionRecordReturnView = null;
    collectiontypeView.setOnClickListener(null);
    collectiontypeView = null;
    collectiontypeprovinceView.setOnClickListener(null);
    collectiontypeprovinceView = null;
    collectiontypecityView.setOnClickListener(null);
    collectiontypecityView = null;
    collectiontypecountyView.setOnClickListener(null);
    collectiontypecountyView = null;
    collectiontypetownView.setOnClickListener(null);
    collectiontypetownView = null;
    collectiontypevillageView.setOnClickListener(null);
    collectiontypevillageView = null;
    collectionCommitView.setOnClickListener(null);
    collectionCommitView = null;
  }
}
