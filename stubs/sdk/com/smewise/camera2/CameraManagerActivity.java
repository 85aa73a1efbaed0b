// Stand-in for the smewise camera2 library (com.smewise.camera2.CameraManagerActivity, not served
// by any registry). The library's camera screen isn't here, so initCamera takes no photo and
// answers getPhotoUrl(null); the caller then asks for a retake.
package com.smewise.camera2;

import android.app.Activity;

import com.smewise.camera2.inter.CamarePath;

public class CameraManagerActivity {

    public static void initCamera(Activity activity, CamarePath camarePath) {
        camarePath.getPhotoUrl(null);
    }
}
