package com.zenratix.bean;

/**
 * One entry of the list in a ClassInfo answer of Socail (kankan/*). The name is shown in the
 * address dialog; the id, DES-encrypted, asks for the next level.
 */
public class Area_City {

    private int city_id;
    private String city_name;

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
