package com.zenratix.bean;

/**
 * The address of an authentication (province, city, county names and the verify type) that
 * GpsModel sends to display/isCerGreenChannelShow.
 */
public class AuthAddressBean {

    private String provinceName;
    private String cityName;
    private String countryName;
    private int verify_type;

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getVerify_type() {
        return verify_type;
    }
}
