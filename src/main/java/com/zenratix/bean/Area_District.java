package com.zenratix.bean;

/**
 * One entry of the list in a ClassInfo answer of Socail (kankan/*). The name is shown in the
 * address dialog; the id, DES-encrypted, asks for the next level.
 */
public class Area_District {

    private int county_id;
    private String county_name;

    public int getCounty_id() {
        return county_id;
    }

    public String getCounty_name() {
        return county_name;
    }
}
