/*
 * Static helpers tied to MyApplication.context: they build OkHttp multipart and JSON bodies, write
 * camera bytes and bitmaps as timestamp-named JPEGs under the app's external "kankan" files
 * directory, shrink images by sampling and then lowering JPEG quality, read ID-card fields through
 * the TRECAPIImpl engine, show throttled toasts, check phone numbers, launch a WeChat mini program
 * and limit an EditText to Chinese input. The image paths in SaveBitmapLvsetongdao, OCRFORPATH and
 * saveIdCard all end in saveMyBitmap, which returns the new file's path. The only mutable static
 * state is the last-toast timestamp, shared by both toast methods.
 */
package com.zenratix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.People;
import com.zenratix.dialog.Dialog_Tips;
import com.zenratix.dialog.KKTipDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OtherTools {

    /**
     * Extra characters that the setEditOnlyChinese filter accepts besides those matched by
     * stringFilterChinese; each typed character is checked against this string with contains.
     */
    public static final String CHINESE_RADICAL_DIGISTS = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    /**
     * Epoch milliseconds of the last toast that was actually shown by longToast or shortToast; the
     * starting zero lets the first call through.
     */
    private static long ScurrentTimeMillis = 0;

    /**
     * Returns null for a null or empty path; otherwise wraps the file under form field name, with
     * the file's own name as the upload filename. The file is not checked for existence here.
     */
    public static MultipartBody.Part getMultipartBodyPart(String path, String name) {

        if (path == null || path.equals("")) {
            return null;
        }
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }

    //保存压缩后的图片并返回路径
    public static String SaveBitmapLvsetongdao(String imagePath) {
        // Compresses the image with OtherUtils.YaSuoBitmap2 and writes it through saveMyBitmap, so
        // the result is a new file path, or null if the write fails.
        return OtherTools.saveMyBitmap(OtherUtils.YaSuoBitmap2(imagePath));
    }

    /**
     * Writes the first len bytes of bsCamera to a new "<epoch millis>.jpg" in the external
     * "kankan" directory and returns its absolute path; any exception is printed and yields null.
     */
    public static String saveByte2Jpg(byte[] bsCamera, int len) {
        String photoPath = null;
        String photoName = (new Date().getTime()) + ".jpg";
        try {

            // requireNonNull throws when the external files directory is unavailable; the outer
            // catch turns that into a null result.
            String photoLocalPath = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).
                    getAbsolutePath() + "/" + photoName).getAbsolutePath();
            File photoFile = new File(photoLocalPath);
            if (!photoFile.exists()) {
                File tempFile = photoFile.getParentFile();
                // Parent directories are created before createNewFile, because createNewFile fails
                // when the directory is missing.
                tempFile.mkdirs();// 创建文件夹
                try {
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fos = new FileOutputStream(photoFile);
            try {
                // len must not exceed bsCamera.length, otherwise write throws and the method
                // returns null.
                fos.write(bsCamera, 0, len);
                fos.flush();
            } finally {
                fos.close();
            }
            photoPath = photoFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return photoPath;
    }

    /**
     * Picks a preview size: an exact width/height match if one exists, else the size whose aspect
     * ratio is closest to the surface's.
     */
    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight, List<Camera.Size> preSizeList) {

        // 竖屏时参数调换,surfaceWidth为实际高度值,需调换，例：surfaceWidth=800,surfaceHeight=480
        if (isPortrait) {
            // Camera sizes are listed landscape, so in portrait a 480x800 surface is compared as
            // 800x480.
            int tempSize = surfaceWidth;
            surfaceWidth = surfaceHeight;
            surfaceHeight = tempSize;
        }

        // The exact-match search runs over the full list, before the removals below.
        for (Camera.Size size : preSizeList) {
            if (size.width == surfaceWidth && size.height == surfaceHeight) {
                return size;
            }
        }

        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) surfaceWidth) / surfaceHeight;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;

        // 去掉列表最后两个尺寸
        preSizeList.remove(preSizeList.size() - 1);
        // Together with the removal above, this drops the last two entries from the caller's own
        // list, so the list must hold at least two sizes, and the caller sees it shortened
        // afterwards.
        preSizeList.remove(preSizeList.size() - 1);
        for (Camera.Size size : preSizeList) {
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            // Strict less-than keeps the earliest of equally close sizes. Example: for a requested
            // ratio of 800/480≈1.667, 1280x720 (1.778, delta 0.111) beats 640x480 (1.333, delta
            // 0.333).
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        // Null when no sizes remain after the two removals.
        return retSize;
    }

    public static Uri getUseCameraUri(String newFilePath) {
        Uri imageUri;
        // From API 24 a FileProvider content URI is used instead of a file URI; its authority is
        // the package name plus ".fileprovider", and a provider with that authority must be
        // declared.
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(
                    MyApplication.context, MyApplication.context.getPackageName() + ".fileprovider", new File(newFilePath));
        } else {
            imageUri = Uri.fromFile(new File(newFilePath));
        }
        return imageUri;
    }

    public static String getUseCameraPath() {
        return getNewFilePath();
    }

    /**
     * Only builds the "<epoch millis>.jpg" path in the "kankan" directory without creating the
     * file; it throws NullPointerException if that directory is unavailable.
     */
    public static String getNewFilePath() {
        String photoName = (new Date().getTime()) + ".jpg";
        return new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).
                getAbsolutePath() + "/" + photoName).getAbsolutePath();
    }

    /**
     * Drops the message unless 3000 ms have passed since the last shown toast of either kind. For
     * example, a short toast at t=0 blocks this until t=3000.
     */
    public static void longToast(final String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ScurrentTimeMillis >= 3000) {
            ScurrentTimeMillis = currentTimeMillis;
            // The timestamp is updated on the calling thread, while the toast is posted to the UI
            // thread.
            ThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.context, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Same throttle as longToast with a 2500 ms window, sharing the same timestamp, so a long
     * toast also suppresses short ones for 2500 ms.
     */
    public static void shortToast(final String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ScurrentTimeMillis >= 2500) {
            ScurrentTimeMillis = currentTimeMillis;
            ThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Rejects anything that is not exactly 11 characters, then matches it against a stored rule or
     * the default pattern. Each rejection shows a toast, subject to the toast throttle. A null
     * number throws.
     */
    public static boolean isChinaPhoneLegal(String number) {
        if (number.length() != 11) {
            shortToast("请输入11位的手机号");
            return false;
        }

        // The rule is read from stored parameters under "TelephoneRule"; a missing or empty value
        // falls back to the built-in pattern.
        String RegExp = (String) SPUtil.getParam(MyApplication.context, "TelephoneRule", "");
        if (RegExp == null || RegExp.equals("")) {
            RegExp = "^((13[0-9])|(15[0-9])|(16[5-7])|(19[0-9])|(18[0-9])|(17[0-9])|(14[4-9])|(140))\\d{8}$"; //Regexp 正则表达式，即验证规则
        }
        Pattern pattern = Pattern.compile(RegExp);
        Matcher matcher = pattern.matcher(number);
        // matches() requires the whole 11-character string to fit the pattern, not just a prefix.
        if (!matcher.matches()) {
            shortToast("手机号码格式错误！");
            return false;
        }
        return true;
    }

    //OCR识别
    public static People OCRFORPATH(String imagePath, Context context) {
        // Engine order is startup, head-image parameter, supported card type, image load,
        // recognition, image release, field reads, then ClearUP. Any failed step returns null.
        TRECAPIImpl g_recapi = new TRECAPIImpl();
        TStatus a_status = TStatus.TR_FAIL;

        // Only TR_TIME_OUT is treated as a startup failure here; other startup statuses carry on
        // to the next steps.
        a_status = g_recapi.TR_StartUP(context, "");

        if (a_status == TStatus.TR_TIME_OUT) {
            System.out.print("引擎过期\n");
            // This early return happens before any ClearUP call, unlike the two failure paths
            // below.
            return null;
        }

        //开启头像功能
        g_recapi.TR_SetParam(TParam.T_SET_HEADIMG, 1);

        //设置支持的证件类型，TStatus.TR_OK 表示支持该证件
        a_status = g_recapi.TR_SetSupportEngine(TengineID.TIDCARD2);

        // On failure the engine is cleared before returning null.
        if (a_status != TStatus.TR_OK) {
            System.out.print("引擎不支持\n");
            g_recapi.TR_ClearUP();
            return null;
        }
        a_status = g_recapi.TR_LoadImage(imagePath);
        if (a_status != TStatus.TR_OK) {
            System.out.print("引擎加载图片失败\n");
            g_recapi.TR_ClearUP();
            return null;
        }
        g_recapi.TR_RECOCR();
        // The image is released right after recognition; the field reads below query the engine's
        // recognised results.
        g_recapi.TR_FreeImage();
        People people = new People();
        people.setName(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.NAME));
        people.setID(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.NUM));
        people.setAddress(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.ADDRESS));
        people.setSex(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.SEX));
        people.setNation(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.FOLK));
        // The age field is filled from the BIRTHDAY field text.
        people.setAge(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.BIRTHDAY));
        // The compressed copy is made from the original file, independent of OCR success, and its
        // path is stored on the result.
        String compressImage = OtherTools.saveMyBitmap(OtherTools.YaSuoBitmap(imagePath));
        people.setCompressPath(compressImage);//压缩后的图片路径
        people.setSignOffice(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.ISSUE));
        // SignOffice and Sign both receive the ISSUE field.
        people.setSign(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.ISSUE));
        people.setValid(g_recapi.TR_GetOCRFieldStringBuf(TFieldID.PERIOD));
        people.setHead_img(g_recapi.TR_GetHeadImgBuf());

        // ClearUP comes only after every field and the head image have been read.
        g_recapi.TR_ClearUP();
        return people;
    }

    /**
     * Shrinks the bitmap with OtherUtils.YaSuoIdCardBitmap, then returns the saved file path, or
     * null if saving fails.
     */
    public static String saveIdCard(Bitmap bitmap) {
        bitmap = OtherUtils.YaSuoIdCardBitmap(bitmap);
        return saveMyBitmap(bitmap);//压缩后的图片路径
    }

    public static Bitmap YaSuoBitmap(String imagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode fills opts.outWidth and opts.outHeight, which set the sample size.
        BitmapFactory.decodeFile(imagePath, opts);// 此时返回bm为空
        float realWidth = opts.outWidth;
        float realHeight = opts.outHeight;
        int size = 1;
        // Landscape images are scaled by width over 720, and portrait images by height over 1080,
        // truncated. Example: 3000x2000 gives 4.16, so 4; 2000x4000 gives 3.7, so 3; 1000x1000
        // takes the first branch with 1000/720 and gets 1.
        if (realWidth >= realHeight && realWidth > 720f) {
            float s = (float) (realWidth / 720f);
            size = (int) s;
        } else if (realWidth <= realHeight && realHeight > 1080f) {
            float s = (float) (realHeight / 1080f);
            size = (int) s;
        }
        // Guards against a zero sample size, which the truncation can never produce here but would
        // if the thresholds changed.
        opts.inSampleSize = size > 0 ? size : 1;// 设置缩放比例
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = compressImage(BitmapFactory.decodeFile(imagePath, opts));
        return bitmap;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 until the output is at most 100 KB (by integer KB
     * division) or quality reaches 10, then decodes that output. The input bitmap is recycled, so
     * callers must not use it afterwards.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Example: 300 KB at quality 100 steps to 90, 80 and so on. At most nine retries happen,
        // stopping at quality 10 even if the output is still over 100 KB.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) { // 循环判断如果压缩后图片是否超过100kb，如果大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        recycleBitmaps(image);
        return bitmap;
    }

    /**
     * Null entries and already-recycled bitmaps are skipped. A collection is requested after every
     * call, even with no arguments.
     */
    public static void recycleBitmaps(Bitmap... bitmap) {
        for (Bitmap bitmap1 : bitmap) {
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                bitmap1.recycle();
            }
        }
        System.gc();
    }

    /**
     * Writes the bitmap as quality-100 JPEG to a new "<epoch millis>.jpg" in the "kankan"
     * directory and returns its path, or null on an IOException.
     */
    public static String saveMyBitmap(Bitmap bitmap) {
        String photoName = (new Date().getTime()) + ".jpg";
        File file = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).
                getAbsolutePath() + "/" + photoName);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return file.getAbsolutePath();
    }


    public static int getVersionCode() {
        int localVersion;
        try {
            PackageInfo packageInfo = MyApplication.context.getPackageManager()
                    .getPackageInfo(MyApplication.context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                // getLongVersionCode exists from API 28; casting to int keeps only the low 32
                // bits.
                localVersion = (int) packageInfo.getLongVersionCode();
            } else {
                localVersion = packageInfo.versionCode;
            }
        } catch (Exception e) {
            // Any failure falls back to the fixed value 92.
            localVersion = 92;
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 跳转小程序
     */
    public static void smallProgram(final Context context, final String userName, final String path) {
        // Shows a confirmation dialog before launching unless the stored "smallProgramTime" equals
        // today's TimeUtil.getDate() value; with a match it launches directly. This method does
        // not write that key.
        String date = TimeUtil.getDate();
        String smallProgramTime = (String) SPUtil.getParam(context, "smallProgramTime", "");
        if (smallProgramTime == null || !date.equals(smallProgramTime)) {
            new KKTipDialog(context, new KKTipDialog.OnClickBtnListener() {
                @Override
                public void sure() {
                    // WeChat must be installed; otherwise a toast is shown and nothing is sent.
                    if (!OtherUtils.isApplicationAvilible(context, "com.tencent.mm")) {
                        ToastUtil.showToast("请安装微信后重试!");
                        return;
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(context, Constans.wechatId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    // The launch path is set only when non-empty, so the mini program otherwise
                    // opens at its default page.
                    if (path != null && !path.equals("")) {
                        req.path = path;
                    }
                    // Always targets the release build of the mini program.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                }

                @Override
                public void cancel() {

                }
            }, "取消", "同意", "看看生活请求打开微信小程序").show();
        } else {
            // Same launch steps as the dialog's confirm branch, without asking.
            if (!OtherUtils.isApplicationAvilible(context, "com.tencent.mm")) {
                ToastUtil.showToast("请安装微信后重试!");
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, Constans.wechatId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            if (path != null && !path.equals("")) {
                req.path = path;
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }
    }

    /**
     * 检查手机是否安装了支付宝
     *
     * @return 是否安装完成支付宝APP
     */
    public static boolean isInstallAlipay(Context context) {
        try {
            // getPackageInfo throws when the package is not installed; that exception, like any
            // other, gives false.
            if (context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0) != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Serialises the map to JSON with GsonUtil and sends it as a UTF-8 JSON body.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> params) {
        // 上传Json数据,参数的封装
        String data = GsonUtil.parseMapToJson(params);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
    }

    /**
     * Despite its name, returns true when the text, with spaces removed, is non-empty.
     */
    public static boolean isNull(EditText editText) {
        String editNumber = editText.getText().toString().replaceAll(" ", "");
        return editNumber != null && !"".equals(editNumber);
    }

    public static void showDialog(Context context, String title, String text) {
        // Every button callback is empty, so the dialog only displays title and text; the third
        // text argument is passed empty.
        Dialog_Tips chongxiantongzhiDialog = new Dialog_Tips(context, new Dialog_Tips.OnClickBtnListener() {
            @Override
            public void sure(int what) {

            }

            @Override
            public void sure() {
            }

            @Override
            public void cancle() {
            }
        }, title, text, "");
        chongxiantongzhiDialog.show();
    }

    /**
     * 设置输入框只允许输入中文
     */
    public static void setEditOnlyChinese(EditText et) {
        // Accepts an insertion only if every character matches stringFilterChinese or appears in
        // CHINESE_RADICAL_DIGISTS. One disallowed character rejects the whole inserted chunk, such
        // as a paste.
        InputFilter filter1 = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChar = CHINESE_RADICAL_DIGISTS;
                // Deletions arrive as an empty source; returning "" then replaces nothing, so
                // deleting still works.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                for (int i = start; i < end; i++) {
                    CharSequence c = source.subSequence(i, i + 1);
                    //允许中文
                    if (stringFilterChinese(c)) {
                        continue;
                    }
                    //允许偏旁部首
                    if (speChar.contains(c)) {
                        continue;
                    }
                    // Returning "" discards the whole insertion.
                    return "";
                }
                // null tells the framework to keep the source unchanged.
                return null;
            }
        };

        // setFilters replaces any filters already on the field, such as a length limit.
        et.setFilters(new InputFilter[]{filter1});
    }

    /**
     * Returns true if the given text holds at least one character from the pattern's class; the
     * filter calls it with single characters. The pattern is compiled again on each call.
     */
    private static boolean stringFilterChinese(CharSequence source) {
        Pattern pattern = Pattern.compile("[\\u00B7|\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }

}
