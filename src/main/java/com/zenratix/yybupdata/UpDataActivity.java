/*
 * Shows an update progress screen: onCreate sets the layout, lets ButterKnife fill the bar, text
 * and container fields, tints the status bar on API 22 and later, then runs init.
 */
package com.zenratix.yybupdata;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenratix.dialog.Dialog_NewVersion;
import com.zenratix.dialog.LeanTextView;
import com.zenratix.kankan.R;
import com.zenratix.utils.StatusBarCompat;

public class UpDataActivity extends Activity {
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.text_progress)
    LeanTextView mTextProgress;
    @BindView(R.id.up_lin)
    RelativeLayout mUpLin;
    private Dialog_NewVersion mDialog_newVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatalayout);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarCompat.compat(this, 0x00800000);
        }
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, not auto-repeats, is handled, and only while the update
        // dialog exists: the dialog is dismissed and the activity finishes. Otherwise normal back
        // handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mDialog_newVersion != null) {
                mDialog_newVersion.dismiss();
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
    }


}
