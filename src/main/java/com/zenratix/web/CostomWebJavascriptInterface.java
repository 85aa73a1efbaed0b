/*
 * Exposes native actions to page JavaScript: a page can call each @JavascriptInterface method once
 * this object is registered on its WebView. Those calls arrive off the main thread, so methods
 * that touch views or the WebView post their work through ThreadUtil.runOnUIThread. Answers go
 * back by running a JavaScript function in mWebView through WebViewUtil.toJsValue. mActivity is
 * used to launch screens, shares and settings. mWebView is set only by the two-argument
 * constructor, so methods that reply to the page need that form. Share requests arrive as JSON
 * parsed into the nested BcWelfare holder.
 */
package com.zenratix.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.AppToJsLoginBean;
import com.zenratix.bean.DeviceInfoBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.User;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.R;
import com.zenratix.thirdclass.UMShareActionImp;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.NotifyUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.WebViewUtil;

import java.util.List;
import java.util.Locale;

public class CostomWebJavascriptInterface {

  private Activity mActivity;
  private WebView mWebView;

  public CostomWebJavascriptInterface(Activity c) {
    mActivity = c;
  }

  public CostomWebJavascriptInterface(Activity c, WebView wv) {
    mActivity = c;
    mWebView = wv;
  }

  @JavascriptInterface
  public void finishThisPage() {
    // Lets the page close its host activity directly.
    mActivity.finish();
  }


  @JavascriptInterface
  public void getLoginInfo() {
    ThreadUtil.runOnUIThread(
        new Runnable() {
          @Override
          public void run() {
            //WEB获取用户登录信息
            User user = SPUtil.getUserInfo();
            // Sends the stored telephone value, its DES-decrypted form and the decrypted customer
            // name. With no stored user nothing is sent, and appToJs is never called.
            if (user != null) {
              AppToJsLoginBean appToJsLoginBean =
                  new AppToJsLoginBean(
                      user.getId(),
                      user.getTelphone(),
                      DES.decrypt(user.getTelphone()),
                      user.getPhoto(),
                      DES.decrypt(user.getCus_name()));
              // The JSON object is placed directly in the call, so the page receives it as an
              // object argument to appToJs.
              String loginData = GsonUtil.getBeanToJson(appToJsLoginBean);
              WebViewUtil.toJsValue(mWebView, "javascript:appToJs(" + loginData + ")");
            }
          }
        });
  }


  /**
   * 隐藏软键盘
   */
  @JavascriptInterface
  public void hideSoftInput() {
    ThreadUtil.runOnUIThread(new Runnable() {
      @Override
      public void run() {
        // Setting the window to always-hidden keeps the keyboard from reopening on its own.
        // hideSoftInputFromWindow then closes the keyboard that is open now, using the decor
        // view's window token.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
      }
    });
  }


  /**
   * 打开应用市场
   */
  @JavascriptInterface
  public void openAppMarket(String pageName) {
    // Builds the store details URI from the package name the page passes in.
    String str = "market://details?id=" + pageName;
    Intent localIntent = new Intent("android.intent.action.VIEW");
    localIntent.setData(Uri.parse(str));
    mActivity.startActivity(localIntent);
  }


  /**
   * 到对应小程序页面
   */
  @JavascriptInterface
  public void toSmallProgram(String id, String path) {
    OtherUtils.smallProgram(mActivity, id, path);
  }


  /**
   * web是否在app内打开
   */
  @JavascriptInterface
  public void isOpenInApp() {
    ThreadUtil.runOnUIThread(new Runnable() {
          @Override
          public void run() {
            // The value carries its own single quotes, so it reaches JavaScript as a string
            // literal rather than as an identifier.
            WebViewUtil.toJsValue(mWebView, "'fm_in_kksh'", "isOpenInApp");
          }
        }
    );
  }

  /**
   * 让APP操作一些事件
   */
  @JavascriptInterface
  public void InvokeToApp(String name) {
    ThreadUtil.runOnUIThread(
        new Runnable() {
          @Override
          public void run() {
            // The page's name string is forwarded unchanged to InvokeMethod.invokeHome on the main
            // thread.
            InvokeMethod.invokeHome(mActivity, name);
          }
        });
  }

  /**
   * 检测系统是否开启通知
   */
  @JavascriptInterface
  public void checkNotifyOpen() {
    ThreadUtil.runOnUIThread(
        new Runnable() {
          @Override
          public void run() {
            boolean isOpen = NotifyUtil.isNotificationEnabled(mActivity);
            // The boolean is written into the call, giving either isNotifyOpen(true) or
            // isNotifyOpen(false).
            WebViewUtil.toJsValue(mWebView, "javascript:isNotifyOpen(" + isOpen + ")");
          }
        });
  }

  /**
   * 引导用户打开通知
   */
  @JavascriptInterface
  public void toOpenNotify() {
    ThreadUtil.runOnUIThread(
        new Runnable() {
          @Override
          public void run() {
            NotifyUtil.gotoNotificationSetting(mActivity);
          }
        });
  }

  //    分享参数：{
  //        "imageUrl": "", //分享图标
  //        "type": "好友", //分享渠道 "好友" "朋友圈"
  //        "url": "", //跳转链接
  //        "title": "", //分享标题
  //        "describe":""  //分享简介
  //   }
  @JavascriptInterface
  public void shareUrl(String param) {
    // The JSON keys must match BcWelfare's field names, as in the parameter comment above.
    BcWelfare bcWelfare = GsonUtil.parseJsonToBean(param.toString(), BcWelfare.class);
    final String channel = bcWelfare.type; //渠道
    final String title = bcWelfare.title;
    final String description = bcWelfare.describe;
    final String turn_url = bcWelfare.url;
    final String icon = bcWelfare.imageUrl;
    // Only the types "好友" and "朋友圈" share, to WEIXIN and WEIXIN_CIRCLE; any other type does
    // nothing. After a share result, the page's backToApp function is run.
    if (channel.equals("好友")) {
      UMShareActionImp umShareAction =
          new UMShareActionImp(
              mActivity,
              turn_url,
              icon,
              title,
              description,
              SHARE_MEDIA.WEIXIN,
              new UMShareListenerImp() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                  super.onResult(share_media);
                  WebViewUtil.toJsValue(mWebView, "javascript:backToApp()");
                }
              });
      umShareAction.toShare();
    } else if (channel.equals("朋友圈")) {
      UMShareActionImp umShareActionget =
          new UMShareActionImp(
              mActivity,
              turn_url,
              icon,
              title,
              description,
              SHARE_MEDIA.WEIXIN_CIRCLE,
              new UMShareListenerImp() {
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                  super.onResult(share_media);
                  WebViewUtil.toJsValue(mWebView, "javascript:backToApp()");
                }
              });
      umShareActionget.toShare();
    }
  }


  /**
   * 打开支付网页
   */
  @JavascriptInterface
  public void openUrl(final String title, final String url) {
    ThreadUtil.runOnUIThread(new Runnable() {
      @Override
      public void run() {
        // Opening happens on the main thread; the title and URL go unchanged to
        // OtherActivityUtil.toPayWebview.
        OtherActivityUtil.toPayWebview(mActivity, title, url);
      }
    });
  }

  @JavascriptInterface
  public void unionLogin(String telphone) {
    // The call is ignored unless OtherUtils.isLogin reports a logged-in user. The current user, an
    // empty string and the page's telephone are passed to SuccessNative.
    if (OtherUtils.isLogin()) {
      SuccessNative successNative = new SuccessNative(mActivity);
      successNative.unionLogin(Constans.user, "", telphone);
    }
  }

  /**
   * 分享比财活动链接
   */
  @JavascriptInterface
  public void shareBcWelfareUrl(String param) {
    LogUtils.info("分享比财活动链接:" + param);
    BcWelfare bcWelfare = GsonUtil.parseJsonToBean(param.toString(), BcWelfare.class);
    final ResultBean user = Constans.user;
    // Without a current user, the login screen opens and nothing is shared.
    if (user == null) {
      mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    } else {

      final String channel = bcWelfare.type; //渠道
      String title = bcWelfare.title;
      // A null title or description is replaced by fixed text; an empty string from the page is
      // kept as it is.
      final String shortTitle = title == null ? "元旦红包大放送" : title;
      String description = bcWelfare.describe;
      final String shortDescription = description == null ? "存款领现金，最高100元" : description;
      String video_url = "";
      if (channel.equals("好友")) {
        String url = bcWelfare.url;
        // The link is first processed by OtherUtils.dealBcWefareUrl with the current user. The
        // share uses the app's logo drawable instead of the page's imageUrl.
        video_url = OtherUtils.dealBcWefareUrl(url, user, mActivity);
        UMShareActionImp umShareAction =
            new UMShareActionImp(
                mActivity,
                video_url,
                R.drawable.about_logo,
                shortTitle,
                shortDescription,
                SHARE_MEDIA.WEIXIN,
                new UMShareListenerImp());
        umShareAction.toShare();
      } else if (channel.equals("朋友圈")) {
        String url = bcWelfare.url;
        video_url = OtherUtils.dealBcWefareUrl(url, user, mActivity);
        UMShareActionImp umShareActionget =
            new UMShareActionImp(
                mActivity,
                video_url,
                R.drawable.about_logo,
                shortTitle,
                shortDescription,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                new UMShareListenerImp());
        umShareActionget.toShare();
      }
    }
  }


  /**
   * 获取gps信息
   */
  @JavascriptInterface
  public void getDeviceGpsInfo() {
    // The work runs on a new thread because location lookups and reverse geocoding can block.
    new Thread(new Runnable() {
      @Override
      public void run() {
        //获取手机位置信息
        if (ContextCompat.checkSelfPermission(MyApplication.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          LocationManager locationManager = (LocationManager) MyApplication.context.getSystemService(Context.LOCATION_SERVICE);
          // Only enabled providers are asked. The loop keeps the fix with the smallest accuracy
          // radius: network at 30 m then gps at 8 m keeps gps, and a provider with no last fix is
          // skipped.
          List<String> list = locationManager.getProviders(true);
          Location location = null;
          for (String provider : list) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) continue;
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
              //找到精度最好的provider
              location = l;
            }
          }

          if (location != null) {
            // la holds the longitude and lonti the latitude. Geocoder takes the latitude first, so
            // lonti is passed before la.
            String la = String.valueOf(location.getLongitude());
            String lonti = String.valueOf(location.getLatitude());

            Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
            try {
              List<Address> addresses = geocoder.getFromLocation(Double.valueOf(lonti),
                  Double.valueOf(la), 1);
              if (null != addresses && addresses.size() > 0) {
                Address address = addresses.get(0);
                // Province, city and feature name are joined with no separator into one address
                // string.
                String result = address.getAdminArea() + address.getLocality() + address.getFeatureName();

                //手机基本信息
                DeviceInfoBean deviceInfoBean = new DeviceInfoBean(Build.BRAND,//手机品牌
                    Build.MODEL,//手机型号
                    Build.FINGERPRINT,//系统类型
                    Build.VERSION.SDK_INT + "",
                    Build.VERSION.RELEASE,
                    System.getProperty("http.agent"),//用户代理
                    la,//经度
                    lonti,//纬度
                    result//地址
                );
                String dataJson = GsonUtil.getBeanToJson(deviceInfoBean);
                LogUtils.info(dataJson);

                postDeviceGpsInfo(dataJson);
              } else {
                // No address for the fix sends the device fields with empty location values.
                postDeviceGpsInfo(emptyDeviceInfoJson());
              }
            } catch (Exception e) {
              // A geocoder failure, such as no network for the lookup, also sends device fields
              // with the three location values empty.
              e.printStackTrace();
              //手机基本信息
              DeviceInfoBean deviceInfoBean = new DeviceInfoBean(Build.BRAND,//手机品牌
                  Build.MODEL,//手机型号
                  Build.FINGERPRINT,//系统类型
                  Build.VERSION.SDK_INT + "",
                  Build.VERSION.RELEASE,
                  System.getProperty("http.agent"),//用户代理
                  "",//经度
                  "",//纬度
                  ""//地址
              );
              postDeviceGpsInfo(GsonUtil.getBeanToJson(deviceInfoBean));
            }
          } else {
            postDeviceGpsInfo(emptyDeviceInfoJson());
          }

        } else {
          //手机基本信息
          DeviceInfoBean deviceInfoBean = new DeviceInfoBean(Build.BRAND,//手机品牌
              Build.MODEL,//手机型号
              Build.FINGERPRINT,//系统类型
              Build.VERSION.SDK_INT + "",
              Build.VERSION.RELEASE,
              System.getProperty("http.agent"),//用户代理
              "",//经度
              "",//纬度
              ""//地址
          );
          // Without coarse-location permission no location is read, and only the device fields are
          // sent.
          postDeviceGpsInfo(GsonUtil.getBeanToJson(deviceInfoBean));
        }
      }
    }).start();
  }

  /**
   * Each branch of getDeviceGpsInfo ends here. The JSON is handed to the page's getDeviceGpsInfo
   * function on the main thread.
   */
  private void postDeviceGpsInfo(final String dataJson) {
    ThreadUtil.runOnUIThread(new Runnable() {
      @Override
      public void run() {
        WebViewUtil.toJsValue(mWebView, dataJson, "getDeviceGpsInfo");
      }
    });
  }

  /**
   * Device fields only; longitude, latitude and address are empty strings.
   */
  private String emptyDeviceInfoJson() {
    DeviceInfoBean deviceInfoBean = new DeviceInfoBean(Build.BRAND, Build.MODEL, Build.FINGERPRINT,
        Build.VERSION.SDK_INT + "", Build.VERSION.RELEASE, System.getProperty("http.agent"), "", "", "");
    return GsonUtil.getBeanToJson(deviceInfoBean);
  }

  /**
   * Gson fills these public fields by matching JSON keys to field names; a key that is absent
   * leaves its field null.
   */
  static class BcWelfare {

    /**
     * 好友 或者朋友圈
     */
    public String type;
    /**
     * 分享链接
     */
    public String url;

    /**
     * 分享标题
     */
    public String title;
    /**
     * 分享描述
     */
    public String describe;
    /**
     * 分享图片地址
     */
    public String imageUrl;
  }
}
