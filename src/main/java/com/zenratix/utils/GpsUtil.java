/*
 * Finds the device position from cached last-known fixes, turns it into a readable address with
 * Geocoder and reports it through LocationBack. getSelfLocation runs synchronously on the calling
 * thread. It picks the most precise fix among the enabled providers, waits on the reverse geocode,
 * stores the coordinates and address parts under account keys, calls back, and then caches the
 * whole result as JSON under "gps_bean". getGpsInfo later rebuilds a GpsBean from that cache. A
 * callback with four nulls means there was no fix or the lookup failed.
 */
package com.zenratix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.zenratix.app.MyApplication;
import com.zenratix.bean.GpsBean;

import java.util.List;
import java.util.Locale;

public class GpsUtil {
    @SuppressLint("MissingPermission")
    public static void getSelfLocation(Context context, LocationBack back) {
        LocationManager locationManager = (LocationManager)
                MyApplication.context.getSystemService(Context.LOCATION_SERVICE);
        // 在所有可用定位源的最后已知位置中取精度最好的一个
        Location location1 = null;
        // Passing true limits the list to providers that are currently enabled.
        List<String> providerList = locationManager.getProviders(true);
        for (String p : providerList) {
            Location l = locationManager.getLastKnownLocation(p);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in metres, so the smaller value wins: a fix at 8 m replaces
            // one at 30 m.
            if (location1 == null
                    || (location1 != null && l.getAccuracy() < location1.getAccuracy())) {
                location1 = l;
            }
        }

        if (location1 != null) {
            String succeedLongitude = String.valueOf(location1.getLongitude());
            String succeedLatitude = String.valueOf(location1.getLatitude());

            // Uses the caller's context with the default locale, so the address text follows the
            // device language.
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(Double.valueOf(succeedLatitude),
                        Double.valueOf(succeedLongitude), 1);

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    /**
                     * 获取省
                     */
                    String p = address.getAdminArea();
                    /**
                     * 获取市
                     */
                    String c = address.getLocality();
                    String a = address.getSubLocality();

                    String fl = address.getFeatureName();
                    if (fl == null) {
                        // The feature name falls back to the thoroughfare.
                        fl = address.getThoroughfare();
                    }
                    String adress;
                    adress = p + c + a + fl;
                    if (fl == null) {
                        int maxLine = address.getMaxAddressLineIndex();
                        fl = address.getAddressLine(0);
                        if (maxLine >= 1) {
                            adress = fl + address.getAddressLine(1);
                        } else if (maxLine == 0) {
                            adress = fl;
                        }
                    }
                    // Longitude comes first in this string, the reverse of the argument order
                    // given to the geocoder.
                    String gps = succeedLongitude + "," + succeedLatitude;
                    // 也按点评、保险和民政认证读取的键保存，回调里即可读到
                    SharedPreferencesUtil.putAccount("latitude", succeedLatitude);
                    SharedPreferencesUtil.putAccount("longitude", succeedLongitude);
                    SharedPreferencesUtil.putAccount("provincename", p);
                    SharedPreferencesUtil.putAccount("cityname", c);
                    SharedPreferencesUtil.putAccount("district", a);
                    SharedPreferencesUtil.putAccount("addstr", adress);
                    back.back(gps, p, c, adress);
                    // gps_bean is cached after the callback. If back throws, the cache is skipped and
                    // back is called a second time, with nulls.
                    SPUtil.setUserParam("gps_bean", GsonUtil.getBeanToJson(
                            new GpsBean(succeedLongitude, succeedLatitude, p, c, a, fl, adress)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached on a geocoder IOException, such as an unavailable service, or on any
                // other failure inside the block.
                back.back(null, null, null, null);
            }

        } else {
            back.back(null, null, null, null);
        }
    }

    /**
     * Returns null when no successful lookup has been cached, or when the cached JSON cannot be
     * parsed.
     */
    public static GpsBean getGpsInfo() {
        String s = (String) SPUtil.getUserParam("gps_bean", "");
        GpsBean gpsBean = null;
        if (s != null && !s.equals("")) {
            gpsBean = GsonUtil.parseJsonToBean(s, GpsBean.class);
        }
        return gpsBean;
    }

    /**
     * On failure all four arguments are null together. On success, province and city may still be
     * null if the geocoder lacks them.
     */
    public interface LocationBack {
        void back(String gps, String province, String city, String address);
    }
}
