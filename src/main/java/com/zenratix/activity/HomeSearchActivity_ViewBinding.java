/*
 * Connects HomeSearchActivity's fields to views in its layout and sends clicks on three of them to
 * onViewClicked. ButterKnife.bind on the activity builds this class, which looks up every view by
 * id under a root view. If a required view is missing or has the wrong type, the lookup throws, so
 * the layout and the activity's fields must stay in step. The three clickable views are kept in
 * private fields so unbind can remove their listeners after clearing the activity's fields. unbind
 * works once per binding, because it nulls target before anything else.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    /**
     * These three fields keep the views that get listeners; unbind needs them because the
     * activity's own fields are nulled first.
     */
    private View view2131296969;

    private View view2131296966;

    private View view2131296964;

    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        // The window's decor view is used as the root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        target.homeSearchEt = Utils.findRequiredViewAsType(source, R.id.home_search_et, "field 'homeSearchEt'", EditText.class);
        // This view is both a field and a click source: it is found as a plain View, cast to
        // ImageView, then given the listener.
        view = Utils.findRequiredView(source, R.id.home_search_input_delet, "field 'homeSearchInputDelet' and method 'onViewClicked'");
        target.homeSearchInputDelet = Utils.castView(view, R.id.home_search_input_delet, "field 'homeSearchInputDelet'", ImageView.class);
        view2131296969 = view;
        // The listener passes the clicked view on, and onViewClicked switches on its id to pick
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", RelativeLayout.class);
        // homeSearchBt is bound the same way; its click routes to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.home_search_bt, "field 'homeSearchBt' and method 'onViewClicked'");
        target.homeSearchBt = Utils.castView(view, R.id.home_search_bt, "field 'homeSearchBt'", TextView.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
        target.homeSearchTxt = Utils.findRequiredViewAsType(source, R.id.home_search_txt, "field 'homeSearchTxt'", TextView.class);
        // homeSearchDel is the third view wired to onViewClicked; no other view here gets a
        // listener.
        view = Utils.findRequiredView(source, R.id.home_search_del, "field 'homeSearchDel' and method 'onViewClicked'");
        target.homeSearchDel = Utils.castView(view, R.id.home_search_del, "field 'homeSearchDel'", TextView.class);
        view2131296964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are only typed lookups with no listener, so unbind just nulls their
        // fields.
        target.homeSearchTxtContainer = Utils.findRequiredViewAsType(source, R.id.home_search_txt_container, "field 'homeSearchTxtContainer'", RelativeLayout.class);
        target.homeSearchRv = Utils.findRequiredViewAsType(source, R.id.home_search_rv, "field 'homeSearchRv'", RecyclerView.class);
        target.homeSearchContainer = Utils.findRequiredViewAsType(source, R.id.home_search_container, "field 'homeSearchContainer'", RelativeLayout.class);
        target.homeSearchTj = Utils.findRequiredViewAsType(source, R.id.home_search_tj, "field 'homeSearchTj'", TextView.class);
        target.homeTjRv = Utils.findRequiredViewAsType(source, R.id.home_tj_rv, "field 'homeTjRv'", RecyclerView.class);
        target.tjContainer = Utils.findRequiredViewAsType(source, R.id.tj_container, "field 'tjContainer'", RelativeLayout.class);
        target.searchLv = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'searchLv'", ListView.class);
        target.searchDataContainer = Utils.findRequiredViewAsType(source, R.id.search_data_container, "field 'searchDataContainer'", RelativeLayout.class);
        target.defaltDataContainer = Utils.findRequiredViewAsType(source, R.id.defalt_data_container, "field 'defaltDataContainer'", RelativeLayout.class);
        target.homeHotPromotionRv = Utils.findRequiredViewAsType(source, R.id.home_hot_promotion_rv, "field 'homeHotPromotionRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeSearchActivity target = this.target;
        // A second unbind, or one after target was cleared, fails here instead of touching views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeSearchEt = null;
        target.homeSearchInputDelet = null;
        target.homeSearch = null;
        target.homeSearchBt = null;
        target.firstLayout = null;
        target.homeSearchTxt = null;
        target.homeSearchDel = null;
        target.homeSearchTxtContainer = null;
        target.homeSearchRv = null;
        target.homeSearchContainer = null;
        target.homeSearchTj = null;
        target.homeTjRv = null;
        target.tjContainer = null;
        target.searchLv = null;
        target.searchDataContainer = null;
        target.defaltDataContainer = null;
        target.homeHotPromotionRv = null;

        // Each listener keeps a reference to the activity, so it is removed before the view
        // reference is dropped.
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
    }
}
