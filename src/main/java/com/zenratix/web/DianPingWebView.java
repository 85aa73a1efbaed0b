package com.zenratix.web;

/**
 * 店铺信息页: the shop page a DianPing list row opens (extras "url" and "title"). It is the plain
 * titled web page of MyWebView on the same layout; DianPingWebView_ViewBinding binds the inherited
 * views, since ButterKnife looks the binding up by this class.
 */
public class DianPingWebView extends MyWebView {
}
