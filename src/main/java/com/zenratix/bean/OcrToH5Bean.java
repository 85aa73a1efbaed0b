/*
 * Bundles four strings (id, name, address and nation), which are fixed at construction because the
 * private fields have no getters or setters.
 */
package com.zenratix.bean;

public class OcrToH5Bean {
    private String id;
    private String name;
    private String address;
    private String nation;


    public OcrToH5Bean(String id, String name, String address, String nation) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.nation = nation;
    }
}
