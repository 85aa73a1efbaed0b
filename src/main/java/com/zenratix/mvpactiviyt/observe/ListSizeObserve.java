/*
 * An Observer that keeps the Boolean passed to its constructor and ignores every update it
 * receives.
 */
package com.zenratix.mvpactiviyt.observe;

import java.util.Observable;
import java.util.Observer;

public class ListSizeObserve implements Observer {
    private Boolean flag;
    public ListSizeObserve(Boolean flag){
        this.flag = flag;
    }
    @Override
    public void update(Observable observable, Object o) {
    }
}
