package com.zenratix.utils;

import com.zenratix.bean.EventParam;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.Socail_civil_Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 全局常量与运行时状态: the backend bases, the keys shared with the backend, and the state of the
 * running app (the logged-in user, its token and real-name flag).
 */
public class Constans {

    //看看社保接口地址 (kankan/…)
    public static final String SOCIAL = "https://api.example:8066/socialsecurity/";
    //人社接口地址 (renshe/…, notice/msg)
    public static final String LIU = "https://h5.service-portal.example/";

    //身份证号、姓名、手机号加密 (AES, 16位)
    public static final String AES_key = "kKm2zA9q4Lx7Tn3W";
    //认证记录解密 (AES1, 16位)
    public static final String AES1_key = "r8Hc2Vq5mN0pZt6B";
    //实名接口加密 (RealName_AES, 16位)
    public static final String Realname_AES_key = "Rn4sD8kQ1wX6yU3e";
    //token 解密 (16位)
    public static final String Token_key = "Tk9fG2hJ5lP8zC4v";
    //地址接口签名盐
    public static final String MD5_key = "mZ7xQ2wE9rT4yK6p";

    //请求头 from-App
    public static final String from_app = "minzheng";
    //微信开放平台 AppID
    public static final String APP_ID = "wx8d3f6a2c1b4e7095";
    //小程序、客服所用的微信 AppID (同一应用)
    public static final String wechatId = APP_ID;

    //本次启动的会话 id
    public static String uuid = UUID.randomUUID().toString();

    //登录用户，null 表示未登录
    public static ResultBean user;
    //人社接口 token (Token_key 加密的 TokenBean)
    public static String TOKEN;
    //实名状态: tel/check 返回 204(无实名记录) 时为 1，否则为 0
    public static int Realname;

    //摄像头 id，1 为前置
    public static int front = 1;
    //滚动比例 (0..1)
    public static float scrollHight;
    //新闻阅读进度
    public static Integer NES_PROGRESS;
    //打卡页切换标记
    public static boolean b;
    //当前认证的人员
    public static Socail_civil_Bean recorduser;

    //待上报的点击事件
    public static List<EventParam> list = new ArrayList<>();
    //新闻布局名
    public static Map<String, String> mp = new HashMap<>();
    //功能打开次数
    public static Map<String, Integer> function_count = new HashMap<>();
}
