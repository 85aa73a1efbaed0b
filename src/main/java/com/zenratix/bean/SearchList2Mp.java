package com.zenratix.bean;

/**
 * One searchable function, parsed from the JSON list in a search menu's content: its shown name,
 * its type and the class that opens it.
 */
public class SearchList2Mp {

    private String name;
    private String type;
    private String className;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }
}
