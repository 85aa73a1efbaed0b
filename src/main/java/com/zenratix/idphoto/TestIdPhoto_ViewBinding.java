/*
 * Binds the views of a TestIdPhoto screen to its fields and sends their clicks to one handler,
 * then undoes the binding on unbind. The two-argument constructor looks up each view by resource
 * id under the source view and casts it into a target field. For each clickable view it also keeps
 * its own reference and attaches a listener that calls target.onViewClicked with the clicked view.
 * Call order is construction, then one unbind, which clears the target's fields and every stored
 * listener; a second unbind throws IllegalStateException.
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

public class TestIdPhoto_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here is the marker that bindings were already cleared.
   */
  private TestIdPhoto target;

  /**
   * This and the other View fields are kept only so unbind can detach each click listener without
   * searching the layout again.
   */
  private View photoEditReturnView;

  private View restartTakePhotoView;

  private View bigPhotoView;

  private View smallPhotoView;

  private View cartoonView;

  private View hayaoView;

  private View hosodaView;

  private View paprikaView;

  private View shinkaiView;

  private View otherView;

  private View saveImgTestView;

  /**
   * Searches from the activity window's decor view, so the activity's layout must already be set
   * when this runs, or the required lookups below fail.
   */
  public TestIdPhoto_ViewBinding(TestIdPhoto target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
   * with the quoted description naming the field and method involved.
   */
  public TestIdPhoto_ViewBinding(final TestIdPhoto target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photo_edit_return, "field 'photoEditReturn' and method 'onViewClicked'");
    target.photoEditReturn = Utils.castView(view, R.id.photo_edit_return, "field 'photoEditReturn'", TextView.class);
    photoEditReturnView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before handling of the
    // previous one is released, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same method, which receives the clicked view and must
        // tell the buttons apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart_take_photo, "field 'restartTakePhoto' and method 'onViewClicked'");
    target.restartTakePhoto = Utils.castView(view, R.id.restart_take_photo, "field 'restartTakePhoto'", TextView.class);
    restartTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_photo, "field 'bigPhoto' and method 'onViewClicked'");
    target.bigPhoto = Utils.castView(view, R.id.big_photo, "field 'bigPhoto'", TextView.class);
    bigPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_photo, "field 'smallPhoto' and method 'onViewClicked'");
    target.smallPhoto = Utils.castView(view, R.id.small_photo, "field 'smallPhoto'", TextView.class);
    smallPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon, "field 'cartoon' and method 'onViewClicked'");
    target.cartoon = Utils.castView(view, R.id.cartoon, "field 'cartoon'", TextView.class);
    cartoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound by type only and get no listener, so unbind just nulls their fields
    // and keeps no View reference for them.
    target.idPhoto = Utils.findRequiredViewAsType(source, R.id.id_photo, "field 'idPhoto'", ImageView.class);
    target.photoEditName = Utils.findRequiredViewAsType(source, R.id.photo_edit_name, "field 'photoEditName'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hayao, "field 'hayao' and method 'onViewClicked'");
    target.hayao = Utils.castView(view, R.id.hayao, "field 'hayao'", TextView.class);
    hayaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hosoda, "field 'hosoda' and method 'onViewClicked'");
    target.hosoda = Utils.castView(view, R.id.hosoda, "field 'hosoda'", TextView.class);
    hosodaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paprika, "field 'paprika' and method 'onViewClicked'");
    target.paprika = Utils.castView(view, R.id.paprika, "field 'paprika'", TextView.class);
    paprikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shinkai, "field 'shinkai' and method 'onViewClicked'");
    target.shinkai = Utils.castView(view, R.id.shinkai, "field 'shinkai'", TextView.class);
    shinkaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click handler but no target field, so it is only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.save_img_test, "method 'onViewClicked'");
    saveImgTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before anything else, so a repeated call trips the
    // check instead of clearing twice.
    TestIdPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoEditReturn = null;
    target.restartTakePhoto = null;
    target.bigPhoto = null;
    target.smallPhoto = null;
    target.cartoon = null;
    target.idPhoto = null;
    target.photoEditName = null;
    target.titlebar = null;
    target.hayao = null;
    target.hosoda = null;
    target.paprika = null;
    target.shinkai = null;
    target.other = null;

    // Removing each listener drops the anonymous listener's reference to the target from views
    // that may outlive it.
    photoEditReturnView.setOnClickListener(null);
    photoEditReturnView = null;
    restartTakePhotoView.setOnClickListener(null);
    restartTakePhotoView = null;
    bigPhotoView.setOnClickListener(null);
    bigPhotoView = null;
    smallPhotoView.setOnClickListener(null);
    smallPhotoView = null;
    cartoonView.setOnClickListener(null);
    cartoonView = null;
    hayaoView.setOnClickListener(null);
    hayaoView = null;
    hosodaView.setOnClickListener(null);
    hosodaView = null;
    paprikaView.setOnClickListener(null);
    paprikaView = null;
    shinkaiView.setOnClickListener(null);
    shinkaiView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    saveImgTestView.setOnClickListener(null);
    saveImgTestView = null;
  }
}
