package com.zenratix.bean;

/**
 * Answer of kad/url (Request.getUrl). Nothing reads its fields.
 */
public class KADbean {
}
