package com.zenratix.bean;

/**
 * Answer of InformationService.getNews. Nothing reads its fields.
 */
public class News {
}
