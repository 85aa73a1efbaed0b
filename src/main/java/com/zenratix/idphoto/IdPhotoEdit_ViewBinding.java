/*
 * Binds the views of an IdPhotoEdit screen into its fields and clears them again. The constructor
 * looks up each view by id under a root view and assigns it to the matching target field. unbind
 * later nulls those same fields and can run only once per binding object.
 */
package com.zenratix.idphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class IdPhotoEdit_ViewBinding implements Unbinder {
  private IdPhotoEdit target;

  /**
   * Uses the window's decor view as the search root, so each id is looked up anywhere in the
   * activity's view tree.
   */
  public IdPhotoEdit_ViewBinding(IdPhotoEdit target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdPhotoEdit_ViewBinding(IdPhotoEdit target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.photoEditReturn = Utils.findRequiredViewAsType(source, R.id.photo_edit_return, "field 'photoEditReturn'", TextView.class);
    target.photoEditName = Utils.findRequiredViewAsType(source, R.id.photo_edit_name, "field 'photoEditName'", TextView.class);
    target.restartTakePhoto = Utils.findRequiredViewAsType(source, R.id.restart_take_photo, "field 'restartTakePhoto'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.oneInch = Utils.findRequiredViewAsType(source, R.id.one_inch, "field 'oneInch'", TextView.class);
    target.twoInch = Utils.findRequiredViewAsType(source, R.id.two_inch, "field 'twoInch'", TextView.class);
    target.idPhoto = Utils.findRequiredViewAsType(source, R.id.id_photo, "field 'idPhoto'", ImageView.class);
    target.idphotoBottomContainer = Utils.findRequiredViewAsType(source, R.id.idphoto_bottom_container, "field 'idphotoBottomContainer'", RelativeLayout.class);
    target.eightInch = Utils.findRequiredViewAsType(source, R.id.eight_inch, "field 'eightInch'", TextView.class);
  }

  @Override
  public void unbind() {
    IdPhotoEdit target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoEditReturn = null;
    target.photoEditName = null;
    target.restartTakePhoto = null;
    target.titlebar = null;
    target.oneInch = null;
    target.twoInch = null;
    target.idPhoto = null;
    target.idphotoBottomContainer = null;
    target.eightInch = null;
  }
}
