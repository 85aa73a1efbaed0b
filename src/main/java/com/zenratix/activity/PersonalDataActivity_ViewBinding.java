/*
 * Connects PersonalDataActivity's title TextView and list field to their views and sends clicks on
 * the return and exit-account views to its onClick. unbind undoes all of this and can run only
 * once.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View view7f090006;

  private View view7f090206;

  /**
   * Uses the window's decor view as the root for view lookups.
   */
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.titlebarName = Utils.findRequiredViewAsType(source, R.id.titlebar_name, "field 'titlebarName'", TextView.class);
    target.personalDataListview = Utils.findRequiredViewAsType(source, R.id.personal_data_listview, "field 'personalDataListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.about_return, "method 'onClick'");
    view7f090006 = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_current_account, "method 'onClick'");
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarName = null;
    target.personalDataListview = null;

    view7f090006.setOnClickListener(null);
    view7f090006 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
  }
}
