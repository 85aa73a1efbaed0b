package com.zenratix.bean;

/**
 * Response of News2Money.exchange. The call is declared but never made, so no field is read.
 */
public class GoldExchangeBean {
}
