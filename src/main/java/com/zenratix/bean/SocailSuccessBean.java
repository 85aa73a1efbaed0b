package com.zenratix.bean;

/**
 * Answer of kankan/verifyPhoto (Socail.submit). Nothing reads its fields.
 */
public class SocailSuccessBean {
}
