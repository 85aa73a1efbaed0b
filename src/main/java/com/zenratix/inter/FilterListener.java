/*
 * Callback that receives a list of strings produced by a filter.
 */
package com.zenratix.inter;

import java.util.List;

public interface FilterListener {
    void getFilterData(List<String> list);
}
