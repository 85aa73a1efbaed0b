/*
 * Shows the privacy dialog layout on first launch; once the "first_open" preference is false it
 * goes straight to WelcomeActivity and finishes. Returning true from onKeyDown consumes every key,
 * so back cannot dismiss it.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenratix.base.MyActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.SharedPreferencesUtil;

public class PrivacyDialogActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pricacy_dialog_activity);
        // A missing preference counts as a first launch.
        boolean first_open = SharedPreferencesUtil.getBoolean( this,"first_open",true);
        if(!first_open){
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }

    // 屏蔽所有按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
