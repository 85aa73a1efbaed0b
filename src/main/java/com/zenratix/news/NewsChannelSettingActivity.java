/*
 * Lets the user edit the set of news channels, shown as two flow-laid RecyclerViews. The top one
 * holds the current channels, loaded from a saved string or else the fifteen built-in defaults.
 * The bottom one holds the built-in channels not yet chosen. Removing a current channel moves it
 * down, and it is saved only when edit mode ends. Tapping a remaining channel moves it up, saves
 * at once and posts a NewsTitileChangeEvent. Each adapter wraps one of the two shared lists, so
 * every change mutates the list and then calls notifyDataSetChanged.
 */
package com.zenratix.news;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.adapter.NewsNoAddAdapter;
import com.zenratix.adapter.NewsTitleChannelAdapter;
import com.zenratix.base.MyActivity;
import com.zenratix.eventbus.NewsTitileChangeEvent;
import com.zenratix.kankan.R;
import com.zenratix.utils.FlowLayoutManager;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.SpaceItemDecoration;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.inter.ObjInterface;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsChannelSettingActivity extends MyActivity implements NewsTitleChannelAdapter.RemoveListener, NewsNoAddAdapter.NoAddClickListener {


    @BindView(R.id.news_channel_setting_return)
    TextView newsChannelSettingReturn;
    @BindView(R.id.news_channel_titlebar)
    RelativeLayout newsChannelTitlebar;
    @BindView(R.id.news_channel_now)
    TextView newsChannelNow;
    @BindView(R.id.news_channel_edit)
    TextView newsChannelEdit;
    @BindView(R.id.news_channel_now_rv)
    RecyclerView newsChannelNowRv;
    @BindView(R.id.news_channel_container)
    RelativeLayout newsChannelContainer;
    @BindView(R.id.news_channel_no_add)
    TextView newsChannelNoAdd;
    @BindView(R.id.channel_no_add_rv)
    RecyclerView channelNoAddRv;
    /**
     * True while in edit mode; flipped only by the edit button in onViewClicked.
     */
    private boolean isEditing = false;
    private NewsTitleChannelAdapter newsTitleChannelAdapter;
    private NewsNoAddAdapter newsNoAddAdapter;
    /**
     * Channels currently chosen, in display order; the list that saveTitle persists.
     */
    private List<String> list;
    /**
     * Dereferenced in onViewClicked without a null check, so EditListener must be called before
     * the edit button is pressed.
     */
    private ObjInterface editlistener;
    /**
     * Built-in channels not in list; only added to or removed from, never persisted.
     */
    private ArrayList<String> list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newschannelsettinglayout);
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);

        initRV();
        initData();

    }

    private void initRV() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        newsChannelNowRv.setLayoutManager(flowLayoutManager);
        // Both lists use the same 6 dp gap between channel chips.
        newsChannelNowRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 6)));

        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
        channelNoAddRv.setLayoutManager(flowLayoutManager1);
        channelNoAddRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 6)));

    }

    private void initData() {
        String account = SharedPreferencesUtil.getString("account", this, "newstitle");
        // The fifteen defaults; both loops below use the bound 15, which must match this array's
        // length.
        String[] strings = {"热点", "听新闻", "推荐", "养老", "本地", "国内", "国际", "社会", "娱乐", "科学", "教育", "健康", "财经", "军事", "体育"};
        list1 = new ArrayList<>();
        // The adapter wraps list1 before list1 is filled, so both branches share it and see the
        // filled contents once it is attached.
        newsNoAddAdapter = new NewsNoAddAdapter(list1);
        newsNoAddAdapter.NoAddClick(this);
        if (account != null) {
            list = SharedPreferencesUtil.getAccountList(account);
            newsTitleChannelAdapter = new NewsTitleChannelAdapter(this, list);
            newsChannelNowRv.setAdapter(newsTitleChannelAdapter);
            // For example, a saved list of [推荐, 本地] leaves the other thirteen defaults in list1,
            // in array order.
            for (int i = 0; i < 15; i++) {
                if (!list.contains(strings[i])) {
                    list1.add(strings[i]);
                }
            }
            channelNoAddRv.setAdapter(newsNoAddAdapter);
        } else {
            // With nothing saved, list becomes all fifteen defaults, so the loop below leaves
            // list1 empty.
            list = new ArrayList<>();
            List<String> asList = Arrays.asList(strings);
            if (list != null) {
                list.clear();
                list.addAll(asList);
            } else {
                list.addAll(asList);
            }
            newsTitleChannelAdapter = new NewsTitleChannelAdapter(this, list);
            newsChannelNowRv.setAdapter(newsTitleChannelAdapter);
            for (int i = 0; i < 15; i++) {
                if (!list.contains(strings[i])) {
                    list1.add(strings[i]);
                }
            }
            channelNoAddRv.setAdapter(newsNoAddAdapter);
        }

        // Registered after either branch has created the adapter, so removal taps reach
        // removeListener.
        newsTitleChannelAdapter.addListener(this);

    }


    @OnClick({R.id.news_channel_setting_return, R.id.news_channel_edit})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.news_channel_setting_return:
                finish();
                break;
            case R.id.news_channel_edit:
                // Leaving edit mode persists the list and broadcasts the change; entering it only
                // notifies editlistener.
                if (isEditing) {
                    newsChannelEdit.setText("编辑");
                    isEditing = false;
                    editlistener.newsChannelSetting(false);
                    saveTitle();
                    EventBus.getDefault().post(new NewsTitileChangeEvent(true));

                } else {
                    newsChannelEdit.setText("完成");
                    isEditing = true;
                    editlistener.newsChannelSetting(true);
                }
                // Redraws the current list after either toggle.
                newsTitleChannelAdapter.notifyDataSetChanged();
                break;
        }

    }

    private void saveTitle() {
        // Overwrites the stored channel list with the current order as JSON.
        SharedPreferencesUtil.putAccount("newstitle", GsonUtil.parseListToJson(list));
    }

    public void EditListener(ObjInterface listener) {
        editlistener = listener;
    }

    @Override
    public void removeListener(int position) {
        // Keeps at least one channel: with a single channel left, a toast is shown instead. A
        // removed channel is appended to the end of list1 and is not saved until edit mode ends.
        if (list.size() > 1) {
            list1.add(list.get(position));
            list.remove(position);
            if (newsTitleChannelAdapter != null) {
                newsTitleChannelAdapter.notifyDataSetChanged();
            }
            if (newsNoAddAdapter != null) {
                newsNoAddAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast("列表不可完全删除");
        }

    }

    @Override
    public void clickListener(int position) {
        // The chosen channel goes to the end of the current list; unlike removal, this is saved
        // and broadcast immediately.
        list.add(list1.get(position));
        list1.remove(position);

        if (newsTitleChannelAdapter != null) {
            newsTitleChannelAdapter.notifyDataSetChanged();
        }
        if (newsNoAddAdapter != null) {
            newsNoAddAdapter.notifyDataSetChanged();
        }
        saveTitle();
        EventBus.getDefault().post(new NewsTitileChangeEvent(true));
    }

}
