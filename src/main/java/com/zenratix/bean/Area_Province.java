package com.zenratix.bean;

/**
 * One entry of the list in a ClassInfo answer of Socail (kankan/*). The name is shown in the
 * address dialog; the id, DES-encrypted, asks for the next level.
 */
public class Area_Province {

    private int provice_id;
    private String provice_name;

    public int getProvice_id() {
        return provice_id;
    }

    public String getProvice_name() {
        return provice_name;
    }
}
