package com.zenratix.bean;

/**
 * Response of OtherRequest.getUrl. The call is declared but never made, so no field is read.
 */
public class FanliBean {
}
