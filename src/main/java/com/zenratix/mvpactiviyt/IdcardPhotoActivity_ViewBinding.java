/*
 * Connects IdcardPhotoActivity's annotated fields and its click handler to the views of its
 * layout. The one-argument constructor searches the window's decor view. The two-argument one
 * looks up each id under source, casts the view to the field's type and assigns it. For the four
 * clickable views it also installs a DebouncingOnClickListener that calls target.onViewClicked.
 * unbind nulls the fields and listeners and releases the activity, and it can run only once.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

/**
 * Keeps the target and every clickable view so that unbind can undo exactly what the constructor
 * set up.
 */
public class IdcardPhotoActivity_ViewBinding implements Unbinder {
  private IdcardPhotoActivity target;

  /**
   * The four stored views exist so unbind can detach their click listeners.
   */
  private View idCardReturnView;

  private View infoImg01View;

  private View infoImg02View;

  private View comfirmInfoButtonView;

  public IdcardPhotoActivity_ViewBinding(IdcardPhotoActivity target) {
    // With no source given, lookups start from the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public IdcardPhotoActivity_ViewBinding(final IdcardPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout; the
    // text names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.id_card_return, "field 'idCardReturn' and method 'onViewClicked'");
    target.idCardReturn = Utils.castView(view, R.id.id_card_return, "field 'idCardReturn'", TextView.class);
    idCardReturnView = view;
    // The listener forwards to doClick, which hands the clicked view on so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.idCardRe = Utils.findRequiredViewAsType(source, R.id.id_card_re, "field 'idCardRe'", RelativeLayout.class);
    target.takePhotoTips = Utils.findRequiredViewAsType(source, R.id.take_photo_tips, "field 'takePhotoTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_img_01, "field 'infoImg01' and method 'onViewClicked'");
    target.infoImg01 = Utils.castView(view, R.id.info_img_01, "field 'infoImg01'", ImageView.class);
    infoImg01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_img_02, "field 'infoImg02' and method 'onViewClicked'");
    target.infoImg02 = Utils.castView(view, R.id.info_img_02, "field 'infoImg02'", ImageView.class);
    infoImg02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yourCardLi = Utils.findRequiredViewAsType(source, R.id.your_card_li, "field 'yourCardLi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comfirm_info_button, "field 'comfirmInfoButton' and method 'onViewClicked'");
    target.comfirmInfoButton = Utils.castView(view, R.id.comfirm_info_button, "field 'comfirmInfoButton'", Button.class);
    comfirmInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdcardPhotoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first releases the activity from this binding.
    this.target = null;

    target.idCardReturn = null;
    target.titleName = null;
    target.idCardRe = null;
    target.takePhotoTips = null;
    target.infoImg01 = null;
    target.infoImg02 = null;
    target.yourCardLi = null;
    target.comfirmInfoButton = null;

    // Removing the listeners matters because each anonymous listener captured the activity as
    // target.
    idCardReturnView.setOnClickListener(null);
    idCardReturnView = null;
    infoImg01View.setOnClickListener(null);
    infoImg01View = null;
    infoImg02View.setOnClickListener(null);
    infoImg02View = null;
    comfirmInfoButtonView.setOnClickListener(null);
    comfirmInfoButtonView = null;
  }
}
