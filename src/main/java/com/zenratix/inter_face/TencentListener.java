/*
 * Single-method callback through which WeatherModel.getTencentWeather delivers the parsed weather
 * response.
 */
package com.zenratix.inter_face;

import com.zenratix.bean.TencentWeatherBean;

public interface TencentListener {
    void back(TencentWeatherBean bean);
}
