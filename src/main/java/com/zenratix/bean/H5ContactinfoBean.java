/*
 * Holds a name and a number that only the constructor sets.
 */
package com.zenratix.bean;

public class H5ContactinfoBean {

    private String name;
    private String number;

    public H5ContactinfoBean(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
