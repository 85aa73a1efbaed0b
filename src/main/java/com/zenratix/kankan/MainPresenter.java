/*
 * Sets up the main screen's four-page ViewPager and lets EventManager switch pages from elsewhere.
 * It also runs a one-minute loop that uploads the statistics buffered in Constans.list. Each
 * statistic call queues the next one through the main-thread handler, so a single call starts a
 * loop that keeps running.
 */
package com.zenratix.kankan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zenratix.adapter.MainFragmentPagerAdapter;
import com.zenratix.basemvp.Presenter;
import com.zenratix.basemvp.View;
import com.zenratix.fragments.mainfragments.HomeFragment;
import com.zenratix.fragments.mainfragments.KanKanFragment;
import com.zenratix.fragments.mainfragments.LifeFragment;
import com.zenratix.fragments.mainfragments.MineFragment;
import com.zenratix.inter_face.SetPagerItem;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.network.schedulers.BaseSchedulerProvider;
import com.zenratix.step_count.EventManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends Presenter {

    /**
     * Rebuilt on every addFragment call; the pager adapter receives this list.
     */
    private ArrayList<Fragment> fragmentList;

    public MainPresenter(MainModel m, View v, BaseSchedulerProvider baseSchedulerProvider) {
        super(m, v, baseSchedulerProvider);
    }

    /**
     * 添加fragment
     *
     * @param activity 当前activity
     * @param viewPager viewpager
     */
    public void addFragment(Context activity, ViewPager viewPager) {
        // The context must be a MainActivity, because its support FragmentManager is taken through
        // a cast below.
        fragmentList = new ArrayList<>();

        HomeFragment f1 = new HomeFragment();
        KanKanFragment f2 = new KanKanFragment();
        LifeFragment f3 = new LifeFragment();
        MineFragment f4 = new MineFragment();

        // The order here sets the page indexes: Home 0, KanKan 1, Life 2, Mine 3.
        // setCurrentFragment and the EventManager callback use these indexes.
        fragmentList.add(f1);
        fragmentList.add(f2);
        fragmentList.add(f3);
        fragmentList.add(f4);

        FragmentManager fragmentManager = ((MainActivity) activity).getSupportFragmentManager();

        MainFragmentPagerAdapter mAdapter = new MainFragmentPagerAdapter(fragmentManager, fragmentList);

        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 3 keeps the current page plus three others alive, so none of the four
        // fragments is destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(3);
        mAdapter.notifyDataSetChanged();
        // Lets other code select a page by index, using the order the pages were added.
        EventManager.getPagerItem(new SetPagerItem() {
            @Override
            public void pagerItem(int i) {
                viewPager.setCurrentItem(i);
            }
        });
    }

    /**
     * 设置当前显示的fragment
     *
     * @param viewPager viewpager
     * @param index     页面下标
     */
    public void setCurrentFragment(ViewPager viewPager, int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Bound to the main looper so each delayed tick, and the retry it schedules, runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            statistic();
        }
    };

    /**
     * Sends the whole buffered list as one JSON body, then always schedules the next run, even
     * when the list is empty.
     */
    public void statistic() {
        Request request = RetrofitManager.getNewsRequest().create(Request.class);
        if (Constans.list.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(Constans.list);
            // The count is taken before sending so that only the entries sent are removed. If 5
            // are sent and 2 are added while the request runs, the first 5 are cleared and the 2
            // stay.
            final int count = Constans.list.size();
            request.statistics(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // Math.min keeps the range valid if the list shrank during the request.
                        Constans.list.subList(0, Math.min(count, Constans.list.size())).clear();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On failure the list is left unchanged, so the same entries are sent again on
                    // the next tick.
                    ToastUtil.showToast(t.getMessage());
                }
            });
        }

        // 每分钟上传一次统计
        handler.removeMessages(1);
        // Removing pending message 1 first leaves one scheduled tick, even when statistic is also
        // called directly. The delay is 60 000 ms.
        handler.sendEmptyMessageDelayed(1, 1000 * 60);
    }

}
