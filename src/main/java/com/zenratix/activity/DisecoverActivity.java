/*
 * A screen that shows a fixed list of three titled sections of icons with captions, plus a back
 * button. onCreate inflates the layout, binds the views and builds the data in initView. The back
 * click reaches onViewClicked through the ButterKnife binding, is marked with ClickStatiscs, and
 * finishes the activity.
 */
package com.zenratix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.adapter.DiscoverAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.DiscoverItemBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.List;

public class DisecoverActivity extends BasicActivity {
    @BindView(R.id.discover_container)
    RecyclerView discoverContainer;
    @BindView(R.id.discover_container_back)
    TextView discoverContainerBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discoverlayout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Each section gets a title, a list of drawable ids and a list of captions written in matching
     * order (six, four and three entries), and the three sections are handed to DiscoverAdapter in
     * that order.
     */
    private void initView() {
        ArrayList<DiscoverItemBean> datas = new ArrayList<>();
        DiscoverItemBean item1 = new DiscoverItemBean();
        item1.setTitle("看看认证");
        // A raw List that holds Integer drawable resource ids.
        List imgList1 = new ArrayList<>();
        imgList1.add(R.drawable.discover_banli);
        imgList1.add(R.drawable.discover_renzheng);
        imgList1.add(R.drawable.discover_chaxun);
        imgList1.add(R.drawable.discover_jintie);
        imgList1.add(R.drawable.discover_zhengwu);
        imgList1.add(R.drawable.discover_jsq);

        item1.setImgList(imgList1);
        List strList1 = new ArrayList<>();
        strList1.add("民政办理");
        strList1.add("民政认证");
        strList1.add("民政查询");
        strList1.add("津贴查询");
        strList1.add("政务便民");
        strList1.add("社保计算器");
        item1.setStrList(strList1);
        datas.add(item1);

        DiscoverItemBean item2 = new DiscoverItemBean();
        item2.setTitle("生活便利");
        List imgList2 = new ArrayList<>();
        imgList2.add(R.drawable.discover_zhuge);
        imgList2.add(R.drawable.discover_wnl);
        imgList2.add(R.drawable.discover_qhb);
        imgList2.add(R.drawable.discover_cp);
        item2.setImgList(imgList2);
        List strList2 = new ArrayList<>();
        strList2.add("诸葛找房");
        strList2.add("万年历");
        strList2.add("抢红包");
        strList2.add("菜谱");
        item2.setStrList(strList2);
        datas.add(item2);

        DiscoverItemBean item3 = new DiscoverItemBean();
        item3.setTitle("交通出行");
        List imgList3 = new ArrayList<>();
        imgList3.add(R.drawable.discover_bus);
        imgList3.add(R.drawable.discover_air);
        imgList3.add(R.drawable.discover_hotail);
        item3.setImgList(imgList3);
        List strList3 = new ArrayList<>();
        strList3.add("汽车票");
        strList3.add("飞机票");
        strList3.add("酒店");
        item3.setStrList(strList3);
        datas.add(item3);


        // The adapter gets the finished list; nothing is added to it later.
        discoverContainer.setLayoutManager(new LinearLayoutManager(this));
        discoverContainer.setAdapter(new DiscoverAdapter(this, datas));
    }

    @ClickStatiscs
    @OnClick(R.id.discover_container_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so the switch has one case.
        switch (view.getId()) {
            case R.id.discover_container_back:
                finish();
                break;
        }
    }
}
