/*
 * An about screen that shows the app version and the size of the external "kankan" files folder,
 * and registers with EventBus when created. Bound clicks all reach onViewClicked, which opens a QQ
 * chat, shares a web link to WeChat, checks for an update, clears the cache, or opens an activity
 * or a web page. An update check posts its result back as an UpDataBean, handled on the main
 * thread. The EventBus registration is removed in onDestroy.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenratix.app.MyApplication;
import com.zenratix.base.BasicActivity;
import com.zenratix.eventbus.UpDataBean;
import com.zenratix.inter_face.CheckUpDate;
import com.zenratix.kankan.R;
import com.zenratix.step_count.EventManager;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.NetUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.yybupdata.UpdateUtils;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutUs extends BasicActivity {


    @BindView(R.id.aboutus_return)
    TextView aboutusReturn;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.fx)
    RelativeLayout fx;
    @BindView(R.id.app_updata)
    RelativeLayout appUpdata;
    @BindView(R.id.personal_xieyi)
    RelativeLayout personalXieyi;
    /**
     * Receives the result of the WeChat share action.
     */
    private UMShareListenerImp umShareListener = new UMShareListenerImp();
    @BindView(R.id.cache)
    TextView cache;
    /**
     * Time of the last update request that reached UpdateUtils.update; it starts at 0, so the
     * first request passes the 1.5 second check.
     */
    private long currentTimeMillis;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutuslayout);
        // Binding needs the views that setContentView has just inflated.
        ButterKnife.bind(this);
        PackageManager manager = getPackageManager();
        String name;
        try {
            // If the package lookup fails, the catch only prints the trace and the version label
            // keeps its layout text.
            name = manager.getPackageInfo(this.getPackageName(), 0).versionName;
            versionCode.setText("版本号:" + name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // requireNonNull throws if getExternalFilesDir returns null, ending onCreate at this
        // point.
        File file = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath());
        long folderSize = FileUtils.getFolderSize(file);
        String formatSize = FileUtils.getFormatSize(folderSize);

        cache.setText(formatSize);

        // EventBus throws if the same subscriber registers twice, so the check guards a repeat
        // onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Each id here must also get a listener in AboutUs_ViewBinding, or clicks on that view never
     * arrive.
     */
    @OnClick({R.id.aboutus_return, R.id.qq_support, R.id.fx, R.id.app_updata, R.id.clear_cache, R.id.personal_xieyi, R.id.user_detail, R.id.user_text01, R.id.user_text02})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutus_return:
                finish();
                break;
            case R.id.qq_support:
                // The QQ scheme is opened only when the QQ package is installed; otherwise a toast
                // is shown and the method returns.
                if (!OtherUtils.isApplicationAvilible(this, "com.tencent.mobileqq")) {
                    ToastUtil.showToast("请安装QQ后重试!");
                    return;
                }
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

                break;
            case R.id.fx:

                // Sharing needs WeChat installed; the link, title, thumbnail and description go
                // into a UMWeb sent to the WEIXIN platform.
                if (OtherUtils.isApplicationAvilible(this, "com.tencent.mm")) {

                    ShareAction shareAction = new ShareAction(AboutUs.this);
                    UMImage image = new UMImage(AboutUs.this, R.mipmap.icon);
                    UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenratix.kankan");
                    web.setTitle("看看民政");
                    web.setThumb(image);
                    //描述
                    web.setDescription("看看民政，方便生活");
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(umShareListener)
                            .share();
                } else {
                    ToastUtil.showToast("请安装微信后重试");
                }

                break;
            case R.id.app_updata:
                update();
                break;
            case R.id.clear_cache:
                FileUtils.clearFile();
                // The label is set to a fixed "0.0KB" rather than measured again after clearing.
                cache.setText("0.0KB");
                ToastUtil.showToast("缓存已清理!");
                break;
            case R.id.personal_xieyi:
                OtherActivityUtil.toOtherActivity(this, PersonalAdActivity.class);
                break;
            case R.id.user_detail:
                OtherActivityUtil.toNormalWebview(this, "个人信息清单", "http://support.example/ys/info_collect_detail.html");
                break;
            case R.id.user_text01:
                OtherActivityUtil.toNormalWebview(this, "用户协议", "http://static.example/agreement/kkmzAgreement.html");
                break;
            case R.id.user_text02:
                OtherActivityUtil.toNormalWebview(this, "隐私协议", "http://support.example/ys/kkmz.html");
                break;
        }
    }

    void update() {

        // A network state of -1 means no connection, and the method returns before registering any
        // callback.
        if (NetUtil.getNetWorkState(this) == -1) {
            ToastUtil.showToast("没有网络连接!");
            return;
        }
        // The callback is registered on every call, even when the time check below skips the
        // update.
        EventManager.getCheckUpDate(new CheckUpDate() {
            @Override
            public void check(String s) {
                ToastUtil.showToast(s);
            }
        });
        long current = System.currentTimeMillis();
        // ignore repeated update requests within 1.5 seconds
        if (current - currentTimeMillis > 1500) {
            UpdateUtils.update(AboutUs.this);
            currentTimeMillis = current;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A priority of 100 puts this subscriber ahead of lower-priority ones on the same event; a
     * true getB shows "already latest", and false closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void event(UpDataBean updated) {
        if (updated.getB()) {
            ToastUtil.showToast("当前已是最新版本");
        } else {
            finish();
        }
    }
}
