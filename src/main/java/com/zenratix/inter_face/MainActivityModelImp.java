/*
 * Shows and maintains small per-user lists of people who have already been authenticated, and
 * builds the screen's bottom menu grid. Each list is kept as JSON in key-value storage through
 * SPUtil under a key that ends with the user id. The show methods parse a list into a field, bind
 * it to a grid, and attach listeners that either start a quick authentication through the
 * MainActivityAuthSuccessPeople callback or delete an entry and write the shortened list back.
 * saveNewAuthInfo writes the "new_b_auth_success_people" list that showNewAuthAlready reads, so an
 * entry saved there appears the next time that method is called. The bottom menu starts with three
 * fixed entries, and its item data is filled in later when AppShow answers.
 */
package com.zenratix.inter_face;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zenratix.adapter.AuthBottomViewAdapter;
import com.zenratix.adapter.AuthNewSuccessRecyclerAdapter;
import com.zenratix.bean.AuthSuccessPeople;
import com.zenratix.bean.GpsBean;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.dialog.Dialog_Exit_Current_Account;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.request.News2Money;
import com.zenratix.step_count.EventManager;
import com.zenratix.utils.AES;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.GpsUtil;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherTools;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SuccessNative;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivityModelImp implements MainActivityModel {
    /**
     * Used for storage, dialogs and layout managers; bottomNewView casts it to Activity, so that
     * menu path needs an Activity context.
     */
    private Context mContext;
    private String token;
    private MyProgressDialog dialog;
    /**
     * Replaced on every showAuthAlready call; the click listeners index into it by adapter
     * position, and the delete path removes from it before saving it back.
     */
    private List<AuthSuccessPeople> peopleList;
    /**
     * Same role as peopleList, but for the list that showNewAuthAlready reads and that
     * saveNewAuthInfo writes.
     */
    private List<AuthSuccessPeople> newLocalList;

    public MainActivityModelImp(Context mContext) {
        this.mContext = mContext;
    }

    private void essCallBack(News2Money service, int userId, String versionName, String deviceCode) {

    }

    @Override
    public void saveCertification(News2Money service, int channel, String idName, String idcard,
                                  String phone, String token, String newWf) {

    }

    @Override
    public void updateSign(News2Money service, int channel, String idName, String idcard, String phone, String authStatus,
                           String authCode, String drawCount, String newWf, String tipIdName, String newWf1) {

    }

    @Override
    public void getSdkSign(News2Money service, int channel, String idName, String idcard, String phone, String urls, String channelWid, boolean isQukan) {

    }

    /**
     * Makes no change to the views when nothing is stored or parsing gives null or an empty list.
     * Any exception thrown during parsing or binding is only printed.
     */
    @Override
    public void showAuthAlready(int userId, RecyclerView authRecyclerView, RelativeLayout authLinear,
                                MainActivityAuthSuccessPeople mainActivityAuthSuccessPeople, ImageView topRe) {

        try {
            peopleList = GsonUtil.parseJsonToList((String) SPUtil.getParam(mContext, "auth_success_people" + userId, ""), new TypeToken<List<AuthSuccessPeople>>() {
            }.getType());
            if (peopleList != null && peopleList.size() > 0) {
                authLinear.setVisibility(View.VISIBLE);
                topRe.setVisibility(View.GONE);
                int size = peopleList.size();
                // The span count equals the number of people, so every entry sits in a single row;
                // for example, 3 stored people give 3 columns.
                authRecyclerView.setLayoutManager(new GridLayoutManager(mContext, size, GridLayoutManager.VERTICAL, false));
                AuthNewSuccessRecyclerAdapter adapter = new AuthNewSuccessRecyclerAdapter(mContext, peopleList);
                authRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new AuthNewSuccessRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The adapter position maps directly onto peopleList, so the two must stay
                        // in the same order.
                        AuthSuccessPeople authSuccessPeople = peopleList.get(position);
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        String currentTime = format.format(new Date().getTime());
                        // Dates are stored as yyyyMMdd strings, so plain string equality means the
                        // person was authenticated on the current calendar day. A null time always
                        // leads to the confirm dialog.
                        if (authSuccessPeople.time != null && authSuccessPeople.time.equals(currentTime)) {
                            OtherTools.showDialog(mContext, "该用户当天已经认证成功了!", "确定");
                        } else {
                            String message = "";
                            try {
                                // Names in this list are stored encrypted, so the name is
                                // decrypted only for display. If decryption throws, the dialog
                                // still opens with an empty message.
                                message = "是否快速认证【" + AES.Decrypt(authSuccessPeople.idname, "Ex9cHgPr1zQ4mW7u") + "】";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new Dialog_Exit_Current_Account(mContext, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                                @Override
                                public void sure() {
                                    // Passes idname and idcard exactly as stored, not the
                                    // decrypted name shown in the message.
                                    mainActivityAuthSuccessPeople.authSuccess(authSuccessPeople.idname, authSuccessPeople.idcard, true, authSuccessPeople.channel);
                                }

                                @Override
                                public void sure(int position) {

                                }

                                @Override
                                public void cancle() {

                                }
                            }, message, "确定").show();
                        }
                    }
                });
                adapter.setOnItemLongClickListener(new AuthNewSuccessRecyclerAdapter.OnItemLongClickListener() {
                    @Override
                    public void onLongClick(int position) {
                        new Dialog_Exit_Current_Account(mContext, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                            @Override
                            public void sure() {
                                // When the last entry is deleted, the grid is hidden again, topRe
                                // is shown, and the stored value is reset, so the next show call
                                // finds nothing to display.
                                if (peopleList.size() <= 1) {
                                    authLinear.setVisibility(View.GONE);
                                    topRe.setVisibility(View.VISIBLE);
                                    SPUtil.setParam(mContext, "auth_success_people" + userId, "");
                                } else {
                                    // Removal must come before the layout manager is rebuilt,
                                    // because the span count is taken from the new size; for
                                    // example, 3 entries drop to 2 columns.
                                    peopleList.remove(position);
                                    authRecyclerView.setLayoutManager(new GridLayoutManager(mContext, peopleList.size(),
                                            GridLayoutManager.VERTICAL, false));
                                    adapter.notifyDataSetChanged();
                                    // Persists the shortened list so that the deletion survives
                                    // the next call to showAuthAlready.
                                    SPUtil.setParam(mContext, "auth_success_people" + userId, GsonUtil.parseListToJson(peopleList));
                                }
                            }

                            @Override
                            public void sure(int position) {
                            }

                            @Override
                            public void cancle() {
                            }
                        }, "确定删除当前已认证人?", "确定", "取消").show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as showAuthAlready but reads the "new_b_auth_success_people" list.
     * Names in that list are stored as plain text, so no decryption is done.
     */
    @Override
    public void showNewAuthAlready(int userId, RecyclerView authRecyclerView,
                                   RelativeLayout authLinear, MainActivityAuthSuccessPeople mainActivityAuthSuccessPeople,
                                   ImageView topRe) {
        try {
            newLocalList = GsonUtil.parseJsonToList((String) SPUtil.getParam(mContext, "new_b_auth_success_people" + userId, ""),
                    new TypeToken<List<AuthSuccessPeople>>() {
                    }.getType());
            if (newLocalList != null && newLocalList.size() > 0) {
                authLinear.setVisibility(View.VISIBLE);
                topRe.setVisibility(View.GONE);
                int size = newLocalList.size();
                authRecyclerView.setLayoutManager(new GridLayoutManager(mContext, size, GridLayoutManager.VERTICAL, false));
                AuthNewSuccessRecyclerAdapter adapter = new AuthNewSuccessRecyclerAdapter(mContext, newLocalList, 100);
                authRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new AuthNewSuccessRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        AuthSuccessPeople authSuccessPeople = newLocalList.get(position);
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        String currentTime = format.format(new Date().getTime());
                        if (authSuccessPeople.time != null && authSuccessPeople.time.equals(currentTime)) {
                            OtherTools.showDialog(mContext, "该用户当天已经认证成功了!", "确定");
                        } else {
                            // The name is used directly because saveNewAuthInfo stores it
                            // unencrypted.
                            String message = "是否快速认证【" + authSuccessPeople.idname + "】";
                            new Dialog_Exit_Current_Account(mContext, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                                @Override
                                public void sure() {
                                    mainActivityAuthSuccessPeople.authSuccess(authSuccessPeople.idname, authSuccessPeople.idcard, true, authSuccessPeople.channel);
                                }

                                @Override
                                public void sure(int position) {

                                }

                                @Override
                                public void cancle() {
                                }
                            }, message, "确定").show();
                        }
                    }
                });
                adapter.setOnItemLongClickListener(new AuthNewSuccessRecyclerAdapter.OnItemLongClickListener() {
                    @Override
                    public void onLongClick(int position) {
                        new Dialog_Exit_Current_Account(mContext, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                            @Override
                            public void sure() {
                                // Deleting the last remaining entry swaps the views back and
                                // stores an empty value instead of an empty list.
                                if (newLocalList.size() <= 1) {
                                    authLinear.setVisibility(View.GONE);
                                    topRe.setVisibility(View.VISIBLE);
                                    SPUtil.setParam(mContext, "new_b_auth_success_people" + userId, "");
                                } else {
                                    // The entry is removed first, then the span count is rebuilt
                                    // from the new size, the adapter is notified, and the list is
                                    // saved.
                                    newLocalList.remove(position);
                                    authRecyclerView.setLayoutManager(new GridLayoutManager(mContext, newLocalList.size(),
                                            GridLayoutManager.VERTICAL, false));
                                    adapter.notifyDataSetChanged();
                                    SPUtil.setParam(mContext, "new_b_auth_success_people" + userId, GsonUtil.parseListToJson(newLocalList));
                                }
                            }

                            @Override
                            public void sure(int position) {

                            }

                            @Override
                            public void cancle() {

                            }
                        }, "确定删除当前已认证人?", "确定", "取消").show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clicks on items backed by a menu bean go to SuccessNative. Otherwise the fixed position
     * chooses one of three actions.
     */
    @Override
    public void bottomNewView(RecyclerView bottomRecy) {
        // Starts empty and is filled later by the dealMenu callback, which then notifies the
        // adapter, so server-supplied items can appear after the grid is first drawn.
        final List<HomeQhbBean.ResultBean> menuList = new ArrayList<>();
        String[] bottomMenuList = {"认证查询", "社保机构", "我的生活"};
        int[] icons = {R.drawable.bottom_shebaoka, R.drawable.bottom_jigou, R.drawable.bottom_mylife};
        final AuthBottomViewAdapter topViewAdapter = new AuthBottomViewAdapter(mContext,bottomMenuList,icons,menuList);
        // Uses three columns to match the three fixed labels and icons.
        bottomRecy.setLayoutManager(new GridLayoutManager(mContext,3,RecyclerView.VERTICAL,false));
        bottomRecy.setAdapter(topViewAdapter);
        topViewAdapter.setOnItemClickListener(new AuthBottomViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position,HomeQhbBean.ResultBean resultBean) {
                if (resultBean!=null){
                    new SuccessNative(mContext).getNative(resultBean);
                }else {
                    switch (position){
                        case 0:
                            InvokeMethod.invokeHome(mContext, "homeNewAuthRecord");
                            break;
                        case 1:
                            // Falls back to the default city name when there is no GPS info or its
                            // city is null, so the query always carries a city.
                            GpsBean gpsBean = GpsUtil.getGpsInfo();
                            String cityname = "北京市";
                            if (gpsBean!=null) {
                                cityname = gpsBean.getCity();
                                if (cityname == null) {
                                    cityname = "北京市";
                                }
                            }
                            OtherActivityUtil.toNormalWebview(mContext,"社保机构", "http://nginx.app.example/appH5/government/lib/ssi.html?city="+cityname);
                            break;
                        case 2:
                            ((Activity)mContext).finish();
                            OtherActivityUtil.toOtherActivity(mContext, MainActivity.class);
                            EventManager.setPagerItem(2);
                            break;
                    }
                }
            }
        });
        // The callback replaces the whole menu list and refreshes the grid. A null beans list
        // would make addAll throw.
        AppShow.getInstance().dealMenu("authBottomSbNew", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> beans) {
                menuList.clear();
                menuList.addAll(beans);
                topViewAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void bottomView(RecyclerView bottomRecy) {

    }

    /**
     * 清除ess中储存的认证通过的成功人员
     */
    private void removeEssId(int userId, String name, String cardId) {
        List<AuthSuccessPeople> list  = GsonUtil.parseJsonToList((String) SPUtil.getParam(mContext, "ess_success_people"+userId, ""), new TypeToken<List<AuthSuccessPeople>>() {
        }.getType());
        if (list == null||list.size()==0){
            return;
        }
        int position=10;
        for (int i = 0; i <list.size() ; i++) {
            if (cardId.equals(list.get(i).idcard)){
                position=i;
                break;
            }
        }
        if (position!=10){
            list.remove(position);
        }
        SPUtil.setParam(mContext,"ess_success_people"+userId, GsonUtil.getBeanToJson(list));
        String s = (String) SPUtil.getUserParam("AccRN_P_DTS", "");
        if (s!=null&&s.equals("AccRN_P_DTS")){
            CensusUtils.eventGs("AccRN_P_DTS");
            SPUtil.setUserParam("AccRN_P_DTS", "");
        }
    }

    /**
     * 保存ess中查询通过的人员
     */
    private void saveEssId(int userId, String name, String cardId) {
        //查看本地是否有信息
        List<AuthSuccessPeople> list  = GsonUtil.parseJsonToList((String) SPUtil.getParam(mContext, "ess_success_people"+userId, ""), new TypeToken<List<AuthSuccessPeople>>() {
        }.getType());
        if (name==null){
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String currentTime = format.format(new Date().getTime());
        AuthSuccessPeople authSuccessPeople = new AuthSuccessPeople(cardId, name, currentTime);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() >= 5) {
            if (!GsonUtil.checkContains(list, authSuccessPeople, currentTime)) {
                list.remove(4);
                list.add(0, authSuccessPeople);
            }
        } else {
            if (!GsonUtil.checkContains(list, authSuccessPeople, currentTime)) {
                list.add(0, authSuccessPeople);
            }
        }
        SPUtil.setParam(mContext,"ess_success_people"+userId,GsonUtil.getBeanToJson(list));
    }

    /**
     * 当天认证人数的存储键: "authAlreadyCount" + 用户 id + 日期(yyyyMMdd), 每天从 0 开始
     */
    public static String todayAuthCountKey(int userId) {
        // The date part is always 8 digits, so whatever comes before the last eight characters is
        // the user id; for example, user 7 gets "authAlreadyCount7" followed by today's digits.
        return "authAlreadyCount" + userId + new SimpleDateFormat("yyyyMMdd").format(new Date().getTime());
    }

    /**
     * 认证成功后调用: 把被认证人存入快速认证列表(明文, 最多五人, 新的在前), 并把当天认证人数加一
     */
    public void saveNewAuthInfo(int userId, String userName, String idCard) {
        // Uses the same yyyyMMdd format as the show methods, so their "already authenticated
        // today" check matches entries saved here.
        String currentTime = new SimpleDateFormat("yyyyMMdd").format(new Date().getTime());
        List<AuthSuccessPeople> list = GsonUtil.parseJsonToList((String) SPUtil.getParam(mContext, "new_b_auth_success_people" + userId, ""), new TypeToken<List<AuthSuccessPeople>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        AuthSuccessPeople authSuccessPeople = new AuthSuccessPeople(idCard, userName, currentTime, 1);
        // An entry is inserted only if checkContains reports it absent. When the list already
        // holds 5, index 4 is dropped first; for example, 5 entries lose the oldest and the new
        // one goes in at index 0, leaving 5.
        if (!GsonUtil.checkContains(list, authSuccessPeople, currentTime)) {
            if (list.size() >= 5) {
                list.remove(4);
            }
            list.add(0, authSuccessPeople);
        }
        SPUtil.setParam(mContext, "new_b_auth_success_people" + userId, GsonUtil.getBeanToJson(list));
        String countKey = todayAuthCountKey(userId);
        // The counter is incremented even when the person was already in the list. It defaults to
        // 0, so the first authentication of the day stores 1.
        SPUtil.setParam(mContext, countKey, (int) SPUtil.getParam(mContext, countKey, 0) + 1);
    }

    /**
     * 保存已经认证的人员
     */
    private void saveAuthInfo(int userId, String userName, String idCard){
        try {

            String saveUserName = AES.Encrypt(userName);
            String saveUserCard = AES.Encrypt(idCard.toUpperCase());

            //查看本地是否有信息
            List<AuthSuccessPeople> list  = GsonUtil.parseJsonToList((String) SPUtil.getParam(mContext, "auth_success_people"+userId, ""), new TypeToken<List<AuthSuccessPeople>>() {
            }.getType());

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String currentTime = format.format(new Date().getTime());
            AuthSuccessPeople authSuccessPeople = new AuthSuccessPeople(saveUserCard, saveUserName, currentTime, 1);
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() >= 5) {
                if (!GsonUtil.checkContains(list, authSuccessPeople, currentTime)) {
                    list.remove(4);
                    list.add(0, authSuccessPeople);
                }
            } else {
                if (!GsonUtil.checkContains(list, authSuccessPeople, currentTime)) {
                    list.add(0, authSuccessPeople);
                }
            }
            SPUtil.setParam(mContext,"auth_success_people"+userId,GsonUtil.getBeanToJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
