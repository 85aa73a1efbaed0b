/*
 * Holds the string fields of a signature result, from the action type and sign level to the
 * timestamp and customScheme, each behind a plain getter and setter. Every value is a String,
 * including dates, the timestamp and the QR code, so any numeric or date handling happens outside
 * this class.
 */
package com.zenratix.bean;

/**
 * Only the implicit no-argument constructor exists; each field stays null until its setter runs.
 */
public class EsscResultBean {
    private String actionType;  //签名动作
    private String signLevel; //签名等级
    private String signNo;  //签名编号
    private String validDate;   //有效期
    private String aab301;  //行政区划
    private String signDate;    //签约时间
    private String qrcodePay;   //签名二维码
    private String busiSeq; //业务流水号
    /**
     * aac002 and aac003 keep their names in getAac002, getAac003 and their setters.
     */
    private String aac002;  //身份证号
    private String aac003;  //姓名
    /**
     * As a String, the 10-digit value must be parsed before it can be compared with a clock value.
     */
    private String timestamp;   //10位时间戳（用于防重放）
    private String aaz571;  //身份校验关键字
    /**
     * Carried as given; this class does no validation of it.
     */
    private String customScheme;    //业务自定义种子（H5页面填写）

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getQrcodePay() {
        return qrcodePay;
    }

    public void setQrcodePay(String qrcodePay) {
        this.qrcodePay = qrcodePay;
    }

    public String getBusiSeq() {
        return busiSeq;
    }

    public void setBusiSeq(String busiSeq) {
        this.busiSeq = busiSeq;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getAaz571() {
        return aaz571;
    }

    public void setAaz571(String aaz571) {
        this.aaz571 = aaz571;
    }

    public String getCustomScheme() {
        return customScheme;
    }

    public void setCustomScheme(String customScheme) {
        this.customScheme = customScheme;
    }
}
