/*
 * Holds one record of Strings, boxed numbers and a byte array behind getters and setters that
 * store and return values unchanged. It implements Serializable, and every field type it uses
 * (String, Long, Integer, Float, byte[]) is serializable too, so a whole instance can go through
 * Java serialization. Ids, codes and the score use wrapper types, so an unset value is null
 * instead of 0.
 */
package com.zenratix.bean;

import java.io.Serializable;

public class Socail_civil_Bean implements Serializable {
    /**
     * Long rather than long: auto-unboxing a null value, as in long id = bean.getCivil_libid(),
     * throws NullPointerException, so check for null first.
     */
    private Long civil_libid;
    private String civil_typecode; //	类型
    private String civil_change_tel; //	修改手机
    private String civil_addressrelation; //地址关联编码
    private String civil_recordAddress; //当前地址
    private String civil_recordDefultPhoto; //当前头像编码
    private String civil_recordDsec; //	当前描述
    /**
     * Integer like the ids, so the same null check applies before assigning it to an int.
     */
    private Integer civil_recordCode;
    private String civil_recordOpenpath;
    private Long civil_recordid;
    /**
     * Kept as a String, so leading zeros and non-digit characters survive unchanged.
     */
    private String civil_idnum;
    private String civil_name;   //昵称
    private String civil_address;  //详细地址
    private String civil_provincename;       //当前地址-省
    private String civil_cityname;      //当前地址-市
    private String civil_countyname;      //当前地址-区
    private String tel;   //手机号
    /**
     * civilType and civil_typecode are two separate fields; setting one does not change the other.
     */
    private String civilType;
    /**
     * Float, so it can be null, and it holds only about 7 significant digits, e.g. 16777217 cannot
     * be stored exactly.
     */
    private Float defaultScroe;
    /**
     * getBytes and setBytes pass the same array reference in and out, so writing into the array
     * returned by getBytes changes this bean, and a caller that reuses the array it passed to
     * setBytes changes it too.
     */
    private byte[] bytes;


    public String getCivil_countyname() {
        return civil_countyname;
    }

    public void setCivil_countyname(String civil_countyname) {
        this.civil_countyname = civil_countyname;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public Float getDefaultScroe() {
        return defaultScroe;
    }

    public void setDefaultScroe(Float defaultScroe) {
        this.defaultScroe = defaultScroe;
    }

    public String getCivilType() {
        return civilType;
    }

    public void setCivilType(String civilType) {
        this.civilType = civilType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCivil_idnum() {
        return civil_idnum;
    }

    public void setCivil_idnum(String civil_idnum) {
        this.civil_idnum = civil_idnum;
    }

    public String getCivil_name() {
        return civil_name;
    }

    public void setCivil_name(String civil_name) {
        this.civil_name = civil_name;
    }

    public String getCivil_address() {
        return civil_address;
    }

    public void setCivil_address(String civil_address) {
        this.civil_address = civil_address;
    }

    public String getCivil_cityname() {
        return civil_cityname;
    }

    public void setCivil_cityname(String civil_cityname) {
        this.civil_cityname = civil_cityname;
    }

    public String getCivil_provincename() {
        return civil_provincename;
    }

    public void setCivil_provincename(String civil_provincename) {
        this.civil_provincename = civil_provincename;
    }


    public Long getCivil_libid() {
        return civil_libid;
    }

    public void setCivil_libid(Long civil_libid) {
        this.civil_libid = civil_libid;
    }

    public String getCivil_typecode() {
        return civil_typecode;
    }

    public void setCivil_typecode(String civil_typecode) {
        this.civil_typecode = civil_typecode;
    }

    public String getCivil_change_tel() {
        return civil_change_tel;
    }

    public void setCivil_change_tel(String civil_change_tel) {
        this.civil_change_tel = civil_change_tel;
    }

    public String getCivil_addressrelation() {
        return civil_addressrelation;
    }

    public void setCivil_addressrelation(String civil_addressrelation) {
        this.civil_addressrelation = civil_addressrelation;
    }

    public String getCivil_recordAddress() {
        return civil_recordAddress;
    }

    public void setCivil_recordAddress(String civil_recordAddress) {
        this.civil_recordAddress = civil_recordAddress;
    }

    public String getCivil_recordDefultPhoto() {
        return civil_recordDefultPhoto;
    }

    public void setCivil_recordDefultPhoto(String civil_recordDefultPhoto) {
        this.civil_recordDefultPhoto = civil_recordDefultPhoto;
    }

    public String getCivil_recordDsec() {
        return civil_recordDsec;
    }

    public void setCivil_recordDsec(String civil_recordDsec) {
        this.civil_recordDsec = civil_recordDsec;
    }

    public Integer getCivil_recordCode() {
        return civil_recordCode;
    }

    public void setCivil_recordCode(Integer civil_recordCode) {
        this.civil_recordCode = civil_recordCode;
    }

    public String getCivil_recordOpenpath() {
        return civil_recordOpenpath;
    }

    public void setCivil_recordOpenpath(String civil_recordOpenpath) {
        this.civil_recordOpenpath = civil_recordOpenpath;
    }

    public Long getCivil_recordid() {
        return civil_recordid;
    }

    public void setCivil_recordid(Long civil_recordid) {
        this.civil_recordid = civil_recordid;
    }
}
