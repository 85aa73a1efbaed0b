/*
 * Callback receiving a province and a city as two strings.
 */
package com.zenratix.inter_face;

public interface IpLocationListener {
    void back(String province,String city);
}
