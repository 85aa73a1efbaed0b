/*
 * Looks up three views inside a source view and assigns them to the annotated fields of a
 * ShenlingQueryMenu, then clears those fields again on unbind. The binder keeps the target only so
 * that unbind can reach it.
 */
package com.zenratix.menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class ShenlingQueryMenu_ViewBinding implements Unbinder {
  private ShenlingQueryMenu target;

  /**
   * Each lookup fails with an exception if the id is missing from the source view or the view has
   * a different type; the quoted string names the field in that message.
   */
  public ShenlingQueryMenu_ViewBinding(ShenlingQueryMenu target, View source) {
    this.target = target;

    target.shenlingOcrImg = Utils.findRequiredViewAsType(source, R.id.shenling_ocr_img, "field 'shenlingOcrImg'", ImageView.class);
    target.shenlingFilterNo = Utils.findRequiredViewAsType(source, R.id.shenling_filter_no, "field 'shenlingFilterNo'", Button.class);
    target.shenlingFilterYes = Utils.findRequiredViewAsType(source, R.id.shenling_filter_yes, "field 'shenlingFilterYes'", Button.class);
  }

  @Override
  public void unbind() {
    ShenlingQueryMenu target = this.target;
    // Unbinding is allowed once; a second call throws, because the target reference is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder holds no reference to
    // the menu afterwards.
    this.target = null;

    target.shenlingOcrImg = null;
    target.shenlingFilterNo = null;
    target.shenlingFilterYes = null;
  }
}
