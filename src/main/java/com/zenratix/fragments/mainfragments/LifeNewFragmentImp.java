/*
 * Fills the three views of the life tab: a four-column grid of top entries, a banner pager and a
 * horizontal bottom list. Each setup method binds an adapter to a list this object owns, then asks
 * AppShow for menu items under a fixed tag and swaps the list contents when the callback returns.
 * A tap on an item that has a bean goes to SuccessNative.getNative, and a tap without one falls
 * back to a fixed destination chosen by position. The pager also auto-advances: a background
 * thread sends message 1 to a Handler, which moves to the next page.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenratix.adapter.LifeNCRecyclerAdapter;
import com.zenratix.adapter.LifeNewPagerAdapter;
import com.zenratix.adapter.LifeNewTopAdapter;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.inter_face.AppShow;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LifeNewFragmentImp {

    /**
     * The activity passed in by the fragment, used for adapters, toasts and starting activities.
     */
    private Context mContext;

    /**
     * Backs the top grid adapter. The same list instance is cleared and refilled, so the adapter
     * keeps seeing it.
     */
    private List<HomeQhbBean.ResultBean> mTopList = new ArrayList<>();
    private List<HomeQhbBean.ResultBean> mTopPagerList = new ArrayList<>();
    private List<HomeQhbBean.ResultBean> mNcList = new ArrayList<>();

    /**
     * Tags passed to AppShow.dealMenu that pick which menu each view receives.
     */
    private final String lifeTopTag = "LifeTopTag";
    private final String lifePagerTag = "LifePagerTag";
    private final String lifeBottomNc = "lifeBottomNc";

    public LifeNewFragmentImp(Context context) {
        mContext = context;
    }

    public void createTopView(RecyclerView topView) {
        // Four columns; the fallback switch below covers positions 0 to 3.
        topView.setLayoutManager(new GridLayoutManager(mContext, 4));
        LifeNewTopAdapter adapter = new LifeNewTopAdapter(mContext, mTopList);
        topView.setAdapter(adapter);

        adapter.setItemClickListener(new LifeNewTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, HomeQhbBean.ResultBean bean) {
                // When the adapter passes no bean, the position alone picks the target.
                if (bean != null) {
                    SuccessNative successNative = new SuccessNative(mContext);
                    successNative.getNative(bean);
                } else {
                    // Checked once per tap. Cases 1 and 2 use it to choose between
                    // OtherUtils.smallProgram and a fallback page or app link.
                    boolean wechat = OtherUtils.isInstallWechat(mContext);
                    switch (postion) {
                        case 0:
                            OtherActivityUtil.wxPayWebview(mContext, "万年历", "https://nginx.calendar-host.example/appH5/calendar/#/");
                            break;
                        case 1:
                            if (wechat) {
                                OtherUtils.smallProgram(mContext, "gh_95fd1700c01e", "");
                            } else {
                                OtherActivityUtil.wxPayWebview(mContext, "", "https://ur.alipay.com/_5x6wgyykqCnukJPA0s2lAH");
                            }
                            break;
                        case 2:
                            if (wechat) {
                                OtherUtils.smallProgram(mContext, "gh_1221cf5490f9", "");
                            } else {

                                OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=2021002151675549");
                            }
                            break;
                        case 3:
                            InvokeMethod.invokeHome(mContext, "mineFeebBack");
                            // Positions past 3 match no case and do nothing.
                            break;
                    }
                }
            }
        });

        // The callback replaces the list's contents rather than the reference and then refreshes,
        // so each callback shows only its own result.
        AppShow.getInstance().dealMenu(lifeTopTag, new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> result) {
                mTopList.clear();
                mTopList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Set by creatPager and read by both the Handler and the scroll thread, so creatPager must run
     * before any message 1 is handled.
     */
    private ViewPager mViewPager;

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread. Here
     * that is the main thread, because the fragment builds this object in onActivityCreated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Advances one page. At the last page ViewPager clamps the index, so the pager
                // stays put unless the adapter reports more pages.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    };

    public void creatPager(ViewPager viewPager) {
        mViewPager = viewPager;
        LifeNewPagerAdapter newPagerAdapter = new LifeNewPagerAdapter(mContext, mTopPagerList);
        mViewPager.setAdapter(newPagerAdapter);

        newPagerAdapter.setBannerOnClick(new LifeNewPagerAdapter.bannerOnClick() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean bean) {
                if (bean != null) {
                    SuccessNative successNative = new SuccessNative(mContext);
                    successNative.getNative(bean);
                } else {
                    // Only position 0 has a fallback; any other position without a bean does
                    // nothing.
                    if (position == 0) {
                        //跳转支付宝 就诊卡
                        if (OtherUtils.isApplicationAvilible(mContext, "com.eg.android.AlipayGphone")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fs%2Fmedical-card-online%2Fwww%2Findex.html%3FchInfo%3DPDA01B01C01D00%26__webview_options__%3D");
                            intent.setData(uri);
                            mContext.startActivity(intent);
                        } else {
                            //跳转微信 就诊卡
                            if (OtherUtils.isApplicationAvilible(mContext, "com.tencent.mm")) {
                                OtherUtils.smallProgram(mContext, "gh_c02ba94d95e2", "pages/activity2/index/main?channel=AAEa8uDL_CLi4rjQ2mxeJFys");
                            } else {
                                ToastUtil.showToast("请先安装微信或者支付宝!");
                            }
                        }
                    }
                }
            }
        });

        AppShow.getInstance().dealMenu(lifePagerTag, new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> result) {
                mTopPagerList.clear();
                mTopPagerList.addAll(result);
                newPagerAdapter.notifyDataSetChanged();
                // A single page gets no auto-scroll. Each callback with more than one item starts
                // a sub thread that posts message 1 every 5 seconds, until the pager has left the
                // window (its page's view is gone).
                if (result.size() > 1) {
                    ThreadUtil.runOnSubThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass sleeps 5000 ms before checking, so the first page advance
                            // comes 5 seconds after the callback.
                            while (true) {
                                SystemClock.sleep(5000);
                                if (!mViewPager.isAttachedToWindow()) {
                                    return;
                                }
                                // Only the Handler's thread touches the pager; this thread just
                                // posts the message.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Horizontal list, filled the same way as the other two views.
     */
    public void creatBottomView(RecyclerView recyclerView) {
        LifeNCRecyclerAdapter ncRecyclerAdapter = new LifeNCRecyclerAdapter(mContext, mNcList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(ncRecyclerAdapter);

        ncRecyclerAdapter.setOnItemClickListener(new LifeNCRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean bean) {
                if (bean != null) {
                    SuccessNative successNative = new SuccessNative(mContext);
                    successNative.getNative(bean);
                } else {
                    // Any tap without a bean opens the same fixed web page, whatever the position.
                    OtherActivityUtil.wxPayWebview(mContext, "农业·农村", "http://tv.cctv.com/cctv17/");
                }
            }
        });

        AppShow.getInstance().dealMenu(lifeBottomNc, new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> result) {
                mNcList.clear();
                mNcList.addAll(result);
                ncRecyclerAdapter.notifyDataSetChanged();
            }
        });

    }

}
