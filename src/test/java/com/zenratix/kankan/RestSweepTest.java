/*
 * Parameterized Robolectric test that runs once per concrete Activity class found in the compiled
 * classes, each run named by its class. screens walks target/classes for candidates, intent builds
 * what each screen's caller would hand it, and the single test checks the manifest declaration,
 * logs in through MainActivity, opens the screen with main as the caller and looks for a content
 * view. NO_LAYOUT and BASES are the two exception lists: classes in BASES are dropped from the
 * parameters, while NO_LAYOUT classes are still declared-checked and opened but their content is
 * not inspected. Gson builds the extras from JSON through the bean and list helpers.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenratix.bean.AuthNewInfoBean;
import com.zenratix.bean.EssSignListBean;
import com.zenratix.bean.InsuranceBean;
import com.zenratix.bean.ScorePrizeBean;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.step_count.StepService;
import com.zenratix.utils.DES;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.permissionUtil.PermissonRequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sweep: every screen of the app (each concrete Activity class but the common bases) is declared in
 * the manifest and opens with its layout, for a user who started the app and logged in, with what
 * its caller gives it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RestSweepTest {

    /** No layout of their own: they hand over and close (notification trampoline, WeChat's callback, the permission request). */
    private static final Set<String> NO_LAYOUT = new HashSet<>();

    static {
        // Compared with fully qualified names, so a class moved to another package no longer
        // matches here.
        NO_LAYOUT.add("com.zenratix.activity.JPushJumpActivity");
        NO_LAYOUT.add("com.zenratix.kankan.wxapi.WXEntryActivity");
        NO_LAYOUT.add("com.zenratix.utils.permissionUtil.PermissonRequestActivity");
    }

    /** The screens' common bases (no layout of their own, never started themselves). */
    private static final Set<String> BASES = new HashSet<>();

    static {
        // Exact names in com.zenratix.base only; a base class elsewhere would be swept like a
        // screen.
        for (String base : new String[]{"BaseActivity", "BaseMainActivity", "BasicActivity", "MyActivity", "XMLYBaseActivty"}) {
            BASES.add("com.zenratix.base." + base);
        }
    }

    /**
     * name = "{0}" labels each run with the class name it was given.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        ClassLoader loader = RestSweepTest.class.getClassLoader();
        // Loaded through the same loader as the scanned classes, without initializing, so
        // isAssignableFrom compares classes of one loader.
        Class<?> activity = Class.forName("android.app.Activity", false, loader);
        // Relative to the working directory: the scan finds classes only when the tests run where
        // target/classes exists.
        Path classes = new File("target/classes").toPath();
        List<Class<?>> found = new ArrayList<>();
        // Files.walk recurses through every package below com/zenratix; try-with-resources closes
        // the stream.
        try (Stream<Path> files = Files.walk(classes.resolve("com/zenratix"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                // Nested and anonymous classes are skipped by the $ in their file names, so an
                // Activity declared as a nested class is never swept.
                if (name.endsWith(".class") && !name.contains("$")) {
                    // Example: com/zenratix/activity/WelcomeActivity.class becomes
                    // com.zenratix.activity.WelcomeActivity; initialize false keeps static
                    // initializers from running during the scan.
                    Class<?> type = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false, loader);
                    // Abstract classes are dropped here, so only a concrete class can reach BASES
                    // or the parameters.
                    if (activity.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                        found.add(type);
                    }
                }
            }
        }
        List<Object[]> screens = new ArrayList<>();
        for (Class<?> type : found) {
            // BASES is applied after the scan, so a concrete base is found but given no run.
            if (!BASES.contains(type.getName())) {
                screens.add(new Object[]{type.getName()});
            }
        }
        return screens;
    }

    /**
     * Fully qualified class name of the screen under test in this run.
     */
    private final String name;

    public RestSweepTest(String name) {
        this.name = name;
    }

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    /**
     * A new Gson per call; the JSON keys must match the bean's field names, and unknown keys are
     * ignored.
     */
    private static <T> T bean(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The Gson result is cast to Serializable so it can go in as an intent extra; the ArrayList
     * types used here pass that cast.
     */
    private static Serializable list(String json, TypeToken<?> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * One Socail_civil_Bean as JSON, shared by the four civil-affairs screens below.
     */
    private static final String CIVIL_BEAN = "{\"civil_libid\":3,\"civil_typecode\":\"1\",\"civil_addressrelation\":\"310101\","
            + "\"civil_recordAddress\":\"上海市黄浦区\",\"civil_recordid\":20001,\"civil_idnum\":\"310101195001011234\","
            + "\"civil_name\":\"张明\",\"civil_address\":\"南京东路1号\",\"civil_provincename\":\"上海市\",\"civil_cityname\":\"上海市\","
            + "\"civil_countyname\":\"黄浦区\",\"tel\":\"13800138000\",\"civilType\":\"1\",\"defaultScroe\":0.6}";

    /** The intent the screen's caller starts it with (only what a caller puts in it). */
    private Intent intent(Activity from) throws Exception {
        // Cases that start through a helper do it from this caller, and the intent comes back from
        // its shadow.
        Application app = from.getApplication();
        Intent plain = new Intent(app, Class.forName(name));
        // Switches on the simple class name, so two screens with the same simple name in different
        // packages get the same intent.
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "GoldPrizeDetailActivity":   // GoldPrizeActivity: the prize tapped
                return plain.putExtra("bean", bean("{\"recordId\":1,\"giftId\":\"18\",\"giftName\":\"家庭财产保险\",\"lotterStatus\":\"0\","
                        + "\"createTime\":\"2024-05-01 10:00:00\",\"userorderno\":\"KK20240501001\"}", ScorePrizeBean.ResultBean.class));
            case "InsuranceActivity":   // AppRouter 0元免费领: two offers or more
                return plain.putExtra("result", list("[{\"title\":\"免费保险\",\"path\":\"https://h5.example/insure/a\",\"pageName\":\"意外险\"},"
                        + "{\"title\":\"免费保险\",\"path\":\"https://h5.example/insure/b\",\"pageName\":\"重疾险\"}]",
                        new TypeToken<ArrayList<InsuranceBean.ResultBean>>() { }));
            case "AuthB21Activity":   // AuthB1Activity: the person and where the server says they are insured
                return plain.putExtra("auth_id", "310101195001011234").putExtra("auth_name", "张明").putExtra("auth_card_url", "")
                        .putExtra("auth_head_url", "").putExtra("auth_result", bean("{\"province\":\"上海市\",\"city\":\"上海市\","
                                + "\"county\":\"黄浦区\",\"insuredAddress\":\"上海市黄浦区\",\"telephone\":\"13800138000\",\"verifyType\":\"1\","
                                + "\"sbVerifyType\":1,\"verifyInterfaceType\":1}", AuthNewInfoBean.ResultDTO.class));
            case "FamilyListEditActivity":   // FamilyListActivity: the family's cards as the server lists them (names DES-encrypted)
                return plain.putExtra("list", list("[{\"id\":1,\"name\":\"" + DES.encrypt("张明") + "\",\"idCard\":\""
                        + DES.encrypt("310101195001011234") + "\",\"remark\":\"本人\",\"deletable\":false}]",
                        new TypeToken<ArrayList<EssSignListBean.ResultDTO>>() { }));
            case "Civil_facelive":
            case "GreenChannelActivity":
            case "IdcardPhotoActivity":
            case "KidsRecordActivty":   // the civil-affairs steps hand on the person being certified
                return plain.putExtra("socail_civil_bean", bean(CIVIL_BEAN, Socail_civil_Bean.class));
            case "PermissonRequestActivity":   // PermissonRequestAspect (not woven): its own start method, with a callback
                // IPermisson is loaded by name and startPermissonRequest found by reflection; the
                // callback is a proxy that answers every call with null, so no permission answer
                // does anything.
                Class<?> callback = Class.forName("com.zenratix.utils.permissionUtil.IPermisson");
                PermissonRequestActivity.class.getMethod("startPermissonRequest", Context.class, String[].class, int.class, callback)
                        .invoke(null, from, new String[]{Manifest.permission.CAMERA}, 7,
                                Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback}, (proxy, method, args) -> null));
                // getNextStartedActivity takes the intent the start method just sent from from,
                // with whatever extras it put in.
                return shadowOf(from).getNextStartedActivity();
            case "CommonWebActivity":
                // Built by the app's own helper, so the extras are whatever toNormalWebview sets.
                OtherActivityUtil.toNormalWebview(from, "用户协议", "https://docs.example/agreement.html");
                return shadowOf(from).getNextStartedActivity();
            case "NewsWebView":
                OtherActivityUtil.toMyWeb(from, "资讯", "https://newsportal.example/news/detail?id=1");
                return shadowOf(from).getNextStartedActivity();
            case "StepCountActivity":   // the system binds it to the step service
                // Robolectric connects a bindService call only to a binder registered for that
                // component; this one comes from a StepService that was only created, not started.
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                        Robolectric.buildService(StepService.class).create().get().onBind(new Intent(app, StepService.class)));
                // The binding is arranged on the application, so the plain intent is enough here.
                return plain;
            default:
                return plain;
        }
    }

    @Test
    public void isDeclaredAndOpensWithItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // declared in the manifest (getActivityInfo fails for an undeclared class)
        app.getPackageManager().getActivityInfo(new ComponentName(app, name), PackageManager.GET_META_DATA);

        // Logs in first, so the screen opens in a logged-in app, with main as the caller the
        // intent is built from.
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        AppTest.started(main);
        // intent(main) runs before buildActivity, so its helper calls start from main and the
        // resulting intent is used as built.
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent(main)).setup().get();
        // Lets the screen's work after setup run for 300 ms before the layout check.
        AppTest.settle(300);
        if (!NO_LAYOUT.contains(name)) {
            // android.R.id.content is the frame setContentView fills; at least one child means a
            // layout was set.
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertTrue(name + " shows no layout", content.getChildCount() > 0);
        }
    }
}
