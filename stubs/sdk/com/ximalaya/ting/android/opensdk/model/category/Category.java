// Stand-in for the Ximalaya open SDK (not served by any registry): one content category, as
// CommonRequest.getCategories answers it (fields named as the open API's JSON keys).
package com.ximalaya.ting.android.opensdk.model.category;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

public class Category extends XimalayaResponse {
    private long id;
    private String category_name;

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return category_name;
    }
}
