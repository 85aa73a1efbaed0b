/*
 * Holds one record's match state, current address, creation time, person name, identity number and
 * suggestion. It implements Serializable, so a record can travel in an Intent or Bundle as a
 * Serializable extra.
 */
package com.zenratix.bean;

import java.io.Serializable;

/**
 * 认证信息实体类
 */

public class CertificationRecord implements Serializable {

    /**
     * Reads 0 when never set, the same value the inline comment gives to the case that cannot be
     * identified.
     */
    private int match_state;//0：无法识别 开始匹配  1：照片匹配成功 2：照片匹配失败
    private String nowAddress;

    public String getNowAddress() {
        return nowAddress;
    }

    public void setNowAddress(String nowAddress) {
        this.nowAddress = nowAddress;
    }

    public int getMatch_state() {
        return match_state;
    }

    public void setMatch_state(int match_state) {
        this.match_state = match_state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    /**
     * Declared after the accessors that use them; Java allows fields to be declared after the
     * methods that use them.
     */
    private String createTime;
    private String personName;
    private String identityNumber;
    private String suggest;
}
