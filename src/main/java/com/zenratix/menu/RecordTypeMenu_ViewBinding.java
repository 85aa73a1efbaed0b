/*
 * Looks up the five filter views by id in a given root and stores them in RecordTypeMenu's
 * annotated fields; unbind sets those fields and the stored target back to null.
 * findRequiredViewAsType fails when a view is missing or has a different type, so the root must be
 * a layout with all five ids.
 */
package com.zenratix.menu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class RecordTypeMenu_ViewBinding implements Unbinder {
  private RecordTypeMenu target;

  public RecordTypeMenu_ViewBinding(RecordTypeMenu target, View source) {
    this.target = target;

    target.filterIdnum = Utils.findRequiredViewAsType(source, R.id.filter_idnum, "field 'filterIdnum'", EditText.class);
    target.filterRecordtype = Utils.findRequiredViewAsType(source, R.id.filter_recordtype, "field 'filterRecordtype'", EditText.class);
    target.filterRecordresult = Utils.findRequiredViewAsType(source, R.id.filter_recordresult, "field 'filterRecordresult'", EditText.class);
    target.filterNo = Utils.findRequiredViewAsType(source, R.id.filter_no, "field 'filterNo'", Button.class);
    target.filterYes = Utils.findRequiredViewAsType(source, R.id.filter_yes, "field 'filterYes'", Button.class);
  }

  @Override
  public void unbind() {
    RecordTypeMenu target = this.target;
    // Because target is cleared below, a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterIdnum = null;
    target.filterRecordtype = null;
    target.filterRecordresult = null;
    target.filterNo = null;
    target.filterYes = null;
  }
}
