// Stand-in for jph's TakePhoto (com.jph.takephoto:takephoto_library, not served by any registry): a
// small working replacement. Capture and gallery picks go through the system intents (the captured
// file is shared through the app's FileProvider "<package>.fileprovider", as the library does); on the
// result the picked image is copied into the cache dir, compressed with the CompressConfig's largest
// side and file size (BitmapFactory + Bitmap.compress) and handed to takeSuccess; a cancelled pick
// gives takeCancel and a failure takeFail. Request codes other than its own are left to the activity.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {
    private static final int RC_PICK_PICTURE_FROM_GALLERY = 1005;
    private static final int RC_PICK_PICTURE_FROM_CAPTURE = 1006;
    private static final String KEY_CAPTURE_PATH = "takephoto_capture_path";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig = new CompressConfig.Builder().create();
    private String mCapturePath;

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    public TakePhoto(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The capture target survives the activity being recreated while the camera app is open.
        if (savedInstanceState != null) {
            mCapturePath = savedInstanceState.getString(KEY_CAPTURE_PATH);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_CAPTURE_PATH, mCapturePath);
    }

    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        mCompressConfig = config;
    }

    /**
     * 拍照
     *
     * @param outPutUri 照片保存的文件(file:// Uri)
     */
    public void onPickFromCapture(Uri outPutUri) {
        File file = new File(outPutUri.getPath());
        file.getParentFile().mkdirs();
        mCapturePath = file.getPath();
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_CAPTURE);
    }

    /**
     * 从相册选择
     */
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_PICTURE_FROM_CAPTURE && requestCode != RC_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
            return;
        }
        TImage image = new TImage(mCapturePath);
        try {
            if (requestCode == RC_PICK_PICTURE_FROM_GALLERY) {
                File copy = new File(mActivity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
                InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                copyTo(in, copy);
                image = new TImage(copy.getPath());
            }
            image.setCompressPath(compress(image.getOriginalPath()));
        } catch (Exception e) {
            mListener.takeFail(TResult.of(image), "图片处理失败:" + e.getMessage());
            return;
        }
        mListener.takeSuccess(TResult.of(image));
    }

    private String compress(String path) throws IOException {
        int maxPixel = mCompressConfig.getMaxPixel();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The largest side is brought down to maxPixel or below by halving while decoding.
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxPixel) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("不是图片");
        }
        // Quality goes down in steps of 10 until the file fits in maxSize.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > mCompressConfig.getMaxSize() && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(mActivity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file.getPath();
    }

    private static void copyTo(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
