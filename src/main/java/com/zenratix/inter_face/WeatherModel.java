/*
 * Looks up the device's location by IP and fetches current weather, both through the Retrofit
 * service run by OkhttpPost. getIpLocation caches the location result as JSON under
 * "tencent_ip_address", and getIp reads that cache back without any network call.
 * getTencentWeather takes a province and a city, such as those from getIp, and hands the parsed
 * response to its listener. Results arrive only through OkhttpPost's success callback.
 */
package com.zenratix.inter_face;

import android.net.Uri;

import com.zenratix.app.MyApplication;
import com.zenratix.bean.IpBean;
import com.zenratix.bean.TencentWeatherBean;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.SPUtil;

import retrofit2.Call;

public class WeatherModel {

    /**
     * The listener is called only when the response state is 200. In that case the location is
     * cached first, and a null city or province is replaced with an empty string.
     */
    public static void getIpLocation(final IpLocationListener listener){
        News2Money service = RetrofitManager.getGoldRequest().create(News2Money.class);
        Call<IpBean> call = service.getIp("https://h5.app.example/20200228/ws/address/ip");
        OkhttpPost<IpBean> okhttpPost = new OkhttpPost<>();
        okhttpPost.postRequest(call, new OkhttpPost.successResponse() {
            @Override
            public void success(Object object) {
                IpBean bean=(IpBean)object;
                if (bean.getState()==200){
                    IpBean.ResultDTO result = bean.getResult();
                    // Written before the listener runs, so getIp called from inside the listener
                    // already sees the new location.
                    SPUtil.setParam(MyApplication.context,"tencent_ip_address",GsonUtil.getBeanToJson(result));
                    String city = result.getCity();
                    String province = result.getProvince();
                    if (city == null) {
                        city="";
                    }
                    if (province == null) {
                        province="";
                    }
                    listener.back(city,province);
                }
            }
        });
    }

    /**
     * Returns null until getIpLocation has cached a location; otherwise it parses the cached JSON.
     */
    public static IpBean.ResultDTO getIp() {
        String ipLocation = (String) SPUtil.getParam(MyApplication.context,"tencent_ip_address", "");
        if (ipLocation == null||ipLocation.equals("")){
            return null;
        }else {
            return GsonUtil.parseJsonToBean(ipLocation, IpBean.ResultDTO.class);
        }
    }

    /**
     *
     * @param province 省
     * @param city 市或区
     */
    public static void getTencentWeather(String province,String city,final TencentListener listener){
        News2Money service = RetrofitManager.getGoldRequest().create(News2Money.class);
        // Province and city go through Uri.encode so that non-ASCII place names form a valid query
        // string. The request asks for the observe weather type.
        Call<TencentWeatherBean> call = service.getTCWeather("https://wis.qq.com/weather/common?source=pc&weather_type=observe"+"&province="+Uri.encode(province)+"&city="+Uri.encode(city));
        OkhttpPost<TencentWeatherBean> okhttpPost = new OkhttpPost<>();
        okhttpPost.postRequest(call, new OkhttpPost.successResponse() {
            @Override
            public void success(Object object) {
                TencentWeatherBean weatherBean=(TencentWeatherBean)object;
                // The bean is passed on unchecked, so the listener must handle any status the
                // service returns.
                listener.back(weatherBean);
            }
        });
    }
}
