package com.zenratix.bean;

import java.io.Serializable;

/**
 * ID card fields read by the OCR engine. Serializable because it is returned in the Intent extra
 * "people". age holds the birthday text, signOffice the issuing office and valid the validity
 * period, as the engine gives them.
 */
public class People implements Serializable {

    private String name;
    private String ID;
    private String address;
    private String sex;
    private String nation;
    private String age;
    private String signOffice;
    private String sign;
    private String valid;
    /**
     * Path of the compressed copy of the photographed card.
     */
    private String compressPath;
    /**
     * The head image cut from the card, as encoded image bytes (decoded with BitmapFactory).
     */
    private byte[] head_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSignOffice() {
        return signOffice;
    }

    public void setSignOffice(String signOffice) {
        this.signOffice = signOffice;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public byte[] getHead_img() {
        return head_img;
    }

    public void setHead_img(byte[] head_img) {
        this.head_img = head_img;
    }
}
