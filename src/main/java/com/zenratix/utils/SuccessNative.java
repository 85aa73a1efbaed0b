package com.zenratix.utils;

import android.content.Context;
import android.content.Intent;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.TestHe;
import com.zenratix.event.InvokeMethod;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 打开服务端配置的菜单项（首页、生活页、认证页等各处的菜单和轮播图），以及合作方页面的联合登录。
 */
public class SuccessNative {
    private Context mContext;

    public SuccessNative(Context context) {
        this.mContext = context;
    }

    /**
     * 按菜单项的 type 打开：
     * 1 按名称路由（AppRouter.routerJump，名称为 menuName）
     * 2 按类名打开界面（content 为完整类名）
     * 3 网页（content 为网址，标题为 menuName）
     * 4 微信小程序（content 为 "原始id,页面路径"，逗号后可省略）
     * 5 调用 ClickEvent 的同名方法（content 为方法名）
     * 6 合作方页面联合登录（content 为转发地址，标题为 menuName）
     * whetherLogin 为 1 的菜单项未登录时先去登录。其他 type 不做任何事。
     */
    public void getNative(HomeQhbBean.ResultBean bean) {
        String type = bean.getType();
        String content = bean.getContent();
        String name = bean.getMenuName();
        if (type == null) {
            return;
        }
        if (bean.getWhetherLogin() == 1 && !OtherUtils.isLogin()) {
            toLogin();
            return;
        }
        switch (type) {
            case "1":
                AppRouter.routerJump(mContext, name);
                break;
            case "2":
                try {
                    Class<?> aClass = Class.forName(content);
                    mContext.startActivity(new Intent(mContext, aClass));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case "3":
                OtherActivityUtil.wxPayWebview(mContext, name, content);
                break;
            case "4":
                String userName = content;
                String path = "";
                if (content.contains(",")) {
                    String[] split = content.split(",", -1);
                    userName = split[0];
                    path = split[1];
                }
                OtherUtils.smallProgram(mContext, userName, path);
                break;
            case "5":
                InvokeMethod.invokeHome(mContext, content);
                break;
            case "6":
                if (OtherUtils.isLogin()) {
                    unionLogin(Constans.user, name, content);
                } else {
                    toLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 联合登录：带上用户 id 和手机号（签名放在请求头）向合作方的转发地址换取带登录态的页面地址，
     * state 200 时在网页中打开该地址，否则提示服务端的说明。
     */
    public void unionLogin(ResultBean user, final String title, String url) {
        News2Money request = RetrofitManager.getGoldRequest().create(News2Money.class);
        long time = System.currentTimeMillis();
        String tel = DES.decrypt(user.getTelphone());
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", user.getId());
        map.put("tel", tel);
        map.put("timestamp", time);
        Map<String, String> header = OtherUtils.getOilHeader(map, time);
        Call<TestHe> call = request.needRequest(url, user.getId(), tel, header);
        OkhttpPost.getInstance().postRequest(call, new OkhttpPost.successResponse() {
            @Override
            public void success(Object response) {
                TestHe testHe = (TestHe) response;
                if (testHe == null) {
                    return;
                }
                if (testHe.getState() == 200 && testHe.getResult() != null) {
                    OtherActivityUtil.toPayWebview(mContext, title, testHe.getResult().toString());
                } else if (testHe.getDescript() != null) {
                    ToastUtil.showToast(testHe.getDescript());
                }
            }
        });
    }

    private void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }
}
