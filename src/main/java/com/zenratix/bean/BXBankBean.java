/*
 * Each of the three constructors fills one group: the five-argument one sets name, id, nation,
 * address and front, the three-argument one sets sign, valid and back, and the one-argument one
 * sets face. Fields outside the chosen group stay null, and there are no accessors.
 */
package com.zenratix.bean;

public class BXBankBean {
    // 发卡机构编号
    private String sign;
    // 有效期
    private String valid;
    // base64位反面照
    private String back;

    //姓名
    private String name;
    // 身份证号
    private String id;
    //民族
    private String nation;
    //地址
    private String address;
    // base64位正面照
    private String front;

    // 人脸图像
    private String face;

    public BXBankBean(String name, String id, String nation, String address, String front) {
        this.name = name;
        this.id = id;
        this.nation = nation;
        this.address = address;
        this.front = front;
    }

    public BXBankBean(String sign, String valid, String back) {
        this.sign = sign;
        this.valid = valid;
        this.back = back;
    }

    public BXBankBean(String face) {
        this.face = face;
    }
}
