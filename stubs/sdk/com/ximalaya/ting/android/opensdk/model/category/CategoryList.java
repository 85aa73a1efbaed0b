// Stand-in for the Ximalaya open SDK (not served by any registry): the answer of
// CommonRequest.getCategories.
package com.ximalaya.ting.android.opensdk.model.category;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class CategoryList extends XimalayaResponse {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
