/*
 * Connects a FeedBackActivity to its layout. The constructor looks up each required view by
 * resource ID, casts it into the matching field of the activity, and attaches listeners: text
 * edits in the feedback box go to target.afterTextChanged, and clicks on ten views go to
 * target.onClick. The view7f... fields keep the views that received listeners, so unbind can later
 * detach exactly those listeners. unbind may run only once after construction; it nulls the
 * activity's view fields and clears the listeners, whose anonymous classes capture target.
 */
package com.zenratix.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which also marks this binding as cleared.
   */
  private FeedBackActivity target;

  /**
   * The feedback EditText and the watcher added to it. The watcher is kept because
   * removeTextChangedListener needs the same instance that was added.
   */
  private View view7f09021e;

  private TextWatcher view7f09021eTextWatcher;

  /**
   * Each of these fields holds one view that got a click listener, so unbind can reach it again.
   */
  private View view7f090adf;

  private View view7f090ae9;

  private View view7f090aea;

  private View view7f090aeb;

  private View view7f090bda;

  private View view7f090bdb;

  private View view7f090bdc;

  private View view7f090bdd;

  private View view7f0902a2;

  private View view7f090006;

  /**
   * Uses the window's decor view as the root for every lookup, so the content view must already be
   * set when this runs.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required ID missing from the layout, or a view of the wrong class, raises an exception that
   * names the described field. The screen then fails during binding instead of later with a null
   * field.
   */
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one step; it is used where the view needs no
    // listener.
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_back, "field 'feedBack' and method 'afterTextChanged'");
    target.feedBack = Utils.castView(view, R.id.feed_back, "field 'feedBack'", EditText.class);
    view7f09021e = view;
    // Only afterTextChanged forwards to the activity. The other two callbacks must exist to
    // satisfy the TextWatcher interface, and they do nothing.
    view7f09021eTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09021eTextWatcher);
    view = Utils.findRequiredView(source, R.id.submit_feed_back, "field 'submitFeedBack' and method 'onClick'");
    target.submitFeedBack = Utils.castView(view, R.id.submit_feed_back, "field 'submitFeedBack'", Button.class);
    view7f090adf = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener calls the same target.onClick, so the passed view p0 is the only
        // thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    target.feedBackLength = Utils.findRequiredViewAsType(source, R.id.feed_back_length, "field 'feedBackLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suggest_01, "field 'mSuggest01' and method 'onClick'");
    target.mSuggest01 = Utils.castView(view, R.id.suggest_01, "field 'mSuggest01'", TextView.class);
    view7f090ae9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_02, "field 'mSuggest02' and method 'onClick'");
    target.mSuggest02 = Utils.castView(view, R.id.suggest_02, "field 'mSuggest02'", TextView.class);
    view7f090aea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_03, "field 'mSuggest03' and method 'onClick'");
    target.mSuggest03 = Utils.castView(view, R.id.suggest_03, "field 'mSuggest03'", TextView.class);
    view7f090aeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_image_01, "field 'mUpImage01' and method 'onClick'");
    target.mUpImage01 = Utils.castView(view, R.id.up_image_01, "field 'mUpImage01'", ImageView.class);
    view7f090bda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_image_02, "field 'mUpImage02' and method 'onClick'");
    target.mUpImage02 = Utils.castView(view, R.id.up_image_02, "field 'mUpImage02'", ImageView.class);
    view7f090bdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_image_03, "field 'mUpImage03' and method 'onClick'");
    target.mUpImage03 = Utils.castView(view, R.id.up_image_03, "field 'mUpImage03'", ImageView.class);
    view7f090bdc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_image_04, "field 'mUpImage04' and method 'onClick'");
    target.mUpImage04 = Utils.castView(view, R.id.up_image_04, "field 'mUpImage04'", ImageView.class);
    view7f090bdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneWechat = Utils.findRequiredViewAsType(source, R.id.phone_wechat, "field 'mPhoneWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'onClick'");
    target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", TextView.class);
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.feedBackTip = Utils.findRequiredViewAsType(source, R.id.feed_back_tip, "field 'feedBackTip'", ImageView.class);
    // about_return is bound only for its click and has no field in the activity, so unbind clears
    // only its listener.
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    view7f090006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is read and cleared before anything else, so a second call throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field of the activity, so it keeps no references to views after unbinding.
    target.titlebarName = null;
    target.feedBack = null;
    target.submitFeedBack = null;
    target.feedBackLength = null;
    target.mSuggest01 = null;
    target.mSuggest02 = null;
    target.mSuggest03 = null;
    target.mUpImage01 = null;
    target.mUpImage02 = null;
    target.mUpImage03 = null;
    target.mUpImage04 = null;
    target.mPhoneWechat = null;
    target.mHelp = null;
    target.feedBackTip = null;

    ((TextView) view7f09021e).removeTextChangedListener(view7f09021eTextWatcher);
    view7f09021eTextWatcher = null;
    view7f09021e = null;
    // Setting each click listener to null drops the anonymous listener that holds target.
    view7f090adf.setOnClickListener(null);
    view7f090adf = null;
    view7f090ae9.setOnClickListener(null);
    view7f090ae9 = null;
    view7f090aea.setOnClickListener(null);
    view7f090aea = null;
    view7f090aeb.setOnClickListener(null);
    view7f090aeb = null;
    view7f090bda.setOnClickListener(null);
    view7f090bda = null;
    view7f090bdb.setOnClickListener(null);
    view7f090bdb = null;
    view7f090bdc.setOnClickListener(null);
    view7f090bdc = null;
    view7f090bdd.setOnClickListener(null);
    view7f090bdd = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f090006.setOnClickListener(null);
    view7f090006 = null;
  }
}
