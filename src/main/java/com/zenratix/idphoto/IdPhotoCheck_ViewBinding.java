/*
 * Connects IdPhotoCheck's annotated fields to the views of its layout and forwards clicks. The
 * constructor looks each id up in the source view and throws when a required view is missing or of
 * the wrong type. It stores each view in the activity and gives the three clickable views
 * debouncing listeners that call onViewClicked. unbind reverses all of this and may run only once.
 */
package com.zenratix.idphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class IdPhotoCheck_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private IdPhotoCheck target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View aboutReturnView;
  private View startIdPhotoView;
  private View startCartoonPhotoView;

  public IdPhotoCheck_ViewBinding(IdPhotoCheck target) {
    // Without an explicit root, views are searched in the window's decor view, so setContentView
    // must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public IdPhotoCheck_ViewBinding(final IdPhotoCheck target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.about_return, "field 'aboutReturn' and method 'onViewClicked'");
    target.aboutReturn = Utils.castView(view, R.id.about_return, "field 'aboutReturn'", TextView.class);
    aboutReturnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.defaultPhoto = Utils.findRequiredViewAsType(source, R.id.default_photo, "field 'defaultPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_id_photo, "field 'startIdPhoto' and method 'onViewClicked'");
    target.startIdPhoto = Utils.castView(view, R.id.start_id_photo, "field 'startIdPhoto'", TextView.class);
    startIdPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_cartoonphoto, "field 'startCartoonphoto' and method 'onViewClicked'");
    target.startCartoonphoto = Utils.castView(view, R.id.start_cartoonphoto, "field 'startCartoonphoto'", TextView.class);
    startCartoonPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdPhotoCheck target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutReturn = null;
    target.titlebarName = null;
    target.titlebar = null;
    target.defaultPhoto = null;
    target.startIdPhoto = null;
    target.startCartoonphoto = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    aboutReturnView.setOnClickListener(null);
    aboutReturnView = null;
    startIdPhotoView.setOnClickListener(null);
    startIdPhotoView = null;
    startCartoonPhotoView.setOnClickListener(null);
    startCartoonPhotoView = null;
  }
}
