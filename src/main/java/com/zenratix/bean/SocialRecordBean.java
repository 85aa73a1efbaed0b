package com.zenratix.bean;

/**
 * Answer of kankan/province (Socail.getProvinces). Nothing reads its fields.
 */
public class SocialRecordBean {
}
