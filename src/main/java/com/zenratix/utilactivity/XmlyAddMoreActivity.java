/*
 * Lets the user edit their channel subscriptions using two flowing lists. The upper list holds
 * subscribed names (strings) and the lower list holds the remaining names from the channel_list
 * resource (list). Both lists come from the JSON list stored under "xmlychannel". The activity
 * listens to both adapters, and they share its two lists, so every move changes a list in place
 * and then refreshes both adapters. Tapping a lower entry subscribes it and saves immediately.
 * Tapping an upper entry unsubscribes it only in edit mode, and those removals are saved when edit
 * mode is switched off.
 */
package com.zenratix.utilactivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.zenratix.adapter.XmlyChannelAdapter;
import com.zenratix.adapter.XmlyChannelAdapter1;
import com.zenratix.base.MyActivity;
import com.zenratix.eventbus.AddEvent;
import com.zenratix.kankan.R;
import com.zenratix.utils.FlowLayoutManager;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.SpaceItemDecoration;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑订阅频道栏目
 */
public class XmlyAddMoreActivity extends MyActivity implements XmlyChannelAdapter.AddMoreListener, XmlyChannelAdapter1.AddMoreListener1 {


    @BindView(R.id.about_return)
    TextView aboutReturn;
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.xmly_more_titlebar)
    RelativeLayout xmlyMoreTitlebar;
    @BindView(R.id.channel_now)
    TextView channelNow;
    @BindView(R.id.channel_now_rv)
    RecyclerView channelNowRv;
    @BindView(R.id.channel_container)
    RelativeLayout channelContainer;
    @BindView(R.id.channel_no_add)
    TextView channelNoAdd;
    @BindView(R.id.channel_no_add_rv)
    RecyclerView channelNoAddRv;
    @BindView(R.id.channel_edit)
    TextView channelEdit;
    private XmlyChannelAdapter xmlyChannelAdapter;
    private XmlyChannelAdapter1 xmlyChannelAdapter1;
    /**
     * Toggled by the channel_edit view; while false, taps on subscribed channels are ignored.
     */
    private boolean isEdit = false;
    /**
     * Unsubscribed channel names; the list object that backs xmlyChannelAdapter1.
     */
    private ArrayList<String> list;
    /**
     * Subscribed channel names in display and save order; backs xmlyChannelAdapter, and removals
     * never take it below one entry.
     */
    private List<String> strings;
    /**
     * Told about edit-mode changes; must be set through setIsEdite before the edit button is first
     * pressed, since onViewClicked calls it unguarded.
     */
    private EditListener editlistener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmly_add_more_layout);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, 0xFF086CD6);
        initRV();
    }

    private void initRV() {
        String xmlychannel = SharedPreferencesUtil.getString("xmly", this, "xmlychannel");
        // With nothing stored (null or whitespace only), every resource channel counts as
        // subscribed and the unsubscribed list starts empty.
        if (StrUtil.isBlank(xmlychannel)) {
            String[] strings1 = getApplication().getResources().getStringArray(R.array.channel_list);
            strings = new ArrayList<>();
            for (int i = 0; i < strings1.length; i++) {
                strings.add(strings1[i]);
            }

            list = new ArrayList<>();

        } else {

            // The TypeToken carries the generic List<String> type so Gson can build a list of
            // strings from the stored JSON array.
            Type type = new TypeToken<List<String>>() {
            }.getType();

            strings = GsonUtil.parseJsonToList(xmlychannel, type);
            String[] strings1 = getApplication().getResources().getStringArray(R.array.channel_list);
            list = new ArrayList<>();
            // Unsubscribed is the resource array minus the saved names, in resource order; e.g.
            // resources [A, B, C] and saved ["C", "A"] give strings [C, A] and list [B].
            for (int i = 0; i < strings1.length; i++) {
                if (!strings.contains(strings1[i])) {
                    list.add(strings1[i]);
                }
            }


        }


        // Each RecyclerView gets its own FlowLayoutManager because a LayoutManager can be attached
        // to only one RecyclerView at a time.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        channelNowRv.setLayoutManager(flowLayoutManager);
        // Item spacing is 6dp, converted to pixels for the current screen density.
        channelNowRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 6)));
        xmlyChannelAdapter = new XmlyChannelAdapter(this, strings);
        xmlyChannelAdapter.addListener(this);
        channelNowRv.setAdapter(xmlyChannelAdapter);

        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
        channelNoAddRv.setLayoutManager(flowLayoutManager1);
        channelNoAddRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 6)));
        xmlyChannelAdapter1 = new XmlyChannelAdapter1(this, list);
        channelNoAddRv.setAdapter(xmlyChannelAdapter1);
        xmlyChannelAdapter1.addListener(this);

    }

    /**
     * Called by XmlyChannelAdapter with the tapped index into strings; outside edit mode the tap
     * does nothing.
     */
    @Override
    public void addMorelistener(int position) {
        if (isEdit) {
            String string = strings.get(position);
            // The last subscribed channel stays put and a toast is shown; e.g. strings [C] with
            // list [A, B] is left unchanged.
            if (strings.size() > 1) {
                list.add(string);
                strings.remove(position);
            } else {
                ToastUtil.showToast("列表不可全部删除");
            }

            // Both adapters are refreshed because an item leaves one shared list and joins the
            // other; nothing is saved until edit mode ends.
            xmlyChannelAdapter.notifyDataSetChanged();
            xmlyChannelAdapter1.notifyDataSetChanged();

        }
    }


    @OnClick({R.id.about_return, R.id.channel_edit})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                // Posted sticky so a subscriber that registers after this activity finishes still
                // receives it.
                EventBus.getDefault().postSticky(new AddEvent(true));
                this.finish();
                break;
            case R.id.channel_edit:

                if (!isEdit) {
                    isEdit = true;
                    channelEdit.setText("完成");
                    editlistener.isedit(true);
                } else {
                    editlistener.isedit(false);
                    channelEdit.setText("编辑");
                    isEdit = false;
                    // Leaving edit mode persists whatever removals were made while it was on.
                    saveChannelList();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fires for every key press, not only back, and still defers to super so back behaves as
        // usual.
        EventBus.getDefault().postSticky(new AddEvent(true));
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies strings in order, serialises the copy to JSON and stores it under the "xmlychannel"
     * key that initRV reads back.
     */
    private void saveChannelList() {
        ArrayList<String> ids = new ArrayList<>();
        if (strings.size() != 0) {
            for (int i = 0; i < strings.size(); i++) {
                ids.add(strings.get(i));
            }
        }

        String xmlychannel = GsonUtil.parseListToJson(ids);

        SharedPreferencesUtil.putXMLY("xmlychannel", xmlychannel);

    }

    @Override
    public void addMorelistener1(int position) {
        String string = list.get(position);
        strings.add(string);
        list.remove(position);
        xmlyChannelAdapter.notifyDataSetChanged();
        xmlyChannelAdapter1.notifyDataSetChanged();
        saveChannelList();
    }

    public void setIsEdite(EditListener editlistener) {
        this.editlistener = editlistener;
    }

    public interface EditListener {
        void isedit(boolean isedit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
