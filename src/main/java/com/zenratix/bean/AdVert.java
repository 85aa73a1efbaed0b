package com.zenratix.bean;

/**
 * Response of InformationService.getAdvert. The call is declared but never made, so no field of
 * the answer is read.
 */
public class AdVert {
}
