package com.zenratix.bean;

/**
 * How long one screen was shown. TimeRecord collects them and sends the list as JSON to
 * statistic/durations, so the field names are the keys of that body.
 */
public class DurationParam {

    private String appName;
    private String createTime;
    /**
     * Milliseconds, as text.
     */
    private String duraTime;
    private String eventId;
    private String eventName;
    private String fromModel;
    private String unTel;
    private String deviceId;
    private String version;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuraTime(String duraTime) {
        this.duraTime = duraTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFromModel(String fromModel) {
        this.fromModel = fromModel;
    }

    public void setUnTel(String unTel) {
        this.unTel = unTel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
