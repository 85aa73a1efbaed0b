/*
 * Wires Dialog_Select_Head_List's three buttons to its single onClick(View), which switches on the
 * view id. Each button gets a debouncing listener from ButterKnife, so a rapid repeat tap is
 * dropped. References to the three views are kept so that unbind can detach each listener. Every
 * id is required: a missing view throws during construction, naming the bound method.
 */
package com.zenratix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Select_Head_List_ViewBinding implements Unbinder {
  private Dialog_Select_Head_List target;

  private View photoAlbumView;

  private View takePhotoView;

  private View cancelSelectHeadView;

  public Dialog_Select_Head_List_ViewBinding(Dialog_Select_Head_List target) {
    // The decor view is the search root, so this must run after the dialog has its content view.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Select_Head_List_ViewBinding(final Dialog_Select_Head_List target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.photo_album, "method 'onClick'");
    photoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_select_head, "method 'onClick'");
    cancelSelectHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Select_Head_List target = this.target;
    // Unbinding twice throws, so each binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaching the listeners stops the views from holding the dialog after unbind.
    photoAlbumView.setOnClickListener(null);
    photoAlbumView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    cancelSelectHeadView.setOnClickListener(null);
    cancelSelectHeadView = null;
  }
}
