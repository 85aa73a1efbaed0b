/*
 * Connects Dialog_Select_Area_Only_Province's title and list views to its package-private fields
 * and routes list item taps to its onItemClick. unbind undoes both. The one-argument constructor
 * searches the dialog's decor view, so it must run after the content view is set. A missing view
 * or a view of the wrong type makes the lookup throw, naming the field described in the message.
 */
package com.zenratix.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class Dialog_Select_Area_Only_Province_ViewBinding implements Unbinder {
  private Dialog_Select_Area_Only_Province target;

  private View listviewView;

  public Dialog_Select_Area_Only_Province_ViewBinding(Dialog_Select_Area_Only_Province target) {
    // Uses the whole window as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public Dialog_Select_Area_Only_Province_ViewBinding(final Dialog_Select_Area_Only_Province target,
      View source) {
    this.target = target;

    View view;
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", ListView.class);
    // A private reference is kept so unbind can still detach the listener after the target's
    // listview field is nulled.
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the adapter view, row view, position and id through unchanged.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Select_Area_Only_Province target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a failure further on still leaves
    // the binding marked as cleared.
    this.target = null;

    target.textview = null;
    target.listview = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;
  }
}
