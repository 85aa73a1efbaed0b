package com.zenratix.bean;

/**
 * Item of Socail.getVillages. The call is declared but never made, so no field is read.
 */
public class Area_Village {
}
