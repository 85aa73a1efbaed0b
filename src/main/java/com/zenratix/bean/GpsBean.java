package com.zenratix.bean;

/**
 * The last located position. GpsUtil keeps it as JSON in the user parameter "gps_bean".
 */
public class GpsBean {

    private String longitude;
    private String latitude;
    /**
     * Province (spelled provice, as its getter).
     */
    private String provice;
    private String city;
    private String subLocality;
    private String featureName;
    private String address;

    public GpsBean() {
    }

    public GpsBean(String longitude, String latitude, String provice, String city, String subLocality, String featureName, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.provice = provice;
        this.city = city;
        this.subLocality = subLocality;
        this.featureName = featureName;
        this.address = address;
    }

    public String getProvice() {
        return provice;
    }

    public String getCity() {
        return city;
    }

    public String getSubLocality() {
        return subLocality;
    }
}
