package com.zenratix.bean;

import java.io.Serializable;

/**
 * The saved copy of the logged-in user, as SPUtil.getUserInfo gives it back. ResultBean, the login
 * answer's userinfo, extends it, so what SPUtil.setUserInfo stores reads back as a User.
 * telphone and cus_name are DES-encrypted.
 */
public class User implements Serializable {

    private int id;
    private String telphone;
    private String cus_name;
    private String photo;

    public int getId() {
        return id;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getCus_name() {
        return cus_name;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Photo URL (the avatar), replaced after an avatar upload.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "id=" + id +
                ", telphone='" + telphone + '\'' +
                ", cus_name='" + cus_name + '\'' +
                ", photo='" + photo + '\'';
    }
}
