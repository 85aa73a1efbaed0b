// Stand-in for jph's TakePhoto (com.jph.takephoto:takephoto_library, not served by any registry): the base activity that
// owns a TakePhoto and receives its takeSuccess/takeFail/takeCancel (subclasses override them).
package com.jph.takephoto.app;

import android.app.Activity;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto();
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
