// Stand-in for the Kuaishou SDK (com.kwad.sdk.api.KsHotspotPage): the hot-topics entry component.
// Its entry view is a plain text view saying no hot topics can be shown (the Kuaishou content
// service can't be reached here).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsHotspotPage {

    private final long posId;

    KsHotspotPage(long posId) {
        this.posId = posId;
    }

    public View getHotspotEntryView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("快手热点（内容位 " + posId + "）\n暂无内容：本机无法连接快手内容服务");
        return textView;
    }
}
