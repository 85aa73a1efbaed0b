/*
 * Carries id, tel, unTel, headUrl and nickName, all set by the single constructor; it declares no
 * getters or setters.
 */
package com.zenratix.bean;

public class AppToJsLoginBean {
	private int id;
	private String tel;
	private String unTel;
	private String headUrl;
	private String nickName;

	public AppToJsLoginBean(int id, String tel, String unTel, String headUrl, String nickName) {
		this.id = id;
		this.tel = tel;
		this.unTel = unTel;
		this.headUrl = headUrl;
		this.nickName = nickName;
	}
}
