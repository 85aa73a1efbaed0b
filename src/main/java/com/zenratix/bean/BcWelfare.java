/*
 * Four public String fields with no methods: describe, title, type and url.
 */
package com.zenratix.bean;

public class BcWelfare {
    public String describe;
    public String title;
    public String type;
    public String url;
}
