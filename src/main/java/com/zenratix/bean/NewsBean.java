package com.zenratix.bean;

/**
 * Answer of Request.getNews. Nothing reads its fields.
 */
public class NewsBean {
}
