/*
 * Bundles user and device details, including a base64 avatar, into fields set once by the
 * constructor; toString is the only method shown that reads them back.
 */
package com.zenratix.bean;

public class InfoToJsBean {
    protected int userId; //用户id
    protected String phone; //手机号
    protected int versionCode; //版本码
    protected String system; //当前系统
    protected String head; //头像(base64)
    /**
     * These fields are protected, so subclasses and classes in the same package can read them
     * directly.
     */
    protected int state;


    /**
     * state is the first parameter here, ahead of userId, which differs from the field order
     * above.
     */
    public InfoToJsBean(int state,int userId, String phone, int versionCode, String system, String head) {
        this.userId = userId;
        this.phone = phone;
        this.versionCode = versionCode;
        this.system = system;
        this.head = head;
        this.state=state;
    }

    @Override
    public String toString() {
        return "InfoToJsBean{" +
                "userId=" + userId +
                ", phone='" + phone + '\'' +
                ", versionCode=" + versionCode +
                ", system='" + system + '\'' +
                ", head='" + head + '\'' +
                ", state=" + state +
                '}';
    }
}
