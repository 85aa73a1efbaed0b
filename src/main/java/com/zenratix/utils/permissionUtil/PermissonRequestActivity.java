/*
 * Runs a permission request inside its own activity, with transition animations turned off.
 * startPermissonRequest stores the caller's callback in a static field and launches the page with
 * the permissions and code in a bundle. onCreate either finishes at once or asks the system, and
 * onRequestPermissionsResult sorts the outcome into agree, cancel or denied, then clears the
 * callback and finishes. A second start before the first answer replaces the stored callback.
 */
package com.zenratix.utils.permissionUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zenratix.base.MyActivity;

public class PermissonRequestActivity extends MyActivity {

    private static final String PERMISSON = "permisson";
    private static final String REQUEST_CODE = "request_code";
    private static IPermisson miPermisson;

    /*
    启动权限申请页面
    * */
    public static void startPermissonRequest(Context context, String[] permissons, int requestCode, IPermisson iPermisson) {
        miPermisson = iPermisson;
        Intent intent = new Intent(context, PermissonRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!(context instanceof Activity)) {
            // setFlags replaces the flags added above, so a non-activity context launches with
            // NEW_TASK and CLEAR_TOP only; starting an activity from outside an activity needs
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray(PERMISSON, permissons);
        bundle.putInt(REQUEST_CODE, requestCode);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        String[] permissons = bundle.getStringArray(PERMISSON);
        int requestCode = bundle.getInt(REQUEST_CODE);
        // With no permissions or no stored callback there is nothing to ask or report to, so the
        // page just closes.
        if (permissons != null && miPermisson != null) {
            reQuestPermisson(permissons, requestCode);
        } else {
            this.finish();
        }
    }

    private void reQuestPermisson(String[] permissons, int requestCode) {
        // If every permission is already held, the caller proceeds at once and no system dialog
        // appears.
        if (PermissonUtil.hasSelfPermissons(this, permissons)) {
            miPermisson.OnPermissonAgree();
            miPermisson = null;
            finish();
        } else {
            ActivityCompat.requestPermissions(this, permissons, requestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as given when the dialog is interrupted, counts as not granted
        // and falls through to the cancel or denied path.
        if (PermissonUtil.verifyPermissons(grantResults)) {
            miPermisson.OnPermissonAgree();
        } else {
            if (PermissonUtil.shouldShowPermissonRationale(this, permissions)) {
                //取消授权  让用户选择再次授权还是提出
                //如果返回true表示以前申请这个权限并且用户拒绝了，那么这个API会返回true并弹出提示框告知用户为什么需要这个权限。
                //如果在许可对话框中选中了“不再询问”，这个API也会返回false。如果该设备规范禁止应用具有该权限，这个API也会返回false。
                miPermisson.PermissonCancle(requestCode);
            } else {
                //拒绝权限
                miPermisson.PermissonDenied(requestCode);
            }
        }
        miPermisson = null;
        finish();
        overridePendingTransition(0,0);
    }


}
