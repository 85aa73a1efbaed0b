/*
 * Connects XMLYSearchActivity to its layout. Each bound field is looked up by id in the source
 * view and cast to its declared type. Four clickable views forward their clicks to onViewClicked,
 * and those views are also kept here so unbind can detach their listeners. unbind then clears
 * every field and may be called only once.
 */
package com.zenratix.utilactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class XMLYSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private XMLYSearchActivity target;

  private View xmlySearchBackView;

  private View searchXmlyBtView;

  private View inputDeletView;

  /**
   * Kept only here because search_history_del has a click handler but no field in the activity.
   */
  private View searchHistoryDelView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public XMLYSearchActivity_ViewBinding(XMLYSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XMLYSearchActivity_ViewBinding(final XMLYSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.xmly_search_back, "field 'xmlySearchBack' and method 'onViewClicked'");
    target.xmlySearchBack = Utils.castView(view, R.id.xmly_search_back, "field 'xmlySearchBack'", ImageView.class);
    xmlySearchBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending. It
    // hands the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.xmlySearch = Utils.findRequiredViewAsType(source, R.id.xmly_search, "field 'xmlySearch'", RelativeLayout.class);
    target.searchTj = Utils.findRequiredViewAsType(source, R.id.search_tj, "field 'searchTj'", TextView.class);
    target.xmlyTjRv = Utils.findRequiredViewAsType(source, R.id.xmly_tj_rv, "field 'xmlyTjRv'", RecyclerView.class);
    target.xmlySearchRv = Utils.findRequiredViewAsType(source, R.id.xmly_search_rv, "field 'xmlySearchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_xmly_bt, "field 'searchXmlyBt' and method 'onViewClicked'");
    target.searchXmlyBt = Utils.castView(view, R.id.search_xmly_bt, "field 'searchXmlyBt'", TextView.class);
    searchXmlyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xmlySearchEt = Utils.findRequiredViewAsType(source, R.id.xmly_search_et, "field 'xmlySearchEt'", EditText.class);
    target.tjContainer = Utils.findRequiredViewAsType(source, R.id.tj_container, "field 'tjContainer'", RelativeLayout.class);
    target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", RecyclerView.class);
    target.searchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'searchHistoryContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.input_delet, "field 'inputDelet' and method 'onViewClicked'");
    target.inputDelet = Utils.castView(view, R.id.input_delet, "field 'inputDelet'", ImageView.class);
    inputDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    target.wntjRv = Utils.findRequiredViewAsType(source, R.id.wntj_rv, "field 'wntjRv'", RecyclerView.class);
    target.nodataScroll = Utils.findRequiredViewAsType(source, R.id.nodata_scroll, "field 'nodataScroll'", NestedScrollView.class);
    // Only the click is bound here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.search_history_del, "method 'onViewClicked'");
    searchHistoryDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XMLYSearchActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xmlySearchBack = null;
    target.xmlySearch = null;
    target.searchTj = null;
    target.xmlyTjRv = null;
    target.xmlySearchRv = null;
    target.searchXmlyBt = null;
    target.xmlySearchEt = null;
    target.tjContainer = null;
    target.searchHistoryRv = null;
    target.searchHistoryContainer = null;
    target.inputDelet = null;
    target.searchTxt = null;
    target.wntjRv = null;
    target.nodataScroll = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    xmlySearchBackView.setOnClickListener(null);
    xmlySearchBackView = null;
    searchXmlyBtView.setOnClickListener(null);
    searchXmlyBtView = null;
    inputDeletView.setOnClickListener(null);
    inputDeletView = null;
    searchHistoryDelView.setOnClickListener(null);
    searchHistoryDelView = null;
  }
}
