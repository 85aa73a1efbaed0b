/*
 * Binds IdPhotoDialog's camera text, divider view and album text from its window and sends clicks
 * on both texts to onViewClicked. The two clickable views are kept so unbind can remove their
 * listeners; unbind clears all three fields and throws on a second call.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class IdPhotoDialog_ViewBinding implements Unbinder {
  private IdPhotoDialog target;

  private View view7f0902ec;

  private View view7f09010b;

  public IdPhotoDialog_ViewBinding(IdPhotoDialog target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IdPhotoDialog_ViewBinding(final IdPhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_photo_camera, "field 'idPhotoCamera' and method 'onViewClicked'");
    target.idPhotoCamera = Utils.castView(view, R.id.id_photo_camera, "field 'idPhotoCamera'", TextView.class);
    view7f0902ec = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is stored as a plain View, so it gets no type check and no click binding.
    target.viewXian = Utils.findRequiredView(source, R.id.view_xian, "field 'viewXian'");
    view = Utils.findRequiredView(source, R.id.cartoon_album, "field 'cartoonAlbum' and method 'onViewClicked'");
    target.cartoonAlbum = Utils.castView(view, R.id.cartoon_album, "field 'cartoonAlbum'", TextView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdPhotoDialog target = this.target;
    // target is set to null first, so any later unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPhotoCamera = null;
    target.viewXian = null;
    target.cartoonAlbum = null;

    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
