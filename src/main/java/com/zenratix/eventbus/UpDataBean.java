/*
 * Mutable holder for one Boolean flag; the constructor takes a primitive, but setB can also store
 * null.
 */
package com.zenratix.eventbus;

public class UpDataBean  {
    private Boolean updated;

    public UpDataBean(boolean updated) {
        this.updated = updated;
    }

    public Boolean getB() {
        return updated;
    }

    public void setB(Boolean updated) {
        this.updated = updated;
    }
}
