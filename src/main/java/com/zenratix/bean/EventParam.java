package com.zenratix.bean;

/**
 * One click event. ClickStatiscsAspect queues them in Constans.list, and MainPresenter sends the
 * list as JSON to statistic/events, so the field names are the keys of that body.
 */
public class EventParam {

    private String appName;
    private String deviceId;
    private String eventTime;
    private String fromModel;
    private String unTel;
    private String version;
    private String eventName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setFromModel(String fromModel) {
        this.fromModel = fromModel;
    }

    public void setUnTel(String unTel) {
        this.unTel = unTel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
