/*
 * Continues from a successful lookup to the second step, where the person's data are shown with
 * the device's place and compared with the registered province. A shadow Geocoder returns one
 * configured address whatever the coordinates, and deviceIn sets both that address and the GPS
 * last known fix, so every test here calls deviceIn before the screen opens. lookedUp reuses
 * CivilAffairsTest's helpers to reach the screen. The tests then check the 本地 or 異地 hint, the
 * phone validation, and the bean handed to the live capture or the green channel, including on the
 * fast screen opened from a saved person.
 */
package com.zenratix.kankan;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zenratix.bean.AuthSuccessPeople;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.mvpactiviyt.CivilAffairs;
import com.zenratix.mvpactiviyt.CivilBaseData;
import com.zenratix.mvpactiviyt.Civil_facelive;
import com.zenratix.mvpactiviyt.GreenChannelActivity;
import com.zenratix.mvpactiviyt.fast_civil_base;
import com.zenratix.utils.AES;
import com.zenratix.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second step: type, registered address and phone of the person found, the device's
 * location → 本地 (in the registered province) or 异地, and on to the live capture or the green channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CivilBaseDataTest.ShadowPlaceGeocoder.class)
public class CivilBaseDataTest {

    /** The device's geocoder: the place of the last known location. */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        /**
         * The field is static so tests can set it without a shadow instance; tearDown clears it so
         * a place does not carry over into the next test.
         */
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored: the answer is the single place set by
            // deviceIn, or an empty list when none is set.
            return place == null ? new ArrayList<Address>() : Collections.singletonList(place);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        Application app = RuntimeEnvironment.getApplication();
        // Location and camera access are granted up front so the screens can read the fix and go
        // on to the live capture.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        ShadowPlaceGeocoder.place = null;
        AppTest.cleanUp();
    }

    /** The device is in a place (its last known fix, and the geocoder's name for it). */
    static void deviceIn(String province, String city, String district, String street, double latitude, double longitude) {
        // The fix comes from GPS only, with 10 m accuracy and the current time.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and its last known fix is set, so LocationManager's
        // getLastKnownLocation answers with this location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The screens join these parts into a place: 北京市 + 北京市 + 朝阳区 + 建国门外大街 gives the
        // 北京市北京市朝阳区建国门外大街 the first test expects.
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setFeatureName(street);
        ShadowPlaceGeocoder.place = address;
    }

    /** 民政认证 with a person of the library, to the screen its answer opens. */
    static Intent lookedUp(String name, String id) throws Exception {
        // This always runs as PHONE_A, the real-named account, so the lookup reaches the library
        // instead of the real-name tip.
        CivilAffairs screen = CivilAffairsTest.civilAffairs(AppTest.PHONE_A, AppTest.PASSWORD_A);
        CivilAffairsTest.query(screen, name, id);
        return CivilAffairsTest.nextScreen(screen);
    }

    @Test
    public void inTheRegisteredProvinceIsLocalAndAValidPhoneLeadsToTheLiveCapture() throws Exception {
        deviceIn("北京市", "北京市", "朝阳区", "建国门外大街", 39.91, 116.45);
        CivilBaseData screen = CivilAffairsTest.open(lookedUp("王秀英", CivilAffairsTest.WANG), CivilBaseData.class);
        assertEquals("养老金领取", text(screen, R.id.civil_type));
        assertEquals("北京市北京市朝阳区建外街道建外社区", text(screen, R.id.civil_username));
        assertEquals("13700137001", text(screen, R.id.phone_num));
        // The hint is 本地 because the device's province, 北京市, is the province of the registered
        // address.
        assertEquals("本地", text(screen, R.id.civil_gps_hint));
        assertEquals("北京市北京市朝阳区建国门外大街", text(screen, R.id.civil_location));

        ((EditText) screen.findViewById(R.id.phone_num)).setText("1370013");
        screen.findViewById(R.id.civilbase_btn).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        // The idle runs past one second so the second tap on the same button is not dropped.
        AppTest.idle(1100);
        ((EditText) screen.findViewById(R.id.phone_num)).setText("13711112222");
        screen.findViewById(R.id.civilbase_btn).performClick();
        Intent live = AppTest.started(screen).get(0);
        assertEquals(Civil_facelive.class.getName(), live.getComponent().getClassName());
        Socail_civil_Bean bean = (Socail_civil_Bean) live.getSerializableExtra("socail_civil_bean");
        // The bean carries the number typed on this screen, not the 13700137001 the server
        // returned.
        assertEquals("13711112222", bean.getTel());
        assertEquals("本地", bean.getCivil_addressrelation());
    }

    @Test
    public void inAnotherProvinceIsElsewhereAndTheGreenChannelTakesTheBean() throws Exception {
        deviceIn("浙江省", "杭州市", "西湖区", "北山街", 30.26, 120.15);
        CivilBaseData screen = CivilAffairsTest.open(lookedUp("王秀英", CivilAffairsTest.WANG), CivilBaseData.class);
        // 浙江省 is not the registered province 北京市, so the hint reads 异地, and the green channel's
        // bean carries the same relation.
        assertEquals("异地", text(screen, R.id.civil_gps_hint));
        screen.findViewById(R.id.civil_facegreen).performClick();
        Intent green = AppTest.started(screen).get(0);
        assertEquals(GreenChannelActivity.class.getName(), green.getComponent().getClassName());
        assertEquals("异地", ((Socail_civil_Bean) green.getSerializableExtra("socail_civil_bean")).getCivil_addressrelation());
    }

    @Test
    public void aSavedPersonInTheRegisteredProvinceIsLocalOnTheFastScreen() throws Exception {
        // 赵德明 is registered in 浙江省; the device is in its capital, 杭州市
        deviceIn("浙江省", "杭州市", "西湖区", "北山街", 30.26, 120.15);
        AuthSuccessPeople zhao = new AuthSuccessPeople();
        zhao.setIdname("赵德明");
        zhao.setIdcard(AES.Encrypt(CivilAffairsTest.ZHAO));
        // The person is saved in the same double-encoded form that the recent-people list uses.
        SharedPreferencesUtil.putAccount("recordpeople", new Gson().toJson(Collections.singletonList(new Gson().toJson(zhao))));
        CivilAffairs affairs = CivilAffairsTest.civilAffairs(AppTest.PHONE_A, AppTest.PASSWORD_A);
        androidx.recyclerview.widget.RecyclerView chips = affairs.findViewById(R.id.already_auth_view);
        // Only the chip's presence is waited for; the tap then opens the confirmation dialog,
        // whose yes starts the fast screen.
        AppTest.waitFor("the chip", () -> item(chips, 0) != null);
        item(chips, 0).findViewById(R.id.auth_success_surname).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        fast_civil_base screen = CivilAffairsTest.open(CivilAffairsTest.nextScreen(affairs), fast_civil_base.class);

        assertEquals("赵德明", text(screen, R.id.fast_name));
        // The ID is masked to its first and last four characters: 18 characters leave 10 stars,
        // giving 3301**********0115.
        assertEquals("3301**********0115", text(screen, R.id.fast_id));
        // On this screen the type, 高龄津贴, is shown in address_address.
        assertEquals("高龄津贴", text(screen, R.id.address_address));
        // The hint is 本地 because the device's 浙江省 is the province ZHAO is registered in.
        assertEquals("本地", text(screen, R.id.gps_top_hint01));
        // the phone is kept until 修改 makes it editable
        assertEquals(false, screen.findViewById(R.id.address_phone_num).isFocusable());
        screen.findViewById(R.id.update_phone).performClick();
        AppTest.idle(100);
        assertEquals(true, screen.findViewById(R.id.address_phone_num).isFocusable());
        // The live capture gets the number shown on the screen, 13700137002, since nothing was
        // typed after 修改.
        screen.findViewById(R.id.gps_btn).performClick();
        Intent live = AppTest.started(screen).get(0);
        assertEquals(Civil_facelive.class.getName(), live.getComponent().getClassName());
        assertEquals("13700137002", ((Socail_civil_Bean) live.getSerializableExtra("socail_civil_bean")).getTel());
    }
}
