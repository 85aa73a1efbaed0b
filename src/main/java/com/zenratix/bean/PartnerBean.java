package com.zenratix.bean;

/**
 * Answer of the InformationService partner calls. Nothing reads its fields.
 */
public class PartnerBean {
}
