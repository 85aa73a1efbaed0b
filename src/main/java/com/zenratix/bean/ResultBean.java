package com.zenratix.bean;

/**
 * The logged-in user (Constans.user), the userinfo of a login answer. The fields it shares with
 * User come from there. cus_password is the password as the server returns it; the app keeps it and
 * sends it back as loginpassword in the automatic login.
 */
public class ResultBean extends User {

    private String cus_password;
    /**
     * 0 marks an authorised account (it may use civil collection and has the higher auth limit).
     */
    private int account_type;

    public String getCus_password() {
        return cus_password;
    }

    public int getAccount_type() {
        return account_type;
    }

    @Override
    public String toString() {
        return "ResultBean{" + super.toString() +
                ", cus_password='" + cus_password + '\'' +
                ", account_type=" + account_type +
                '}';
    }
}
