/*
 * Fills the home screen's widgets: two icon grids, a swiping banner pager, a title-bar image and a
 * record summary. Each fill method first gives an adapter an empty list plus local icon and text
 * arrays. It then asks AppShow.dealMenu for a named menu, and the callback replaces that list's
 * contents in place and notifies the adapter. Click handlers pass menu-supplied items to
 * SuccessNative.getNative and route null items by position. fillPager stores its pager in
 * mViewPager, which the main-thread handler and a background loop share to auto-advance pages.
 * getKkzsData fetches the latest record and switches which layouts are visible.
 */
package com.zenratix.fragments.mainfragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenratix.activity.DisecoverActivity;
import com.zenratix.adapter.HomeCenterAdapter;
import com.zenratix.adapter.HomeTopMainNewAdapter;
import com.zenratix.adapter.WeibaoAdapter;
import com.zenratix.app.MyApplication;
import com.zenratix.basemvp.Presenter;
import com.zenratix.basemvp.View;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.RecordResultBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.inter_face.AppShow;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.schedulers.BaseSchedulerProvider;
import com.zenratix.utils.AES;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.KKConfig;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentPresenter extends Presenter{
    private HomeFragmentModel model;
    /**
     * Backing list for the WeibaoAdapter built in fillPager, shared by reference, so clearing and
     * refilling it in place lets the adapter show the new items without being rebuilt.
     */
    private List<HomeQhbBean.ResultBean> mTopPagerList = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * Bound to the main looper so the background auto-advance loop can move the pager without
     * touching views off the UI thread; message 1 moves mViewPager one page forward.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // An index past the last page is clamped by ViewPager, so whether paging wraps
                // around depends on the count WeibaoAdapter reports.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
            }
        }
    };
    /**
     * Keeps a typed reference to the model besides the one handed to the base Presenter.
     */
    public HomeFragmentPresenter(HomeFragmentModel model, View view, BaseSchedulerProvider schedulerProvider) {
        super(model, view, schedulerProvider);
        this.model=model;
    }
    /**
     * Sets up the four-column top grid from the homefg_rv_text labels and the four mz_home icons,
     * then binds the title-bar banner image and its click from the HomeActivityMenuVB menu.
     */
    public void filllayout(final Activity context, RecyclerView homefg_rv, final ImageView title_bar_image) {
        String[] stringArray = MyApplication.context.getResources().getStringArray(R.array.homefg_rv_text);
        int icons[] = new int[]{R.drawable.mz_home_01,R.drawable.mz_home_02,R.drawable.mz_home_03,R.drawable.mz_home_04};
        homefg_rv.setLayoutManager(new GridLayoutManager(context,4));
        // The HomeTopMenu callback mutates this same instance, which the adapter also holds, so
        // notifyDataSetChanged is enough to show the new items.
        List<HomeQhbBean.ResultBean> topList = new ArrayList<>();
        final HomeTopMainNewAdapter adapter = new HomeTopMainNewAdapter(context,topList,icons,stringArray);
        homefg_rv.setAdapter(adapter);
        AppShow.getInstance().dealMenu("HomeTopMenu", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> list) {
                topList.clear();
                topList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new HomeTopMainNewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int clickPostion, HomeQhbBean.ResultBean result) {
                if(result==null){//本地默认数据
                    // Positions 0 to 3 match the four local icons; any other position with a null
                    // item does nothing.
                    switch (clickPostion){
                        case 0:
                            AppRouter.routerJump(context, "民政办理");
                            break;
                        case 1:
                            AppRouter.routerJump(context, "民政认证");
                            break;
                        case 2:
                            AppRouter.routerJump(context, "民政查询");
                            break;
                        case 3:
                            // In debug builds the fourth tile opens this app's store page through
                            // a market: URI instead of the routed page; startActivity throws
                            // ActivityNotFoundException when no installed app handles that URI.
                            if (KKConfig.DEBUG){
                                String url = "market://details?id=" + context.getPackageName();
                                Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(appStore);
                            }else {
                                AppRouter.routerJump(context, "电子医保卡");
                            }
                            break;
                    }
                }else {//取的tag的数据
                    new SuccessNative(context).getNative(result);
                }
            }
        });
        // Only the first item of the HomeActivityMenuVB menu is used, for both the banner image
        // and its click target.
        AppShow.getInstance().dealMenu("HomeActivityMenuVB", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> list) {
                final HomeQhbBean.ResultBean resultBean = list.get(0);
                // The callback can arrive after the activity is gone, and Glide.with on a
                // destroyed activity throws IllegalArgumentException, so both the load and the
                // click binding are skipped then.
                if (!(context.isDestroyed())) {
                    Glide.with(context)
                            .load("http://media.example/" + resultBean.getMenuIcon())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure on the target
                                    // as usual.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // FIT_XY stretches the drawable to the exact view bounds;
                                    // because the height is then set to match the drawable's
                                    // aspect ratio, the image is not distorted.
                                    if (title_bar_image.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                        title_bar_image.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }
                                    // Height is derived from the content width: a 1080 px wide
                                    // view with no padding and a 540 by 180 drawable gives scale
                                    // 2.0 and height 360. Before layout getWidth() is 0, so scale
                                    // is 0 and the height collapses to the vertical padding.
                                    ViewGroup.LayoutParams params = title_bar_image.getLayoutParams();
                                    int vw = title_bar_image.getWidth() - title_bar_image.getPaddingLeft() - title_bar_image.getPaddingRight();
                                    float scale = (float) vw / (float) resource.getIntrinsicWidth();
                                    int vh = Math.round(resource.getIntrinsicHeight() * scale);
                                    params.height = vh + title_bar_image.getPaddingTop() + title_bar_image.getPaddingBottom();
                                    title_bar_image.setLayoutParams(params);
                                    // Returning false lets Glide still place the drawable into the
                                    // view itself.
                                    return false;
                                }
                            }).placeholder(R.drawable.home_new_top)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(title_bar_image);
                    // The click is bound at once, before the image finishes loading, and opens the
                    // same first menu item.
                    title_bar_image.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            new SuccessNative(context).getNative(resultBean);
                        }
                    });
                }

            }
        });
    }

    /**
     * Attaches the middle banner pager and starts the auto-advance loop. mViewPager is assigned
     * before the loop starts because both the handler and the loop's exit test read that field.
     */
    public void fillPager(final Context context, ViewPager home_mid_vp) {
        mViewPager=home_mid_vp;
        final WeibaoAdapter adapter = new WeibaoAdapter(context, mTopPagerList);
        home_mid_vp.setAdapter(adapter);
        adapter.setBannerOnClick(new WeibaoAdapter.bannerOnClick() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean resultBean) {
                // A null item is a local default page; positions 0 and 1 have fixed targets and
                // other positions do nothing.
                if (resultBean!=null){
                    new SuccessNative(context).getNative(resultBean);
                }else {
                    switch (position) {
                        case 0:
                            InvokeMethod.invokeHome(context, "mzdzsbk");
                            break;
                        case 1:
                            OtherUtils.smallProgram(context, "YOUR_MINI_PROGRAM_ID_1", "personalCenter/pages/netHalf/index/index.html");
                            break;
                    }
                }
            }
        });
        AppShow.getInstance().dealMenu("HomePagerTag", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> list) {
                mTopPagerList.clear();
                mTopPagerList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });

        // Every 4800 ms this loop posts message 1 to advance the pager. It exits once a later
        // fillPager call replaces the pager, or once the pager is detached after being attached.
        final ViewPager pager = home_mid_vp;
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Records whether the pager has ever been seen attached, so a pager not yet on
                // screen keeps the loop running instead of ending it.
                boolean attached = false;
                while(true){
                    SystemClock.sleep(4800);
                    boolean now = pager.isAttachedToWindow();
                    // Trace: first tick not attached, so attached stays false and a message is
                    // posted; a later tick sees it attached and attached becomes true; once the
                    // view is torn down, now is false with attached true and the loop exits.
                    if (mViewPager != pager || (attached && !now)) {
                        break;
                    }
                    attached = attached || now;
                    // Messages are posted even before the pager is attached.
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Sets up the four-column centre grid from the homefg_rv_text1 labels and eight local icons,
     * then fills its item list from the HomeCenterIcon menu.
     */
    public void filllayout1(final Activity context, RecyclerView homefg_rv) {
        final List<HomeQhbBean.ResultBean> mList=new ArrayList<>();
        String[] stringArray = context.getApplicationContext().getResources().getStringArray(R.array.homefg_rv_text1);
        homefg_rv.setLayoutManager(new GridLayoutManager(context,4));
        final int[] icons = new int[]{R.drawable.home_01,R.drawable.home_02,R.drawable.home_04, R.drawable.home_05,R.drawable.home_06,R.drawable.home_07,R.drawable.home_09, R.drawable.home_more};
        HomeCenterAdapter adapter=new HomeCenterAdapter(context,stringArray,icons,mList);
        homefg_rv.setAdapter(adapter);
        adapter.setItemClickListener(new HomeCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, HomeQhbBean.ResultBean resultBean1) {
                if (resultBean1!=null){
                    new SuccessNative(context).getNative(resultBean1);
                }else {
                    // Null items are routed by fixed position; a position with no matching case
                    // does nothing.
                    switch (pos) {
                        case 0:
                            AppRouter.routerJump(context, "政务便民");
                            break;
                        case 1:
                            AppRouter.routerJump(context, "电子社保卡");
                            break;
                        case 2:
                            OtherUtils.smallProgram(context, "YOUR_MINI_PROGRAM_ID_2", "");
                            break;
                        case 3:
                            InvokeMethod.invokeHome(context, "mzzjz");
                            break;
                        case 4:
                            OtherActivityUtil.wxPayWebview(context,"民政信息","http://www.mca.gov.cn/");
                            break;
                        case 5:
                            AppRouter.routerJump(context, "万年历");
                            break;
                        case 6:
                            AppRouter.routerJump(context, "打卡领钱");
                            break;
                        case 7:
                            InvokeMethod.invokeHome(context, "computePension");
                            break;
                        case 8:
                            AppRouter.routerJump(context, "金币抽奖");
                            break;
                        case 9:
                            Intent intent = new Intent(context, DisecoverActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
        AppShow.getInstance().dealMenu("HomeCenterIcon", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> list) {
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the record result with three empty arguments and fills the passed views. With no
     * records it shows defaultData and hides userData and kkzsRecordType; otherwise it shows only
     * the first record. Retrofit delivers Android callbacks on the main thread, so the views are
     * set directly.
     */
    public void getKkzsData(final TextView userName, final TextView idNum, final TextView recordTime, final TextView recordType, final RelativeLayout userData, final RelativeLayout defaultData, final TextView kkzsRecordType) {
        NetWorkManager.getRequestLiu().getRecordResult("","","").enqueue(new Callback<RecordResultBean>() {
            @Override
            public void onResponse(Call<RecordResultBean> call, Response<RecordResultBean> response) {
                if (!(response.isSuccessful()) || response == null){
                    return;
                }
                List<RecordResultBean.ResultBean> result = response.body().getResult();
                // A null result list and an empty one are treated the same.
                if (result==null || result.size()==0){
                    userData.setVisibility(android.view.View.GONE);
                    defaultData.setVisibility(android.view.View.VISIBLE);
                    kkzsRecordType.setVisibility(android.view.View.GONE);
                }else {
                    userData.setVisibility(android.view.View.VISIBLE);
                    defaultData.setVisibility(android.view.View.GONE);
                    kkzsRecordType.setVisibility(android.view.View.VISIBLE);
                    RecordResultBean.ResultBean resultBean = result.get(0);
                    String idCard = resultBean.getIdCard();
                    String name = resultBean.getName();
                    String recordTime1 = resultBean.getRecordTime();
                    String matchState = resultBean.getMatchState();
                    // A null matchState becomes an empty string because switching on a null String
                    // throws NullPointerException; any state other than 2, 0 or 3 leaves
                    // recordType's text and background unchanged.
                    switch (matchState == null ? "" : matchState) {
                        case "2":
                            recordType.setText("认证失败");
                            recordType.setBackgroundResource(R.drawable.record_faild);
                            break;
                        case "0":
                            recordType.setText("认证成功");
                            recordType.setBackgroundResource(R.drawable.record_success);
                            break;
                        case "3":
                            recordType.setText("认证审核中");
                            recordType.setBackgroundResource(R.drawable.record_infor);
                    }
                    // Name and ID number are AES-decrypted with Constans.AES_key, and the ID is
                    // passed through OtherUtils.hideId before display. All three texts sit in one
                    // try, so if either decryption throws, recordTime is not set either.
                    try {
                        String aesName = AES.Decrypt(name, Constans.AES_key);
                        String aesIdCard = AES.Decrypt(idCard, Constans.AES_key);
                        userName.setText(aesName);
                        idNum.setText(OtherUtils.hideId(aesIdCard));
                        recordTime.setText(recordTime1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, leaving all views in their current state.
            @Override
            public void onFailure(Call<RecordResultBean> call, Throwable t) {

            }
        });
    }
}
