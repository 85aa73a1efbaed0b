// Stand-in for the app's native image library (the JPEG part of libsilentliveface; not in the
// project). It really does the work with android.graphics: NV21 frames and image files become
// Bitmaps, are cropped around the face, turned by the EXIF orientation, scaled and JPEG-compressed
// (Bitmap.compress) into the caller's array or a file. NV21 is converted in Java rather than with
// YuvImage, whose native JPEG encoder the JVM host (Robolectric) lacks. Returns the JPEG length, 0 when
// there is no face, -1 on failure. Faces are those of EngineWrapper: the centred one of a non-empty
// picture.
package com.zenratix.silentliveface;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageProcess {

    public ImageProcess() {
    }

    /**
     * 加载人脸检测模型(替身无模型可加载)
     */
    public void InitFaceDetector(AssetManager assetManager) {
    }

    public void destroy() {
    }

    /**
     * 图片文件中的人脸居中裁剪为 width x height 的 jpeg
     *
     * @return jpeg 长度, 0 未检测到人脸, -1 失败
     */
    public int CompressImgFile2JpegWithCrop(String path, int quality, byte[] out, int width, int height) {
        Bitmap bitmap = decodeFile(path);
        if (bitmap == null) {
            return 0;
        }
        // The largest centred part with the output's aspect.
        float aspect = (float) width / height;
        int cropWidth = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * aspect));
        int cropHeight = Math.min(bitmap.getHeight(), Math.round(cropWidth / aspect));
        Bitmap crop = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, Math.max(cropWidth, 1), Math.max(cropHeight, 1));
        return compress(Bitmap.createScaledBitmap(crop, width, height, true), quality, out);
    }

    /**
     * 图片文件缩放到 width x height 以内的 jpeg
     *
     * @return jpeg 长度, -1 失败
     */
    public int CompressImgFile2Jpeg(String path, int quality, byte[] out, int width, int height) {
        Bitmap bitmap = decodeFile(path);
        if (bitmap == null) {
            return -1;
        }
        return compress(fit(bitmap, width, height), quality, out);
    }

    /**
     * 预览帧中人脸(face_info 的人脸框)周围按 outWidth:outHeight 裁剪、旋转、缩放为 jpeg
     *
     * @return jpeg 长度, 0 没有人脸, -1 失败
     */
    public static int CompressYuv2JpegWithCrop(byte[] nv21, float[] face_info, byte[] out, int quality, int width,
                                               int height, int orientation, int outWidth, int outHeight) {
        if (face_info[10] <= 0.7f) {
            return 0;
        }
        Bitmap frame = nv21ToBitmap(nv21, width, height);
        if (frame == null) {
            return -1;
        }
        // Twice the face's size around its centre, with the output's aspect (seen before turning),
        // kept inside the frame.
        boolean turned = isTurned(orientation);
        float aspect = turned ? (float) outHeight / outWidth : (float) outWidth / outHeight;
        float faceSize = face_info[2] - face_info[0];
        int regionHeight = (int) Math.min(height, faceSize * 2);
        int regionWidth = Math.round(regionHeight * aspect);
        if (regionWidth > width) {
            regionWidth = width;
            regionHeight = Math.round(width / aspect);
        }
        regionWidth = Math.max(regionWidth, 1);
        regionHeight = Math.max(regionHeight, 1);
        int left = clamp(Math.round((face_info[0] + face_info[2]) / 2 - regionWidth / 2f), width - regionWidth);
        int top = clamp(Math.round((face_info[1] + face_info[3]) / 2 - regionHeight / 2f), height - regionHeight);
        Bitmap region = Bitmap.createBitmap(frame, left, top, regionWidth, regionHeight, orientationMatrix(orientation), true);
        return compress(Bitmap.createScaledBitmap(region, outWidth, outHeight, true), quality, out);
    }

    /**
     * 整帧旋转、缩放到 outWidth x outHeight 以内的 jpeg
     *
     * @return jpeg 长度, -1 失败
     */
    public static int CompressYuv2JpegBySize(byte[] nv21, byte[] out, int quality, int width, int height,
                                             int orientation, int outWidth, int outHeight) {
        Bitmap bitmap = turnedFrame(nv21, width, height, orientation, outWidth, outHeight);
        if (bitmap == null) {
            return -1;
        }
        return compress(bitmap, quality, out);
    }

    /**
     * 同 CompressYuv2JpegBySize, 写入文件
     *
     * @return jpeg 长度, -1 失败
     */
    public static int CompressYuv2JpegFile(byte[] nv21, String path, int quality, int width, int height,
                                           int orientation, int outWidth, int outHeight) {
        Bitmap bitmap = turnedFrame(nv21, width, height, orientation, outWidth, outHeight);
        if (bitmap == null) {
            return -1;
        }
        return writeFile(bitmap, path, quality);
    }

    /**
     * @return jpeg 长度, -1 失败
     */
    public static int CompressBmp2Jpeg(Bitmap bitmap, byte[] out, int quality) {
        return compress(bitmap, quality, out);
    }

    /**
     * 缩放到 width x height 以内, 写入 jpeg 文件
     *
     * @return jpeg 长度, -1 失败
     */
    public static int CompressBmp2JpegFile(Bitmap bitmap, String path, int quality, int width, int height) {
        return writeFile(fit(bitmap, width, height), path, quality);
    }

    private static Bitmap decodeFile(String path) {
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    private static Bitmap turnedFrame(byte[] nv21, int width, int height, int orientation, int outWidth, int outHeight) {
        Bitmap frame = nv21ToBitmap(nv21, width, height);
        if (frame == null) {
            return null;
        }
        Bitmap turned = Bitmap.createBitmap(frame, 0, 0, width, height, orientationMatrix(orientation), true);
        return fit(turned, outWidth, outHeight);
    }

    /**
     * EXIF 5..8 turn the picture a quarter round.
     */
    private static boolean isTurned(int orientation) {
        return orientation >= ExifInterface.ORIENTATION_TRANSPOSE;
    }

    private static Matrix orientationMatrix(int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            // The front camera's picture: turned back a quarter and mirrored.
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                break;
        }
        return matrix;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    /**
     * Scales down (never up) to fit in width x height, keeping the aspect.
     */
    private static Bitmap fit(Bitmap bitmap, int width, int height) {
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * NV21 (Y plane, then interleaved V/U at half resolution) to ARGB, BT.601.
     */
    private static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        if (nv21 == null || frameSize <= 0 || nv21.length < frameSize * 3 / 2) {
            return null;
        }
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            int uvIndex = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max((nv21[j * width + i] & 0xff) - 16, 0);
                if ((i & 1) == 0) {
                    v = (nv21[uvIndex++] & 0xff) - 128;
                    u = (nv21[uvIndex++] & 0xff) - 128;
                }
                int y1192 = 1192 * y;
                int r = Math.max(0, Math.min(y1192 + 1634 * v, 262143));
                int g = Math.max(0, Math.min(y1192 - 833 * v - 400 * u, 262143));
                int b = Math.max(0, Math.min(y1192 + 2066 * u, 262143));
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int compress(Bitmap bitmap, int quality, byte[] out) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        byte[] jpeg = stream.toByteArray();
        if (jpeg.length == 0 || jpeg.length > out.length) {
            return -1;
        }
        System.arraycopy(jpeg, 0, out, 0, jpeg.length);
        return jpeg.length;
    }

    private static int writeFile(Bitmap bitmap, String path, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        try {
            FileOutputStream fos = new FileOutputStream(path);
            try {
                stream.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            return -1;
        }
        return stream.size();
    }
}
