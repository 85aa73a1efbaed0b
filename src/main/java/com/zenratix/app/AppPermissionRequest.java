/*
 * Checks a set of runtime permissions and answers through a PermissionResult, either at once or
 * after the system dialog. When any permission is missing, checkPermission shows a tip dialog
 * chosen by the first permission and then adds a RequestFragment with no view to the activity's
 * FragmentManager. That fragment sends the request in onCreate. Its onRequestPermissionsResult
 * dismisses the tip, removes the fragment and calls onSuccess only if every permission was
 * granted. The singleton keeps no per-request state; each request lives in its own fragment.
 */
package com.zenratix.app;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zenratix.dialog.AppPermissionTipDialog;
import com.zenratix.kankan.R;

/**
 * 权限申请: permissions already granted answer onSuccess at once; otherwise the system asks the
 * user, with a tip at the top of the screen saying what the permission is for, and the answer
 * (all granted → onSuccess, else onFail) comes back through a headless fragment of the activity.
 */
public class AppPermissionRequest {
    /**
     * All request fragments are added under this tag; removal is done by instance, not by tag.
     */
    private static final String FRAGMENT_TAG = "app_permission_request";
    /**
     * The fragment ignores answers that carry any other request code.
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * Created lazily under the class lock by getInstanse.
     */
    private static AppPermissionRequest instance;

    private AppPermissionRequest() {
    }

    public static synchronized AppPermissionRequest getInstanse() {
        if (instance == null) {
            instance = new AppPermissionRequest();
        }
        return instance;
    }

    public void checkPermission(Activity activity, PermissionResult result, String... permissions) {
        // With no permissions passed, the loop never runs, granted stays true and onSuccess is
        // called, so the permissions[0] below is only reached with at least one permission.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            result.onSuccess();
            return;
        }
        // Only the first permission picks the tip's name and text; for example, CAMERA plus a
        // storage permission shows only the camera tip.
        AppPermissionTipDialog tipDialog = new AppPermissionTipDialog(activity, permissionName(permissions[0]),
                activity.getString(permissionTip(permissions[0])));
        tipDialog.show();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.result = result;
        fragment.tipDialog = tipDialog;
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state; the fragment's onCreate then sends the system request.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Any permission other than camera, location or activity recognition is named as storage.
     */
    private static String permissionName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "位置";
            case Manifest.permission.ACTIVITY_RECOGNITION:
                return "健身运动";
            default:
                return "存储";
        }
    }

    /**
     * Uses the same grouping as permissionName, so the name and the tip always match; the result
     * is a string resource id.
     */
    private static int permissionTip(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return R.string.request_permission_tip_camera;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return R.string.request_permission_tip_location;
            case Manifest.permission.ACTIVITY_RECOGNITION:
                return R.string.request_permission_tip_health;
            default:
                return R.string.request_permission_tip_write;
        }
    }

    /**
     * Asks once when added, answers, and removes itself. A fragment recreated by the system has no
     * request to answer and removes itself at once.
     */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissionResult result;
        private AppPermissionTipDialog tipDialog;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are set only by checkPermission and are not saved in the Bundle, so a
            // null result marks a fragment the system recreated.
            if (result == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The tip is dismissed and the fragment removed before the caller's callback runs.
            tipDialog.dismiss();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty grantResults, which the system returns when the request is interrupted,
            // counts as refused.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // One refusal among several permissions fails the whole request; for example, one
            // granted and one denied result calls onFail.
            if (granted) {
                result.onSuccess();
            } else {
                result.onFail();
            }
        }
    }
}
