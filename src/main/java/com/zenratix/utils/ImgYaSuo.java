/*
 * Turns camera preview frames in NV21 format into compressed, upright photos. The main path writes
 * a cropped full-quality JPEG into the app's external "kankan" folder. It then decodes that file
 * with downsampling toward 480 by 640 and re-encodes it at falling quality until it is near 50 KB.
 * Next it rotates the image by 90 or 270 degrees according to Constans.front, and finally saves it
 * again or returns the bitmap. getIdPhotoSize derives the crop rectangle from a point array. Files
 * are named by the current time in milliseconds. Other helpers convert planar I420 data to pixels,
 * encode bitmaps as Base64, and save or recycle bitmaps.
 */
package com.zenratix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;

import com.zenratix.app.MyApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

public class ImgYaSuo {
    private static int degree = 0;

    /**
     * Returns the path of the second, rotated JPEG, or null when decoding, compression or rotation
     * yields no bitmap.
     */
    public static String directDealInfo(byte[] data, Camera.Size outputSize, Rect rectangle) {
        String s = directDeal(data, outputSize, rectangle);
        Bitmap bitmap = YaSuoImagePath(s);
        if (bitmap == null) {
            return null;
        }
        bitmap = adjustPhotoRotation(bitmap);
        if (bitmap == null) {
            return null;
        }
        String str = saveBitmap2File(bitmap);
        return str;
    }

    /**
     * Runs the same steps as directDealInfo but returns the rotated bitmap instead of saving it.
     */
    public static Bitmap direct2Bitmao(byte[] data, Camera.Size outputSize, Rect rectangle) {
        String s = directDeal(data, outputSize, rectangle);
        Bitmap bitmap = YaSuoImagePath(s);
        bitmap = adjustPhotoRotation(bitmap);
        return bitmap;
    }

    /**
     * Works like direct2Bitmao but encodes the whole frame with no crop.
     */
    public static Bitmap direct2Bitmao1(byte[] data, Camera.Size outputSize) {
        String s = directDeal1(data, outputSize);
        Bitmap bitmap = YaSuoImagePath(s);
        bitmap = adjustPhotoRotation(bitmap);
        return bitmap;
    }

    /**
     * The frame is rotated relative to the points, so y values are clamped against size.width and
     * x values against size.height. The horizontal centre is the average of two points, and the
     * half-width is 1.1 times the spread between two other x values. The vertical span runs from
     * siderY minus 1.3 times var to chinY plus 1.2 times var.
     */
    public static Rect getIdPhotoSize(Camera.Size size, float[] pointData, float factor, int facem) {
        float eyeColorX;
        float eyeColorY;
        float left = 1.1f;

        int imgWidth, imgHeight;

        imgWidth = size.width;
        imgHeight = size.height;

        eyeColorX = pointData[122] * factor;
        eyeColorY = pointData[123] * factor;

        float eyeColorX2 = pointData[104] * factor;
        float eyeColorY2 = pointData[105] * factor;
        float siderX = (eyeColorX + eyeColorX2) / 2;
        float siderY = (eyeColorY + eyeColorY2) / 2;
        float siderX2 = pointData[0] * factor;

        float siderX3 = pointData[64] * factor;

        float chinY = pointData[33] * factor;

        float top = 1.2f;
        float height = siderX3 - siderX2;
        float var = chinY - siderY;
        // Example: size 640 by 480, siderX 240, siderY 300, chinY 400 and a spread of 100 give var
        // 100. The y span is then 170 to 520 and the x span 130 to 350, with no clamping needed.
        int pos_y_top = Math.round(chinY + top * var);
        if (pos_y_top > imgWidth) {
            pos_y_top = imgWidth;
        }
        float bottom = 1.3f;

        int pos_y_bottom = Math.round(siderY - bottom * var);
        if (pos_y_bottom < 0) {
            pos_y_bottom = 0;
        }
        int pos_x_right = Math.round(siderX + left * height);
        if (pos_x_right > imgHeight) {
            pos_x_right = imgHeight;
        }
        int pos_x_left = Math.round(siderX - left * height);
        if (pos_x_left < 0) {
            pos_x_left = 0;

        }
        Rect rect = new Rect();
        // In the example, facem 1 mirrors both axes, giving left 120, top 130, right 470 and
        // bottom 350. Otherwise y is kept as is, giving left 170, top 130, right 520 and bottom
        // 350. In both cases x is flipped against the height.
        if (facem == 1) {
            rect.top = imgHeight - pos_x_right;
            rect.left = imgWidth - pos_y_top;
            rect.bottom = imgHeight - pos_x_left;
            rect.right = imgWidth - pos_y_bottom;

        } else {
            rect.top = imgHeight - pos_x_right;
            rect.left = pos_y_bottom;
            rect.bottom = imgHeight - pos_x_left;
            rect.right = pos_y_top;
        }

        Log.w("CameraUtils", String.format("cut_y_pos_top: %d, cut_y_pos_bottom: %d, cut_x_pos_left: %d, cut_x_pos_rigjt:%d", pos_y_bottom, pos_y_top, pos_x_left, pos_x_right));
        // Logs the pixels removed by the crop: 640 times 480 minus 350 times 220 gives 230200 in
        // the example.
        Log.w("CameraUtils", String.format("ReduceSize: %d", imgHeight * imgWidth - (pos_y_top - pos_y_bottom) * (pos_x_right
                - pos_x_left)));
        return rect;
    }

    /**
     * Writes the bitmap at quality 100 to a new file and returns its path, or null only when the
     * file cannot be opened. requireNonNull throws if the external files directory is unavailable.
     */
    public static String saveBitmap2File(Bitmap mBitmap) {

        String name = (new Date().getTime()) + ".jpg";
        String string = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + name;
        File file = new File(string);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        try {
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }


    /**
     * 根据摄像头方向对图片进行矫正
     *
     * @param ima
     * @return
     */
    public static Bitmap adjustPhotoRotation(Bitmap ima) {
        // Constans.front equal to 1 selects 270 degrees; any other value selects 90.
        int orientationDegree = 90;
        if (Constans.front == 1) {
            orientationDegree = 270;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree, ima.getWidth() / 2f, ima.getHeight() / 2f);
        Bitmap tmpBitmap = null;
        try {
            // Returns a new rotated bitmap and leaves the input as it is. Running out of memory
            // gives null instead of an error.
            tmpBitmap = Bitmap.createBitmap(ima, 0, 0, ima.getWidth(), ima.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            tmpBitmap = null;
        }
        return tmpBitmap;

    }

    // 图片压缩
    public static Bitmap YaSuoImagePath(String path) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);// 此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 640f;// 这里设置高度为640f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Example: 1920 by 1080 gives be 4 from the width and decodes at 480 by 270. 1080 by 1920
        // gives be 3 from the height, which BitmapFactory rounds down to 2, so it decodes at 540
        // by 960.
        if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w <= h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(path, newOpts);
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * A null input, such as a failed decode, shows a toast on the UI thread and returns null.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            ThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("未知错误，请重新拍照");
                }
            });
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means anything under 52224 bytes counts as at most 50 KB. There are at
        // most nine re-encodes, the last at quality 10.
        while (baos.toByteArray().length / 1024 > 50 && options > 10) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        // The input is recycled here, so callers must not draw or reuse the bitmap they passed in.
        recycleBitmaps(image);
        return bitmap;
    }

    /**
     * data must be an NV21 frame of outputSize. Only the rectangle part is encoded, at quality
     * 100, into a new file whose path is returned, or null if the file cannot be opened.
     */
    private static String directDeal(byte[] data, Camera.Size outputSize, Rect rectangle) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, outputSize.width, outputSize.height, null);
        FileOutputStream filecon = null;
        String name = (new Date().getTime()) + ".jpg";
        String string = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + name;
        File file = new File(string);
        try {
            filecon = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        image.compressToJpeg(rectangle, 100, filecon);
        try {
            filecon.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            filecon.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }
    private static String directDeal1(byte[] data, Camera.Size outputSize) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, outputSize.width, outputSize.height, null);
        // The rectangle covers the whole frame, so the JPEG has the preview's full size.
        Rect rectangle = new Rect();
        rectangle.bottom = outputSize.height;
        rectangle.top = 0;
        rectangle.left = 0;
        rectangle.right = outputSize.width;
        FileOutputStream filecon = null;
        String name = (new Date().getTime()) + ".jpg";
        String string = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + name;
        File file = new File(string);
        try {
            filecon = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        image.compressToJpeg(rectangle, 100, filecon);
        try {
            filecon.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            filecon.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }
    /**
     * Skips nulls and bitmaps that are already recycled, then only requests a garbage collection.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        System.gc();
    }




    public static void imgYS(final byte[] faceData, final Camera.Size size, final Rect rectangle) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImgYaSuo.direct2Bitmao(faceData, size, rectangle);
                String string = ImgYaSuo.getString(bitmap);
            }
        });


    }

    /**
     * Passes a full-quality JPEG of the bitmap, from getBitmapByte, to Base64.encode.
     */
    public static String getString(Bitmap bp) {
        return Base64.encode(getBitmapByte(bp));
    }


    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the encoded
        // bytes.
        return out.toByteArray();
    }

    /**
     * Expects planar I420 data: a full-size Y plane followed by U and V planes of a quarter size
     * each, so data needs at least width*height*3/2 bytes.
     */
    public static Bitmap byteArrayRGBABitmap(byte[] data, int width, int height) {
        int[] colors = ImgYaSuo.yuvI420toARGB(data, width, height);
        Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        img.setPixels(colors, 0, width, 0, 0, width, height);
        return img;
    }

    public static int[] yuvI420toARGB(byte[] yuv, int width, int height) {
        int sz = width * height;
        int[] rgba = new int[sz];
        for (int idx = 0; idx < rgba.length; idx++) {
            int y, u, v;
            int y00;
            y00 = (yuv[idx] & 0xff);
            // Each 2 by 2 block of pixels shares one U and one V sample. Example: width 4 and
            // height 2 give sz 8, and idx 5 (row 1, column 1) reads U at 8 + 0 + 0 = 8 and V at 8
            // + 2 + 0 = 10.
            u = (yuv[sz + idx / width / 2 * (width / 2) + idx % width / 2] & 0xff);
            v = (yuv[sz + sz / 4 + idx / width / 2 * (width / 2) + idx % width / 2] & 0xff);
            y = y00;
            // Chroma is centred by subtracting 128, then converted with fixed coefficients, and
            // each channel is clamped to 0 to 255.
            u = u - 128;
            v = v - 128;
            int r = (int) (y + 1.8556 * u);
            int g = (int) (y - (0.1872 * u + 0.4681 * v));
            int b = (int) (y + 1.5748 * v);
            int fr = (r > 255) ? 255 : (r < 0) ? 0 : r;
            int fg = (g > 255) ? 255 : (g < 0) ? 0 : g;
            int fb = (b > 255) ? 255 : (b < 0) ? 0 : b;
            int color = 0xff000000 | ((fb << 16) & 0xff0000) | ((fg << 8) & 0xff00) | ((fr) & 0xff);
            rgba[idx] = color;
        }
        return rgba;
    }

    /**
     * Encodes the bitmap at quality 90 into a new file and then recycles it, so the caller must
     * not use it afterwards. Returns null only when the file cannot be opened.
     */
    public static String saveMyBitmap(Bitmap mBitmap) {
        String name = (new Date().getTime()) + ".jpg";
        String string = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + name;
        File f = new File(string);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(
                    new FileOutputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            mBitmap.compress(Bitmap.CompressFormat.JPEG,
                    90, bos);
            mBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return string;
    }


}
