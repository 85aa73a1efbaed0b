/*
 * Connects CarToonPhotoActivity's annotated fields to views in its layout and routes their clicks
 * to onViewClicked. The one-argument constructor roots the lookup at the window's decor view; the
 * other does the work. Each clickable view is looked up, cast, stored in the activity field and
 * kept here as well, so unbind can detach its listener after the activity fields are cleared.
 * unbind may run once; target doubles as the flag that says whether it already has.
 */
package com.zenratix.idphoto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class CarToonPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CarToonPhotoActivity target;

  /**
   * References kept only so unbind can remove the click listeners.
   */
  private View cartoonPhotoReturnBoundView;
  private View restartTakePhotoBoundView;
  private View cartoon1BoundView;
  private View cartoon2BoundView;
  private View cartoon3BoundView;
  private View cartoon4BoundView;
  private View cartoon5BoundView;
  private View saveImgTestBoundView;

  public CarToonPhotoActivity_ViewBinding(CarToonPhotoActivity target) {
    // The decor view contains the content set by setContentView, so the layout's ids are found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public CarToonPhotoActivity_ViewBinding(final CarToonPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.cartoon_photo_return, "field 'cartoonPhotoReturn' and method 'onViewClicked'");
    // castView throws if the view is not the declared type.
    target.cartoonPhotoReturn = Utils.castView(view, R.id.cartoon_photo_return, "field 'cartoonPhotoReturn'", TextView.class);
    cartoonPhotoReturnBoundView = view;
    // The debouncing listener ignores repeated clicks in quick succession; every listener forwards
    // to the one onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and typed in a single call and need no stored
    // reference.
    target.photoEditName = Utils.findRequiredViewAsType(source, R.id.photo_edit_name, "field 'photoEditName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.restart_take_photo, "field 'restartTakePhoto' and method 'onViewClicked'");
    target.restartTakePhoto = Utils.castView(view, R.id.restart_take_photo, "field 'restartTakePhoto'", TextView.class);
    restartTakePhotoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.cartoonPhoto = Utils.findRequiredViewAsType(source, R.id.cartoon_photo, "field 'cartoonPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cartoon_1, "field 'cartoon1' and method 'onViewClicked'");
    target.cartoon1 = Utils.castView(view, R.id.cartoon_1, "field 'cartoon1'", ImageView.class);
    cartoon1BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_2, "field 'cartoon2' and method 'onViewClicked'");
    target.cartoon2 = Utils.castView(view, R.id.cartoon_2, "field 'cartoon2'", ImageView.class);
    cartoon2BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_3, "field 'cartoon3' and method 'onViewClicked'");
    target.cartoon3 = Utils.castView(view, R.id.cartoon_3, "field 'cartoon3'", ImageView.class);
    cartoon3BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_4, "field 'cartoon4' and method 'onViewClicked'");
    target.cartoon4 = Utils.castView(view, R.id.cartoon_4, "field 'cartoon4'", ImageView.class);
    cartoon4BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_5, "field 'cartoon5' and method 'onViewClicked'");
    target.cartoon5 = Utils.castView(view, R.id.cartoon_5, "field 'cartoon5'", ImageView.class);
    cartoon5BoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound like the others and ends the set of eight listeners.
    view = Utils.findRequiredView(source, R.id.save_img_test, "field 'saveImgTest' and method 'onViewClicked'");
    target.saveImgTest = Utils.castView(view, R.id.save_img_test, "field 'saveImgTest'", Button.class);
    saveImgTestBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept because the field is cleared before the views are released.
    CarToonPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.cartoonPhotoReturn = null;
    target.photoEditName = null;
    target.restartTakePhoto = null;
    target.titlebar = null;
    target.cartoonPhoto = null;
    target.cartoon1 = null;
    target.cartoon2 = null;
    target.cartoon3 = null;
    target.cartoon4 = null;
    target.cartoon5 = null;
    target.saveImgTest = null;

    // Removing the listeners breaks each view's link to the listener, which captures target.
    cartoonPhotoReturnBoundView.setOnClickListener(null);
    cartoonPhotoReturnBoundView = null;
    restartTakePhotoBoundView.setOnClickListener(null);
    restartTakePhotoBoundView = null;
    cartoon1BoundView.setOnClickListener(null);
    cartoon1BoundView = null;
    cartoon2BoundView.setOnClickListener(null);
    cartoon2BoundView = null;
    cartoon3BoundView.setOnClickListener(null);
    cartoon3BoundView = null;
    cartoon4BoundView.setOnClickListener(null);
    cartoon4BoundView = null;
    cartoon5BoundView.setOnClickListener(null);
    cartoon5BoundView = null;
    saveImgTestBoundView.setOnClickListener(null);
    saveImgTestBoundView = null;
  }
}
