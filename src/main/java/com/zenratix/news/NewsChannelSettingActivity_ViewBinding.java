/*
 * Binds NewsChannelSettingActivity's views in the Butter Knife manner. The constructor looks up
 * each required view by id in the source view, casts it and assigns it to the activity's field.
 * The return and edit views are wired to onViewClicked through debouncing click listeners. Those
 * two views are kept in fields so unbind can detach their listeners after it nulls the activity's
 * fields. A second unbind throws IllegalStateException.
 */
package com.zenratix.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class NewsChannelSettingActivity_ViewBinding implements Unbinder {
    private NewsChannelSettingActivity target;

    private View newsChannelSettingReturnView;
    private View newsChannelEditView;

    public NewsChannelSettingActivity_ViewBinding(NewsChannelSettingActivity target) {
        // The default source is the window's decor view, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public NewsChannelSettingActivity_ViewBinding(final NewsChannelSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a lookup failure for this
        // id identifies what needed it.
        view = Utils.findRequiredView(source, R.id.news_channel_setting_return, "field 'newsChannelSettingReturn' and method 'onViewClicked'");
        target.newsChannelSettingReturn = Utils.castView(view, R.id.news_channel_setting_return, "field 'newsChannelSettingReturn'", TextView.class);
        newsChannelSettingReturnView = view;
        // Debouncing keeps rapid repeat taps from triggering onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that only need a field are found and cast in one step.
        target.newsChannelTitlebar = Utils.findRequiredViewAsType(source, R.id.news_channel_titlebar, "field 'newsChannelTitlebar'", RelativeLayout.class);
        target.newsChannelNow = Utils.findRequiredViewAsType(source, R.id.news_channel_now, "field 'newsChannelNow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.news_channel_edit, "field 'newsChannelEdit' and method 'onViewClicked'");
        target.newsChannelEdit = Utils.castView(view, R.id.news_channel_edit, "field 'newsChannelEdit'", TextView.class);
        newsChannelEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.newsChannelNowRv = Utils.findRequiredViewAsType(source, R.id.news_channel_now_rv, "field 'newsChannelNowRv'", RecyclerView.class);
        target.newsChannelContainer = Utils.findRequiredViewAsType(source, R.id.news_channel_container, "field 'newsChannelContainer'", RelativeLayout.class);
        target.newsChannelNoAdd = Utils.findRequiredViewAsType(source, R.id.news_channel_no_add, "field 'newsChannelNoAdd'", TextView.class);
        target.channelNoAddRv = Utils.findRequiredViewAsType(source, R.id.channel_no_add_rv, "field 'channelNoAddRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsChannelSettingActivity target = this.target;
        // target is nulled before clearing, so a repeated call is detected here rather than
        // running into nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsChannelSettingReturn = null;
        target.newsChannelTitlebar = null;
        target.newsChannelNow = null;
        target.newsChannelEdit = null;
        target.newsChannelNowRv = null;
        target.newsChannelContainer = null;
        target.newsChannelNoAdd = null;
        target.channelNoAddRv = null;

        // Detaching the listeners drops the anonymous classes that reference target.
        newsChannelSettingReturnView.setOnClickListener(null);
        newsChannelSettingReturnView = null;
        newsChannelEditView.setOnClickListener(null);
        newsChannelEditView = null;
    }
}
