/*
 * Connects Dialog_Bottom_Address to its views. The constructor finds each required view in the
 * given root and stores it in the dialog's field. Clicks on the close button and the four headers
 * go to onViewClicked, and text changes on the second and third headers go to afterTextChanged.
 * The binding keeps its own references to the views and watchers, so unbind can detach every
 * listener and null every field, after which the binding cannot be used again.
 */
package com.zenratix.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Bottom_Address_ViewBinding implements Unbinder {
  private Dialog_Bottom_Address target;

  private View closeAddressView;
  private View oneAddressView;
  private View twoAddressView;
  private TextWatcher twoAddressTextWatcher;
  private View threeAddressView;
  private TextWatcher threeAddressTextWatcher;
  private View fourAddressView;

  /**
   * Uses the dialog window's decor view as the root, so the content view must already be set when
   * this runs.
   */
  public Dialog_Bottom_Address_ViewBinding(Dialog_Bottom_Address target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Bottom_Address_ViewBinding(final Dialog_Bottom_Address target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and methods in that error.
    view = Utils.findRequiredView(source, R.id.close_address, "field 'mCloseAddress' and method 'onViewClicked'");
    target.mCloseAddress = Utils.castView(view, R.id.close_address, "field 'mCloseAddress'", ImageView.class);
    closeAddressView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a further click that
    // arrives while one is already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_address, "field 'mOneAddress' and method 'onViewClicked'");
    target.mOneAddress = Utils.castView(view, R.id.one_address, "field 'mOneAddress'", TextView.class);
    oneAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second and third headers each get both a click listener and a text watcher, since the
    // dialog listens for both on them.
    view = Utils.findRequiredView(source, R.id.two_address, "field 'mTwoAddress', method 'onViewClicked', and method 'afterTextChanged'");
    target.mTwoAddress = Utils.castView(view, R.id.two_address, "field 'mTwoAddress'", TextView.class);
    twoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only afterTextChanged forwards to the dialog; the other two callbacks are empty because the
    // dialog handles only that phase.
    twoAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(twoAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.three_address, "field 'mThreeAddress', method 'onViewClicked', and method 'afterTextChanged'");
    target.mThreeAddress = Utils.castView(view, R.id.three_address, "field 'mThreeAddress'", TextView.class);
    threeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    threeAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(threeAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.four_address, "field 'mFourAddress' and method 'onViewClicked'");
    target.mFourAddress = Utils.castView(view, R.id.four_address, "field 'mFourAddress'", TextView.class);
    fourAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list has no listeners, so it is only found and cast in one step.
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressList'", ListView.class);
  }

  @Override
  public void unbind() {
    Dialog_Bottom_Address target = this.target;
    // A second call to unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled, so dialog code that touches them after unbinding will
    // hit null.
    target.mCloseAddress = null;
    target.mOneAddress = null;
    target.mTwoAddress = null;
    target.mThreeAddress = null;
    target.mFourAddress = null;
    target.mAddressList = null;

    // Each listener is removed from the view it was set on before the stored references are
    // dropped. The watchers are removed with the same instances that were added.
    closeAddressView.setOnClickListener(null);
    closeAddressView = null;
    oneAddressView.setOnClickListener(null);
    oneAddressView = null;
    ((TextView) twoAddressView).removeTextChangedListener(twoAddressTextWatcher);
    twoAddressTextWatcher = null;
    twoAddressView.setOnClickListener(null);
    twoAddressView = null;
    ((TextView) threeAddressView).removeTextChangedListener(threeAddressTextWatcher);
    threeAddressTextWatcher = null;
    threeAddressView.setOnClickListener(null);
    threeAddressView = null;
    fourAddressView.setOnClickListener(null);
    fourAddressView = null;
  }
}
