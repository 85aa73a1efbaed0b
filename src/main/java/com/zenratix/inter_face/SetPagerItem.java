/*
 * Single-method callback that hands an int index to its implementer.
 */
package com.zenratix.inter_face;

public interface SetPagerItem {
    void pagerItem(int index);
}
