// Stand-in for the SecVerify SDK (com.mob.secverify.ui.AgreementPage): shows a carrier's terms page.
// The SDK opens its own web page; the stand-in hands the URL (extra "extra_agreement_url") to
// whatever app views web pages.
package com.mob.secverify.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AgreementPage {

    public void show(Context context, Intent intent) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("extra_agreement_url")));
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(view);
    }
}
