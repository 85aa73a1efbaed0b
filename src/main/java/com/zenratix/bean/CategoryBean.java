package com.zenratix.bean;

/**
 * A tab of the listening categories: the id ("tj" for the hot tab, otherwise the Ximalaya
 * category id as text) and the name shown.
 */
public class CategoryBean {

    private String id;
    private String categoryname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }
}
