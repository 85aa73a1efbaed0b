/*
 * Connects the views of a CivilAffairs screen to that object's fields and click handler, and later
 * disconnects them. The constructor looks up each view by resource id in the given root, checks
 * its type and stores it on the target. Nine of those views also get a debouncing click listener
 * that passes the clicked view to the target's onViewClicked. The nine are also kept in this
 * object's own fields, so that unbind, which may run only once, can null the target's fields and
 * then remove each listener.
 */
package com.zenratix.mvpactiviyt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

/**
 * Implements Butterknife's Unbinder, so whoever holds this binding can release the views through
 * unbind.
 */
public class CivilAffairs_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private CivilAffairs target;

  /**
   * Each ...View field holds a view that was given a click listener, kept only so unbind can clear
   * that listener after the target's matching field is already null.
   */
  private View firstReturnView;

  private View nameXView;

  private View civilOcrView;

  private View recordVideoPhotoView;

  private View btnOcrView;

  private View civilNextView;

  private View civilRecordQueryView;

  private View civilOldPeopleView;

  private View civilMylifeView;

  public CivilAffairs_ViewBinding(CivilAffairs target) {
    // The search root is the window's decor view, so this must run after the target's content view
    // is set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clickable views follow the pattern findRequiredView, castView, remember the view, attach a
   * listener; the rest use findRequiredViewAsType. A missing id or a view of another type throws
   * an exception whose message names the field, so a layout change fails here and not later as a
   * null field.
   */
  public CivilAffairs_ViewBinding(final CivilAffairs target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.first_return, "field 'firstReturn' and method 'onViewClicked'");
    target.firstReturn = Utils.castView(view, R.id.first_return, "field 'firstReturn'", TextView.class);
    firstReturnView = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has processed the first one, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onViewClicked, so the view passed in is the only thing
        // that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    target.civilTitleName = Utils.findRequiredViewAsType(source, R.id.civil_title_name, "field 'civilTitleName'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.civilRecordHu = Utils.findRequiredViewAsType(source, R.id.civil_record_hu, "field 'civilRecordHu'", ImageView.class);
    target.mainImage01 = Utils.findRequiredViewAsType(source, R.id.main_image01, "field 'mainImage01'", ImageView.class);
    target.mainImage02 = Utils.findRequiredViewAsType(source, R.id.main_image02, "field 'mainImage02'", ImageView.class);
    target.mainImage03 = Utils.findRequiredViewAsType(source, R.id.main_image03, "field 'mainImage03'", ImageView.class);
    target.civilRecordLc = Utils.findRequiredViewAsType(source, R.id.civil_record_lc, "field 'civilRecordLc'", RelativeLayout.class);
    target.civilEditName = Utils.findRequiredViewAsType(source, R.id.civil_edit_name, "field 'civilEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.name_x, "field 'nameX' and method 'onViewClicked'");
    target.nameX = Utils.castView(view, R.id.name_x, "field 'nameX'", ImageView.class);
    nameXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNameLayout = Utils.findRequiredViewAsType(source, R.id.edit_name_layout, "field 'editNameLayout'", RelativeLayout.class);
    target.civilIdnumEdit = Utils.findRequiredViewAsType(source, R.id.civil_idnum_edit, "field 'civilIdnumEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.civil_ocr, "field 'civilOcr' and method 'onViewClicked'");
    target.civilOcr = Utils.castView(view, R.id.civil_ocr, "field 'civilOcr'", ImageView.class);
    civilOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCivilLayout = Utils.findRequiredViewAsType(source, R.id.edit_civil_layout, "field 'editCivilLayout'", RelativeLayout.class);
    target.civilLayout = Utils.findRequiredViewAsType(source, R.id.civil_layout, "field 'civilLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.record_video_photo, "field 'recordVideoPhoto' and method 'onViewClicked'");
    target.recordVideoPhoto = Utils.castView(view, R.id.record_video_photo, "field 'recordVideoPhoto'", ImageView.class);
    recordVideoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userCard = Utils.findRequiredViewAsType(source, R.id.user_card, "field 'userCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ocr, "field 'btnOcr' and method 'onViewClicked'");
    target.btnOcr = Utils.castView(view, R.id.btn_ocr, "field 'btnOcr'", Button.class);
    btnOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ocrHintImg = Utils.findRequiredViewAsType(source, R.id.ocr_hint_img, "field 'ocrHintImg'", LinearLayout.class);
    target.civilBgHuLayout = Utils.findRequiredViewAsType(source, R.id.civil_bg_hu_layout, "field 'civilBgHuLayout'", RelativeLayout.class);
    target.lin01 = Utils.findRequiredViewAsType(source, R.id.lin_01, "field 'lin01'", LinearLayout.class);
    // The field rv is filled from the already_auth_view id; the field name and the id differ, so
    // trace it in the layout by the id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.already_auth_view, "field 'rv'", RecyclerView.class);
    target.authSuccessRe = Utils.findRequiredViewAsType(source, R.id.auth_success_re, "field 'authSuccessRe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.civil_next, "field 'civilNext' and method 'onViewClicked'");
    target.civilNext = Utils.castView(view, R.id.civil_next, "field 'civilNext'", Button.class);
    civilNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line uses findRequiredView with no cast, so its field must accept a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.civil_record_query, "field 'civilRecordQuery' and method 'onViewClicked'");
    // The three RadioButtons get click listeners, not check-change listeners, so onViewClicked
    // fires on every tap, including a tap on a button that is already checked.
    target.civilRecordQuery = Utils.castView(view, R.id.civil_record_query, "field 'civilRecordQuery'", RadioButton.class);
    civilRecordQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civil_old_people, "field 'civilOldPeople' and method 'onViewClicked'");
    target.civilOldPeople = Utils.castView(view, R.id.civil_old_people, "field 'civilOldPeople'", RadioButton.class);
    civilOldPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civil_mylife, "field 'civilMylife' and method 'onViewClicked'");
    target.civilMylife = Utils.castView(view, R.id.civil_mylife, "field 'civilMylife'", RadioButton.class);
    civilMylifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CivilAffairs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstReturn = null;
    target.civilTitleName = null;
    target.titlebar = null;
    target.civilRecordHu = null;
    target.mainImage01 = null;
    target.mainImage02 = null;
    target.mainImage03 = null;
    target.civilRecordLc = null;
    target.civilEditName = null;
    target.nameX = null;
    target.editNameLayout = null;
    target.civilIdnumEdit = null;
    target.civilOcr = null;
    target.editCivilLayout = null;
    target.civilLayout = null;
    target.recordVideoPhoto = null;
    target.userCard = null;
    target.btnOcr = null;
    target.ocrHintImg = null;
    target.civilBgHuLayout = null;
    target.lin01 = null;
    target.rv = null;
    target.authSuccessRe = null;
    target.civilNext = null;
    target.line = null;
    target.civilRecordQuery = null;
    target.civilOldPeople = null;
    target.civilMylife = null;

    // The listeners are detached through the views saved in this object, because the target's
    // fields were nulled just above. Removing them drops the anonymous listeners, which capture
    // the target, from the views.
    firstReturnView.setOnClickListener(null);
    firstReturnView = null;
    nameXView.setOnClickListener(null);
    nameXView = null;
    civilOcrView.setOnClickListener(null);
    civilOcrView = null;
    recordVideoPhotoView.setOnClickListener(null);
    recordVideoPhotoView = null;
    btnOcrView.setOnClickListener(null);
    btnOcrView = null;
    civilNextView.setOnClickListener(null);
    civilNextView = null;
    civilRecordQueryView.setOnClickListener(null);
    civilRecordQueryView = null;
    civilOldPeopleView.setOnClickListener(null);
    civilOldPeopleView = null;
    civilMylifeView.setOnClickListener(null);
    civilMylifeView = null;
  }
}
