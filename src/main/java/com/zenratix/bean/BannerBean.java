package com.zenratix.bean;

/**
 * Response of Request.getBannerPhoto and Socail.getBannerPhoto. Neither call is made, so no field
 * is read.
 */
public class BannerBean {
}
