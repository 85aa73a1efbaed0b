/*
 * Builds the two grids of the government-services screen and decides what a tap on each entry
 * opens. Each creat method sets a grid layout and attaches an adapter over one of the two lists
 * owned by this object. It then installs a click handler and asks AppShow for menu items under a
 * tag; the callback refills that same list in place and notifies the adapter. A tapped entry that
 * carries a ResultBean goes to SuccessNative. A null bean means a built-in entry chosen by its
 * type number, which opens a WeChat mini program if WeChat is installed and an Alipay link or web
 * page otherwise.
 */
package com.zenratix.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.adapter.GovBottomRecyclerAdapter;
import com.zenratix.adapter.GovTopAdapter;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.inter_face.AppShow;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SuccessNative;

import java.util.ArrayList;
import java.util.List;

public class GovernmentNewActivityImp {
    /**
     * Tags passed to AppShow.dealMenu to select which menu list comes back for each grid.
     */
    private final String topTag = "GovNewTopView";
    private final String hotTag = "GovNewHotView";
    private Context mContext;
    /**
     * These list objects are created once and handed to the adapters. Later updates clear and
     * refill them rather than replace them, so the adapter and the callback work on the same
     * instance.
     */
    private List<HomeQhbBean.ResultBean> mTopList;
    private List<HomeQhbBean.ResultBean> mHotList;

    public GovernmentNewActivityImp(Context context) {
        this.mContext = context;
        mTopList = new ArrayList<>();
        mHotList = new ArrayList<>();
    }

    public void creatTopView(RecyclerView topView) {
        topView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        GovTopAdapter adapter = new GovTopAdapter(mContext, mTopList);
        topView.setAdapter(adapter);
        adapter.setItemClickListener(new GovTopAdapter.ClickListener() {
            @Override
            public void click(int Type, HomeQhbBean.ResultBean resultBean) {
                // A non-null bean is opened through SuccessNative.getNative. A null bean selects
                // one of the fixed entries below by Type, and a Type outside 0 to 7 does nothing.
                if (resultBean != null) {
                    new SuccessNative(mContext).getNative(resultBean);
                } else {
                    // Built-in entries: WeChat mini program when WeChat is installed, Alipay otherwise
                    boolean installWechat = OtherUtils.isInstallWechat(mContext);
                    switch (Type) {
                        // Cases 0 and 3 open the same mini program at different paths and share
                        // one Alipay fallback URI.
                        case 0:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_0e163ff2ba74", "chunyun/pages/oldPeople/index/index.html");
                            } else {
                                OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=2019011763060066");
                            }
                            break;
                        case 1:
                            if (installWechat) {
                                // Cases 1 and 2 pass a null path, unlike the empty string used in
                                // case 4; how each is treated is up to OtherUtils.smallProgram.
                                OtherUtils.smallProgram(mContext, "gh_1221cf5490f9", null);
                            } else {
                                OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=2021002151675549");
                            }
                            break;
                        case 2:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_95fd1700c01e", null);
                            } else {
                                OtherActivityUtil.wxPayWebview(mContext, "异地就医", "https://ur.alipay.com/_5x6wgyykqCnukJPA0s2lAH");
                            }
                            break;
                        case 3:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_0e163ff2ba74", "yibaofuwu/pages/preFecture/index.html");
                            } else {
                                OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=2019011763060066");
                            }
                            break;
                        case 4:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_fc1db4789939", "");
                            } else {
                                OtherActivityUtil.wxPayWebview(mContext,"公积金查询", "https://ur.alipay.com/_2CgN977gVwghoSOMmBAfBZ");
                            }
                            break;
                        case 5:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_dc5faf6be488", "publicService/pages/hotline/hotline.html?footer=本服务由中国政府网和民政部社会救助司联合提供&id=106&title=各地社会救助服务热线");
                            } else {
                                OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=2021001123608001");
                            }
                            break;
                        case 6:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_598eb49157c6", "pages/healthtest/evaluation-list/main.html");
                            } else {
                                OtherActivityUtil.toSpecialUri(mContext, "alipays://platformapi/startapp?appId=2021001113633780");
                            }
                            break;
                        case 7:
                            // Case 7 ignores installWechat and always goes through
                            // InvokeMethod.invokeHome with the key mineFeebBack.
                            InvokeMethod.invokeHome(mContext, "mineFeebBack");
                            break;
                    }
                }
            }
        });
        // Registered after the adapter is set, so the callback can notify it. Until back runs, the
        // grid shows whatever mTopList holds, which starts empty.
        AppShow.getInstance().dealMenu(topTag, new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> resultBeans) {
                // Clearing before addAll replaces the items rather than appending, so repeated
                // callbacks do not duplicate entries. resultBeans must be non-null, because addAll
                // throws NullPointerException on null.
                mTopList.clear();
                mTopList.addAll(resultBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void creatHotView(RecyclerView hotView) {
        // Two columns, unlike the four of the top grid.
        hotView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        GovBottomRecyclerAdapter adapter = new GovBottomRecyclerAdapter(mContext, mHotList);
        hotView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GovBottomRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int type, HomeQhbBean.ResultBean resultBean) {
                // Same rule as the top grid: a non-null bean goes to SuccessNative, and a null
                // bean picks one of four fixed entries by type, with other values ignored.
                if (resultBean != null) {
                    new SuccessNative(mContext).getNative(resultBean);
                } else {
                    boolean installWechat = OtherUtils.isInstallWechat(mContext);
                    switch (type) {
                        // Cases 0, 1 and 3 open the same mini program page with index 0, 1 and 2,
                        // while case 2 opens a different path in that mini program. Without
                        // WeChat, each case falls back to a titled in-app web page.
                        case 0:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_026f1b9b059f", "pages/rights/older-allowance.html?index=0");
                            } else {
                                OtherActivityUtil.wxPayWebview(mContext, "高龄津贴", "https://ur.alipay.com/_4yF2yoBegmTfqHQXwK8u6Q");
                            }
                            break;
                        case 1:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_026f1b9b059f", "pages/rights/older-allowance.html?index=1");
                            } else {
                                OtherActivityUtil.wxPayWebview(mContext, "失能补贴", "https://ur.alipay.com/_216SZ7XOgOjNEZyFy84FcQ");
                            }
                            break;
                        case 2:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_026f1b9b059f", "pages/protect-service/oldAge.html");
                            } else {
                                OtherActivityUtil.wxPayWebview(mContext, "养老金", "https://ur.alipay.com/_4kPE1DhqqUHTpZOyMRBgYP");
                            }
                            break;
                        case 3:
                            if (installWechat) {
                                OtherUtils.smallProgram(mContext, "gh_026f1b9b059f", "pages/rights/older-allowance.html?index=2");
                            } else {
                                OtherActivityUtil.wxPayWebview(mContext, "地区性福利", "https://ur.alipay.com/_6g0JFr7GQJ1W9CnYI43IRy");
                            }
                            break;
                    }
                }
            }
        });
        AppShow.getInstance().dealMenu(hotTag, new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> resultBeans) {
                // Same in-place refresh as the top grid, applied to mHotList.
                mHotList.clear();
                mHotList.addAll(resultBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
