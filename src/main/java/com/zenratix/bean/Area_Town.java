package com.zenratix.bean;

/**
 * One entry of the list in a ClassInfo answer of Socail (kankan/*). The name is shown in the
 * address dialog; the id, DES-encrypted, asks for the next level.
 */
public class Area_Town {

    private int town_id;
    private String town_name;

    public int getTown_id() {
        return town_id;
    }

    public String getTown_name() {
        return town_name;
    }
}
