/*
 * Holds device details (brand, model, fingerprint, SDK, Android and browser versions) plus either
 * a mac and imei pair or a location made of longitude, latitude and addressDetails. It has no
 * accessors; values come only from the three constructors.
 */
package com.zenratix.bean;

public class DeviceInfoBean {
    private String brand;
    private String model;
    private String fingerprint;
    private String sdkVersion;
    private String androidVersion;
    private String browserVersion;
    private String mac;
    private String imei;

    private String longitude;
    private String latitude;
    private String addressDetails;

    /**
     * Sets only the six shared fields; the other five stay null.
     */
    public DeviceInfoBean(String brand, String model, String fingerprint, String sdkVersion, String androidVersion, String browserVersion) {
        this.brand = brand;
        this.model = model;
        this.fingerprint = fingerprint;
        this.sdkVersion = sdkVersion;
        this.androidVersion = androidVersion;
        this.browserVersion = browserVersion;
    }

    /**
     * Adds mac and imei; longitude, latitude and addressDetails stay null.
     */
    public DeviceInfoBean(String brand, String model, String fingerprint, String sdkVersion, String androidVersion, String browserVersion, String mac, String imei) {
        this.brand = brand;
        this.model = model;
        this.fingerprint = fingerprint;
        this.sdkVersion = sdkVersion;
        this.androidVersion = androidVersion;
        this.browserVersion = browserVersion;
        this.mac = mac;
        this.imei = imei;
    }

    /**
     * Adds the location strings and leaves mac and imei null; with nine arguments against eight,
     * it never clashes with the constructor above.
     */
    public DeviceInfoBean(String brand, String model, String fingerprint, String sdkVersion, String androidVersion, String browserVersion, String longitude, String latitude, String addressDetails) {
        this.brand = brand;
        this.model = model;
        this.fingerprint = fingerprint;
        this.sdkVersion = sdkVersion;
        this.androidVersion = androidVersion;
        this.browserVersion = browserVersion;
        this.longitude = longitude;
        this.latitude = latitude;
        this.addressDetails = addressDetails;
    }
}
