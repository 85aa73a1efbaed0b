/*
 * Static helpers used across the app for input checks and masking, image scaling and saving,
 * package checks, WeChat launching, request signing and a few fire-and-forget network calls. The
 * image helpers chain together: saveMyBitmap writes a JPEG into the app's external "kankan"
 * directory, the YaSuo* methods read a file's bounds, pick an inSampleSize and decode, and most
 * then pass the result through compressImage, which recycles its input. Many helpers read global
 * state from Constans, MyApplication.context and SPUtil preferences instead of parameters, so
 * MyApplication.context must be set before they run. Validation helpers show a toast as a side
 * effect and return a boolean, and the network helpers enqueue Retrofit calls whose failures
 * surface at most as a toast or a log line.
 */
package com.zenratix.utils;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.EditText;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.KKTokenBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.dialog.KKTipDialog;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OtherUtils {

    /**
     * Converts the screen width from pixels to dp; the density guard avoids dividing by zero, and
     * the added 0.5 is kept in the returned float, so 1080 px at density 3 gives 360.5 rather than
     * 360.
     */
    public static float getScreenWidthDp(Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return ctx.getResources().getDisplayMetrics().widthPixels / (density > 0 ? density : 1) + 0.5f;
    }

    //跳转到应用市场详情页
    public static void openInMarket(Context context, String packageName) {
        String url = "market://details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Prefers the value stored under "xmly_oaid" and falls back to getMarkId when that entry is
     * null or empty, so callers always get one of the two identifiers.
     */
    public static String getOaid() {
        String oaid = (String) SPUtil.getParam(MyApplication.context, "xmly_oaid", "");
        if (oaid == null || oaid.equals("")) {
            oaid = getMarkId();
        }
        return oaid;
    }

    /**
     * Reads the cached ANDROID_ID from user preferences and, on the first call, or whenever the
     * cached value is empty, fetches it from the system and stores it so later calls skip the
     * settings lookup.
     */
    public static String getMarkId() {
        String markId = (String) SPUtil.getUserParam("kk_mark_id", "");
        if (markId == null || markId.equals("")) {
            markId = Settings.System.getString(MyApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SPUtil.setUserParam("kk_mark_id", markId);
        }
        return markId;
    }

    public static int getWidth(Context ctx) {

        int screenWidth = ctx.getResources().getDisplayMetrics().heightPixels;

        return screenWidth;

    }

    public static int getHeigth(Context ctx) {

        int screenHeight = ctx.getResources().getDisplayMetrics().widthPixels;
        return screenHeight;
    }

    /**
     * Checks the length before the pattern so a wrong length gets its own toast; a number of the
     * right length that fails the pattern gets a different toast, and either way the caller only
     * receives false.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        if (phone.length() != 11) {
            ToastUtil.showToast("请输入11位的手机号!");
            return false;
        }
        //优先使用保存的号码规则
        String rule = (String) SPUtil.getParam(MyApplication.context, "TelephoneRule", "");
        // A rule saved under "TelephoneRule" replaces the built-in pattern entirely, so a
        // server-provided rule can widen or narrow the accepted prefixes without an app update.
        if (rule == null || rule.equals("")) {
            rule = "^((13[0-9])|(15[0-9])|(16[5-7])|(19[0-9])|(18[0-9])|(17[0-9])|(14[4-9])|(140))\\d{8}$";
        }
        // matches() requires the whole string to fit the rule, unlike find(), so a valid prefix
        // followed by junk is rejected.
        boolean isLegal = Pattern.compile(rule).matcher(phone).matches();
        if (!isLegal) {
            ToastUtil.showToast("手机号格式错误!");
        }
        return isLegal;
    }

    /**
     * Trims the text and then removes every ASCII space, including inner ones, so "138 0000 0000"
     * becomes "13800000000"; other whitespace characters inside the text are kept.
     */
    public static String getEdittext(EditText edit) {
        return edit.getText().toString().trim().replace(" ", "");
    }

    /**
     * Returns false with a toast only for a wrong length; a wrong checksum returns false silently,
     * so callers must show their own message in that case.
     */
    public static boolean getInvalidId(String id) {
        if (id.length() != 18) {
            ToastUtil.showToast("身份证号码格式错误");
            return false;
        } else {
            // Spaces are stripped only after the length check, so the 18-character test applies to
            // the raw input.
            String id_str = id.replace(" ", "");

            char[] i_cards = id_str.toCharArray();

            // Multiplies each of the first 17 characters' digit values by a fixed weight and sums
            // them; the 18th character is the check code and is compared below.
            int i_temp = ((i_cards[0] - '0') * 7) + ((i_cards[1] - '0') * 9) + ((i_cards[2] - '0') * 10) + ((i_cards[3] - '0') * 5) + ((i_cards[4] - '0') * 8) + ((i_cards[5] - '0') * 4) + ((i_cards[6] - '0') * 2) + ((i_cards[7] - '0') * 1) + ((i_cards[8] - '0') * 6) + ((i_cards[9] - '0') * 3) + ((i_cards[10] - '0') * 7) + ((i_cards[11] - '0') * 9) +
                    ((i_cards[12] - '0') * 10) + ((i_cards[13] - '0') * 5) + ((i_cards[14] - '0') * 8) + ((i_cards[15] - '0') * 4) + ((i_cards[16] - '0') * 2);

            // For example, a weighted sum of 189 gives 189 % 11 = 2, which maps to "X".
            String i_verify = getCheckCodeBySum(i_temp);

            // The comparison is case-sensitive, so only an uppercase "X" matches a remainder of 2.
            return id_str.substring(17, 18).equals(i_verify);
        }
    }

    /**
     * Maps the weighted sum modulo 11 to the expected last character; each of the remainders 0 to
     * 10 has a case, so a non-negative sum never yields null.
     */
    private static String getCheckCodeBySum(int i_temp) {
        int i_second = i_temp % 11;
        String i_check_code = null;
        switch (i_second) {
            case 0:
                i_check_code = "1";
                break;
            case 1:
                i_check_code = "0";
                break;
            case 2:
                i_check_code = "X";
                break;
            case 3:
                i_check_code = "9";
                break;
            case 4:
                i_check_code = "8";
                break;
            case 5:
                i_check_code = "7";
                break;
            case 6:
                i_check_code = "6";
                break;
            case 7:
                i_check_code = "5";
                break;
            case 8:
                i_check_code = "4";
                break;
            case 9:
                i_check_code = "3";
                break;
            case 10:
                i_check_code = "2";
                break;
        }
        return i_check_code;
    }

    //上传多个文件
    public static MultipartBody.Part[] getMultipartBodyPartLists(List<File> lists, String name) {
        // Null or empty input returns null instead of an empty array, so callers must null-check
        // before adding the parts to a request.
        if (lists == null || lists.size() == 0) {
            return null;
        }
        MultipartBody.Part[] files = new MultipartBody.Part[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            File file = lists.get(i);
            // Every file is sent under the same form field name with its own file name; the file
            // is read when the request body is written, so it must still exist at that time.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            files[i] = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
        }
        return files;
    }

    /**
     * Keeps the first and last four characters and puts exactly ten asterisks between them, so an
     * 18-character number keeps its length; input shorter than 8 characters makes
     * StringBuilder.replace throw.
     */
    public static String hideId(String id) {
        StringBuilder builder = new StringBuilder(id);
        builder.replace(4, id.length() - 4, "**********");
        return builder.toString();
    }


    /**
     * Keeps the first three and last four characters with four asterisks between them, so an
     * 11-digit number stays 11 characters long; input shorter than 7 characters throws.
     */
    public static String hidetel(String tel) {   //隐藏手机号码
        StringBuilder builder = new StringBuilder(tel);
        builder.replace(3, tel.length() - 4, "****");
        return builder.toString();
    }

    /**
     * Replaces the fixed range from index 4 to 14 with four asterisks; replace clamps an end past
     * the length, so only strings shorter than 4 characters throw.
     */
    public static String hideBankNO(String NO) {
        StringBuilder builder = new StringBuilder(NO);
        builder.replace(4, 14, "****");
        return builder.toString();
    }

    /**
     * "".equals(id) is true only for an empty String, so an empty StringBuilder or any non-String
     * object counts as non-empty.
     */
    public static boolean isEmpty(Object id) {
        if (id == null || "".equals(id)) {
            return true;
        }
        return false;

    }

    public static void editEmpty(EditText license) {
        Observable.combineLatest(RxTextView.textChanges(license).skip(1), null, null, new Function3<CharSequence, Object, Object, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, Object o, Object o2) throws Exception {
                return !TextUtils.isEmpty(charSequence);
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        });
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(String path) {
        // A null or empty path returns null, and any read failure is printed and also yields null,
        // so callers cannot tell a missing file from an empty result.
        if (isEmpty(path)) {
            return null;
        }
        String base64 = null;
        InputStream is = null;
        byte[] bytes = null;
        try {
            is = new FileInputStream(path);
            bytes = new byte[is.available()];
            is.read(bytes);
            base64 = Base64.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values, e.g. 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28; if the resources cannot be read, the dp value is
     * returned unscaled.
     */
    public static int dip2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) dpValue;
        }

    }

    /**
     * The inverse of dip2px with the same rounding, e.g. 28 px at density 2.75 gives 10.18 + 0.5,
     * which the cast turns into 10.
     */
    public static int px2dip(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) pxValue;
        }
    }


    /*
     * 输入流转化成字符串
     */
    public static String readTextFromSDcard(InputStream is) throws Exception {
        // Uses the platform default charset and appends "\n" after every line, including the last,
        // so "\r\n" line endings come back as "\n"; the stream is not closed here, so the caller
        // still owns it.
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    //edittext 禁止输入空格和符号
    public static void setEditTextInhibitInputSpace(EditText... editText) {


        // The filter is built once and shared by every EditText passed in.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Drops a source that is exactly a single space; a multi-character paste that
                // contains spaces passes this check.
                if (source.equals(" "))
                    return "";

                // find() rejects the whole inserted chunk if any listed ASCII or full-width symbol
                // appears anywhere in it, so one symbol in a pasted string discards the entire
                // paste.
                if (Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？～~]").matcher(source.toString()).find()) {
                    return "";
                }

                // Returning null tells the framework to keep the source unchanged.
                return null;
            }
        };

        for (int i = 0; i < editText.length; i++) {
            // setFilters replaces any filters the field already had, such as a length limit set in
            // layout XML.
            editText[i].setFilters(new InputFilter[]{filter});
        }
    }

    /**
     * Both bounds are inclusive, so lengths 6 through 10 pass and anything else shows the resource
     * message and returns false.
     */
    public static boolean isPwdSuccess(String str) {
        if (str.length() >= 6 && str.length() <= 10) {
            return true;
        } else {
            ToastUtil.showToast(MyApplication.context.getResources().getString(R.string.pwd_length_6_10));
            return false;
        }

    }

    /**
     * Downsamples and compresses the bitmap via YaSuoIdCardBitmap and then writes the result to a
     * new JPEG file, returning that file's path.
     */
    public static String saveIdCard(Bitmap bitmap) {
        return saveMyBitmap(YaSuoIdCardBitmap(bitmap));
    }

    /**
     * Writes the bitmap to a temporary file first, because BitmapFactory can read a file's bounds
     * without decoding its pixels; the sampling targets are 480 by 640.
     */
    public static Bitmap YaSuoIdCardBitmap(Bitmap bitmap) {
        String pathName = saveMyBitmap(bitmap);
        int be = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        bitmap = BitmapFactory.decodeFile(pathName, options);

        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        // Example: a 2000x1500 image is landscape and wider than 480, so be = (int)(2000 / 480) =
        // 4, and a 1500x3000 portrait gives (int)(3000 / 640) = 4; the decoder may round
        // inSampleSize down to a power of two.
        float hh = 640f;
        float ww = 480f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w >= h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        // Guards against a zero or negative sample size, which happens when the bounds read failed
        // and outWidth or outHeight is -1.
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;//设置缩放比例

        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        Bitmap bp = BitmapFactory.decodeFile(pathName, options);
        // compressImage recycles the decoded bitmap and returns a re-encoded copy, or null with a
        // toast if the decode failed.
        return compressImage(bp);

    }

    /**
     * Logged in means only that Constans.user is non-null, since isEmpty's empty-string test never
     * matches a non-String object.
     */
    public static boolean isLogin() {
        return !isEmpty(Constans.user);
    }

    /**
     * Samples the image at path p down toward 480x640, compresses it and saves the result as a new
     * JPEG, returning the new path.
     */
    public static String SaveBitmapLvsetongdao(String p) {
        String pathName = saveMyBitmap(YaSuoBitmap2(p));
        return pathName;
    }

    /**
     * Saves the bitmap, samples it down toward 720x1280 using the saved file, compresses it and
     * writes the result to a second new file.
     */
    public static String SaveBitmapToFile(Bitmap bitmap) {
        String pathName = saveMyBitmap(YaSuoBitmap(bitmap));
        return pathName;
    }

    /**
     * inJustDecodeBounds is not set before the first decode here, so that call decodes the full
     * image just to fill outWidth and outHeight; the sampling targets are 720 by 1080.
     */
    public static Bitmap YaSuoBitmap(String p) {
        int be = 1;//be=1表示不缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(p, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = 1080f;
        float ww = 720f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w >= h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;
        options.inJustDecodeBounds = false;

        return compressImage(BitmapFactory.decodeFile(p, options));

    }

    /**
     * Round-trips the bitmap through a file so the bounds can be read cheaply; a square image
     * takes the width branch because w >= h is tested first.
     */
    public static Bitmap YaSuoBitmap(Bitmap btmp) {
        String pathName = saveMyBitmap(btmp);
        int be = 1;//be=1表示不缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        /**
         * 读入图片，此时只获取了图片的宽和高，并没有读入整张图片到内存中
         */
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        // A 1440x2880 portrait gives (int)(2880 / 1280) = 2, so it is decoded at half size before
        // compression.
        float hh = 1280f;
        float ww = 720f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w >= h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w <= h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        btmp = BitmapFactory.decodeFile(pathName, options);
        return compressImage(btmp);
    }

    /**
     * Same sampling as YaSuoBitmap6, with targets 480 by 640, but the decoded bitmap also goes
     * through compressImage, which can cut JPEG quality down to 10.
     */
    public static Bitmap YaSuoBitmap2(String p) {
        int be = 1;//be=1表示不缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        /**
         * 读入图片，此时只获取了图片的宽和高，并没有读入整张图片到内存中
         */
        BitmapFactory.decodeFile(p, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = 640f;
        float ww = 480f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w >= h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;//设置缩放比例
        options.inJustDecodeBounds = false;

        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return compressImage(BitmapFactory.decodeFile(p, options));
    }

    /**
     * Samples toward 480x640 and returns the decoded bitmap without compression, so it keeps full
     * decoded quality at the reduced size.
     */
    public static Bitmap YaSuoBitmap6(String p) {
        int be = 1;//be=1表示不缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        /**
         * 读入图片，此时只获取了图片的宽和高，并没有读入整张图片到内存中
         */
        BitmapFactory.decodeFile(p, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = 640f;
        float ww = 480f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w >= h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;//设置缩放比例
        options.inJustDecodeBounds = false;

        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return BitmapFactory.decodeFile(p, options);
    }

    /**
     * Decodes in RGB_565, which uses 2 bytes per pixel instead of 4, rotates by b degrees and then
     * compresses; a strictly wider image uses the width branch, so a square image is sampled by
     * height here.
     */
    public static Bitmap YaSuoBitmap3(String p, int b) {
        int be = 1;//be=1表示不缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;//表示16位位图
        /**
         * 读入图片，此时只获取了图片的宽和高，并没有读入整张图片到内存中
         */
        BitmapFactory.decodeFile(p, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = 640f;
        float ww = 480f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w <= h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;//设置缩放比例
        options.inJustDecodeBounds = false;

        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return compressImage(rotateBitmap(BitmapFactory.decodeFile(p, options), b));
    }

    /**
     * Like YaSuoBitmap3 but decodes in ARGB_8888 and skips compression, returning only the sampled
     * and rotated bitmap.
     */
    public static Bitmap YaSuoBitmap4(String p, int b) {
        int be = 1;//be=1表示不缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;//表示32位位图

        /**
         * 读入图片，此时只获取了图片的宽和高，并没有读入整张图片到内存中
         */
        BitmapFactory.decodeFile(p, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = 640f;
        float ww = 480f;
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w <= h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;  //设置缩放比例
        options.inJustDecodeBounds = false;

        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return rotateBitmap(BitmapFactory.decodeFile(p, options), b);
    }

    /**
     * A null input shows a retake-photo toast and returns null, so every YaSuo* path that reaches
     * here reports a failed decode to the user.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            ToastUtil.showToast("未知错误，请重新拍照");
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality drops by 10 each pass until the JPEG is at most 50 KB in whole kilobytes (under
        // 52224 bytes) or quality reaches 10, so there are at most ten encodes.
        while (baos.toByteArray().length / 1024 > 50 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        // The input is recycled once its bytes are captured, so callers must use only the returned
        // bitmap; the result keeps the input's dimensions with the quality loss of the last
        // encode.
        recycleBitmaps(image);
        return bitmap;
    }

    /**
     * Only builds a millisecond-timestamped path in the app's external "kankan" directory; unlike
     * getUseCameraPath it creates no file or directory.
     */
    public static String getNewFilePath() {
        String fileName = (new Date()).getTime() + ".jpg";
        //这里后缀一般是jpg或png，不过这对后续的图片处理没什么影响
        File file = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + fileName);
        return file.getAbsolutePath();
    }

    /**
     * getExternalFilesDir can return null when external storage is unavailable, and requireNonNull
     * then throws; two calls within the same millisecond produce the same name and overwrite each
     * other.
     */
    public static String saveMyBitmap(Bitmap bit) {
        String fileName = (new Date()).getTime() + ".jpg";
        //这里后缀一般是jpg或png，不过这对后续的图片处理没什么影响
        String path = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + fileName;

        File f = new File(path);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Encodes at JPEG quality 100, so whatever quality reduction happens is done by
        // compressImage, not here.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even if opening or writing the file failed, since each failure is
        // only printed.
        return path;
    }

    /**
     * Skips nulls and already recycled bitmaps, so passing the same bitmap twice is harmless;
     * System.gc() only requests a collection and does not guarantee one.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {

        for (Bitmap bitmap : bitmaps) {
            // 判断此bitmap是否有效
            if (bitmap != null && !bitmap.isRecycled()) {
                // 有效则回收它
                bitmap.recycle();
            }
        }
        // 调用此方法回收内存
        System.gc();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and the
     * catch turns that into false.
     */
    public static boolean isInstallKKsh(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.zenratix.kksocialsecurity", 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * An empty or null package name returns false before the package manager is queried.
     */
    public static boolean isApplicationAvilible(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(pkgName, 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Rotates by alpha degrees around the image centre; createBitmap sizes the result to the
     * rotated bounding box, so a 90-degree turn of 400x300 gives 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        if (origin == null || alpha == 0) {
            return origin;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha, width / 2, height / 2);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        // The source is recycled, so callers must keep only the returned bitmap; a null source or
        // a zero angle returns the original untouched and nothing is recycled.
        origin.recycle();
        return newBM;
    }

    /**
     * Creates a WeChat API client from Constans.APP_ID and sends a subscribe-message request with
     * fixed scene and reserved values.
     */
    public static void sendWXMsg(Context context) {
        IWXAPI api = null;
        api = WXAPIFactory.createWXAPI(context, Constans.APP_ID, false);
        api.getWXAppSupportAPI();
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 110;
        req.templateID = "YOUR_TEMPLATE_ID";
        req.reserved = Uri.encode("abc989");
        api.sendReq(req);
    }

    /*
        只能输入中文
    */

    public static void setEditOnlyChinese(EditText edit) {
        InputFilter types = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is what the framework passes for deletions, and returning ""
                // keeps the deletion.
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                for (int i = start; i < end; i++) {
                    // stringFilterChinese tests the whole source rather than character i, so a
                    // chunk with at least one matching character is accepted in full, e.g. "中a"
                    // passes.
                    if (OtherUtils.stringFilterChinese(source)) {
                        return null;
                    }
                    // String.contains treats CHINESE_RADICAL_DIGISTS as plain text, so a single
                    // typed character that appears in the list is accepted; anything else is
                    // dropped by the final return "".
                    if (CHINESE_RADICAL_DIGISTS.contains(source)) {
                        return null;
                    }
                }
                return "";
            }
        };
        edit.setFilters(new InputFilter[]{types});
    }

    /**
     * Bracketed as a regex character class but read only with String.contains in
     * setEditOnlyChinese, so the brackets play no part there.
     */
    public static final String CHINESE_RADICAL_DIGISTS = "[\u72ad" +
            "\u51f5" +
            "\u5ddb" +
            "\u5196" +
            "\u6c35" +
            "\u5ef4" +
            "\u7e9f" +
            "\u8ba0" +
            "\u793b" +
            "\u4ebb" +
            "\u9485" +
            "\u5b80" +
            "\u4ea0" +
            "\u5fc4" +
            "\u8fb6" +
            "\u5f0b" +
            "\u9963" +
            "\u5202" +
            "\u961d" +
            "\u51ab" +
            "\u5369" +
            "\u7592" +
            "\u8279" +
            "\u758b" +
            "\u8c78" +
            "\u5182" +
            "\u5338" +
            "\u624c" +
            "\u4e2c" +
            "\u5c6e" +
            "\u8864" +
            "\u52f9" +
            "\u5f73" +
            "\u5f61]";

    private static boolean stringFilterChinese(CharSequence str) {
        Pattern p = Pattern.compile("[·|\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A logged-in user gets a fresh token fetched in the background; otherwise LoginActivity is
     * started, which needs a context that can start activities.
     */
    public static void notLogin(Context context) {
        if (isLogin()) {
            String phone = DES.decrypt(Constans.user.getTelphone());
            int id = Constans.user.getId();
            int Account_type = Constans.user.getAccount_type();
            // Builds a dedicated Retrofit instance on every call, with base URL Constans.LIU,
            // instead of reusing RetrofitManager.
            Retrofit retrofit = new Retrofit.Builder()  //新建一个Retrofit 设置baseUrl, 添加RxJava适配和json解析工厂
                    .baseUrl(Constans.LIU)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava2适配工厂
                    .addConverterFactory(GsonConverterFactory.create()) //JSON解析工厂
                    .build();
            Request request = retrofit.create(Request.class);
            Call<KKTokenBean> model = request.getToken(id, phone,
                    Account_type, Constans.Realname);

            model.enqueue(new Callback<KKTokenBean>() {
                @Override
                public void onResponse(Call<KKTokenBean> call, Response<KKTokenBean> response) {
                    // Only a body state of 200 updates Constans.TOKEN; any other state shows the
                    // server's describe text and the old token stays in place.
                    if (response.isSuccessful() && response != null) {
                        if (response.body().getState() == 200) {
                            Constans.TOKEN = response.body().getResult(); //全局TOKEN
                        } else {
                            ToastUtil.showToast(response.body().getDescribe());
                        }
                    }
                }

                @Override
                public void onFailure(Call<KKTokenBean> call, Throwable t) {
                    ToastUtil.showToast(t.getMessage());

                }
            });
        } else {
            // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK
            // throws on Android, so callers should pass an Activity here.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG and then as Base64 text, e.g. for sending an image
     * inside a JSON field.
     */
    public static String getString(Bitmap bitmap) {
        byte[] bytes = getBitmapByte(bitmap);
        return Base64.encode(bytes);
    }

    //将bitmap对象转成字节数组
    public static byte[] getBitmapByte(Bitmap bitmap) {
        // Closing a ByteArrayOutputStream does nothing, so toByteArray still returns the full data
        // after close.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toByteArray();
    }

    /**
     * Takes milliseconds; 3725000 gives hours 1, minutes 62 - 60 = 2 and seconds 5, returned as
     * "1,2:05", with the hour shown only when non-zero and followed by a comma.
     */
    public static String formatDateTime(long mss) {
        long hours;
        long minutes;
        long seconds;
        hours = mss / (60 * 60 * 1000);
        minutes = (mss / (60 * 1000)) - hours * 60;
        seconds = (mss - minutes * 60 * 1000 - hours * 60 * 60 * 1000) / 1000;
        StringBuffer sb = new StringBuffer();
        if (seconds <= 9) {
            sb.append("0").append(seconds);
        } else {
            sb.append(seconds);
        }
        // Only the seconds are zero-padded, so 65000 ms gives "1:05" and minutes above 9 appear as
        // they are.
        return (hours > 0 ? hours + "," : "") + minutes + ":" + sb;
    }

    /**
     * Takes seconds instead of milliseconds and pads nothing, so 3725 gives "1,2:5".
     */
    public static String formatDateTime1(long mss) {
        long hours;
        long minutes;
        long seconds;
        hours = mss / (60 * 60);
        minutes = (mss / 60) - hours * 60;
        seconds = mss - minutes * 60 - hours * 60 * 60;
        return (hours > 0 ? hours + "," : "") + minutes + ":" + seconds;
    }

    /**
     * Removes spaces and asterisks, e.g. to clean a value that hideId or hidetel left masked.
     */
    public static String clearOthers(String str) {
        return str.replace(" ", "").replace("*", "");
    }

    /**
     * Works on the digit string's length, so large counts are shortened by truncation, not
     * rounding; null comes back as null.
     */
    public static String getSimpleCount(String joinCount) {
        if (joinCount != null && joinCount.length() > 8) {//亿
            // "123456789" has 9 digits, so it becomes "1" + "." + "2" + "亿" = "1.2亿", keeping one
            // truncated decimal digit.
            joinCount = joinCount.substring(0, joinCount.length() - 8) + "." + joinCount.substring(joinCount.length() - 8, joinCount.length() - 7) + "亿";
        } else if (joinCount != null && joinCount.length() > 4) {//万
            // "123456" becomes "12万", dropping the last four digits without any decimal.
            joinCount = joinCount.substring(0, joinCount.length() - 4) + "万";
        }
        return joinCount;
    }

    /**
     * Any lookup failure returns the fixed fallback 64 instead of throwing.
     */
    public static int getVersionCode(Context context) {
        int Code;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.zenratix.kankan", 0);
            Code = packageInfo.versionCode;
            return Code;
        } catch (Exception e) {
            e.printStackTrace();
            return 64;
        }
    }

    /**
     * Uses the device's default time zone and a year-month-day pattern joined by hyphens.
     */
    public static String getTodayDate() {//获取当天日期
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前时间
        String time = simpleDateFormat.format(date);
        return time;
    }

    /**
     * Returns 0 during the hours 00 to 05; otherwise the steps are averaged over the days since
     * boot and 113 is added.
     */
    public static long getEveryDayStep(int realStep) {
        // elapsedRealtime counts from boot, including deep sleep, so whole days since boot is an
        // integer count starting at 0.
        long bootTime = SystemClock.elapsedRealtime() / 1000 / 60 / 60 / 24;
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        //获取当前时间
        String time = simpleDateFormat.format(date);
        // With the "HH:mm" pattern these substrings can only match the hour part, so exactly the
        // hours 00 through 05 return 0.
        if (time.contains("00:") || time.contains("01:") || time.contains("02:") || time.contains("03:") || time.contains("04:") || time.contains("05:")) {
            return 0;
        }
        // The +1 avoids dividing by zero on the boot day; for example, 10000 steps with 3 full
        // days since boot gives 10000 / 4 = 2500, and the method returns 2613.
        long pjStep = realStep / (bootTime + 1);

        long cha = 113;
        return pjStep + cha;
    }

    /**
     * Multiplies steps by 0.587 and divides by 1000; for example, 1234 steps gives 0.724358, which
     * is cut to "0.72", while 10000 gives "5.87".
     */
    public static String getLi(int step) {
        String li = step * 0.587 / 1000 + "";
        if (li.contains(".")) {
            String[] liStr = li.split("\\.");
            if (liStr.length == 2) {
                // Truncates rather than rounds when the fraction has three or more digits; a
                // fraction of one or two digits is kept as is.
                if (liStr[1].length() >= 3) {
                    liStr[1] = liStr[1].substring(0, 2);
                }
                li = liStr[0] + "." + liStr[1];
            }
        }
        return li;
    }

    /**
     * The product is computed in float and then widened to double; for example, 10000 steps gives
     * 347.0, returned as "347".
     */
    public static String getKaluli(int step) {
        String li = (double) (step * 34.7f / 1000) + "";
        if (li.contains(".")) {
            String[] liStr = li.split("\\.");
            if (liStr.length == 2) {
                // Keeps only the integer part, so the value is truncated, never rounded up.
                li = liStr[0];
            }
        }
        return li;
    }

    /**
     * Divides steps by 117 to get minutes, e.g. 10000 steps gives 85 minutes, shown as "1时25分".
     */
    public static String getTime(int step) {
        String time;
        int min = step / 117;
        int minute = min % 60;
        // A zero minute part is shown as 1, so 7020 steps, exactly 60 minutes, gives "1时1分".
        if (minute == 0) {
            minute = 1;
        }
        time = min / 60 + "时" + minute + "分";
        return time;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.zenratix.kankan", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }


    /**
     * Returns the text between "source=" and the next "&"; "a?source=xyz&b=1" gives "xyz".
     */
    public static String getADString(String landingPageURL) {

        try {
            // If "source=" is absent, indexOf returns -1, substring throws, and the catch falls
            // through to the default.
            String str = landingPageURL.substring(landingPageURL.indexOf("source="));
            int i = str.indexOf("&");
            // The offset 7 is the length of "source="; a missing "&" makes indexOf return -1, so
            // substring throws and the default is returned.
            return str.substring(7, i);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info(e.getMessage());
        }
        return "kksb_app";

    }

    //获取date的秒时间戳
    public static int getSecondTimestamp(Date date) {
        // A null date returns 0, and a millisecond value with three or fewer digits, i.e. under
        // one second, also returns 0.
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            // Dropping the last three digits of a non-negative millisecond value equals integer
            // division by 1000; a result beyond Integer.MAX_VALUE makes Integer.valueOf throw
            // NumberFormatException.
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * Divides by 1000 directly and parses the string back, with the same int range limit as
     * getSecondTimestamp.
     */
    public static int getSecondTimestampTwo(Date date) {
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);

    }


    //上传单个文件
    public static MultipartBody.Part getMultipartBodyPart(String filePath, String name) {
        // A null or empty path returns null; otherwise the file is wrapped under the given form
        // field name with its own file name.
        if (filePath == null || filePath.equals("")) {
            return null;
        }
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
        return part;
    }


    /**
     * Posts the listening progress as one JSON object with string values; the response is not
     * inspected and only a network failure shows a toast.
     */
    public static void saveVoice(String albumId, String albumTitle, String pageIndex, String AllPageIndex, String imageUrl, String userName, String listenTitle, String playIndex) {
        Request request = RetrofitManager.getXMLYRequest().create(Request.class);
        Map<String, String> map = new HashMap<>();
        map.put("albumid", albumId);
        map.put("albumtitle", albumTitle);
        map.put("pageindex", pageIndex);
        map.put("allpageindex", AllPageIndex);
        map.put("imageurl", imageUrl);
        map.put("phone", userName);
        map.put("listentitle", listenTitle);
        map.put("listenindex", playIndex);
        // Gson writes the map's entries in HashMap order, which a JSON object consumer does not
        // depend on.
        String route = new Gson().toJson(map);
        Call<ResponseBody> call = request.save(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), route));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());

            }
        });
    }

    /**
     * Posts the phone and album id as JSON to the delete endpoint and logs the raw response body;
     * failures only show a toast.
     */
    public static void removeAlbums(String albumId, String phone) {
        Request request = RetrofitManager.getXMLYRequest().create(Request.class);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("albumid", albumId);
        String route = new Gson().toJson(map);
        Call<ResponseBody> call = request.delete(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), route));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for unsuccessful responses, so this line throws in that case;
                    // string() reads and closes the body.
                    String s = response.body().string();
                    LogUtils.info(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());

            }
        });
    }

    /**
     * Like removeAlbums but with a track index; the response body is read only to consume it, and
     * failures are ignored.
     */
    public static void removeTracks(String albumId, String phone, String listenIndex) {
        Request request = RetrofitManager.getXMLYRequest().create(Request.class);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("albumid", albumId);
        map.put("listenindex", listenIndex);
        String route = new Gson().toJson(map);
        Call<ResponseBody> call = request.deleteTrack(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), route));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * DrawableCompat.wrap may return a different object than it receives, so callers must use the
     * returned drawable for the tint to show.
     */
    public static Drawable tintDrawable(Drawable drawable, int colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    /**
     * When the stored "smallProgramTime" value equals today's date, the mini program opens
     * directly; any other value, including a missing one, shows a confirmation dialog first.
     */
    public static void smallProgram(final Context context, final String userName, String path) {
        String currentDate = TimeUtil.getDate();
        String formerDate = (String) SPUtil.getUserParam("smallProgramTime", "");
        if (formerDate == null || !currentDate.equals(formerDate)) {
            new KKTipDialog(context, new KKTipDialog.OnClickBtnListener() {
                @Override
                public void sure() {
                    // The WeChat check runs only after the user confirms, and a missing WeChat
                    // gets a toast instead of a launch.
                    if (OtherUtils.isApplicationAvilible(context, "com.tencent.mm")) {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, Constans.wechatId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = userName;
                        if (path != null && !path.equals("")) {
                            req.path = path;
                            //拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                        }
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    } else {
                        ToastUtil.showToast("请安装微信后重试!");
                    }

                }

                @Override
                public void cancel() {
                }
            }, "取消", "同意", "看看民政请求打开微信小程序").show();

        } else {
            // Same launch as the dialog branch, reached without confirmation when the stored date
            // matches today.
            if (OtherUtils.isApplicationAvilible(context, "com.tencent.mm")) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, Constans.wechatId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                if (path != null && !path.equals("")) {
                    req.path = path;
                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                }
                req.miniprogramType = 0;
                api.sendReq(req);
            } else {
                ToastUtil.showToast("请安装微信后重试!");
            }

        }

    }

    /**
     * Expects raw encoded image bytes, not Base64 text; null returns early, and anything else is
     * decoded and saved to the system gallery.
     */
    public static void saveMyBase64(byte[] bytes) {
        // 照片还没生成(请求未成功)时没有可存的
        if (bytes == null) {
            return;
        }
        // decodeByteArray returns null for data it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        saveBitmapToSystem(bitmap);
    }

    /**
     * Maps full province names to lowercase short codes; names outside the list, and the three
     * listed regions mapped to "", return "". A null argument makes the String switch throw
     * NullPointerException.
     */
    public static String ProvinceSimple(String province) {
        String newPro = "";
        switch (province) {
            case "北京市":
                newPro = "bj";
                break;
            case "天津市":
                newPro = "tj";
                break;
            case "重庆市":
                newPro = "cq";
                break;
            case "上海市":
                newPro = "sh";
                break;
            case "黑龙江省":
                newPro = "hlj";
                break;
            case "吉林省":
                newPro = "jl";
                break;
            case "辽宁省":
                newPro = "ln";
                break;
            case "河北省":
                newPro = "he";
                break;
            case "河南省":
                newPro = "ha";
                break;
            case "山东省":
                newPro = "sd";
                break;
            case "山西省":
                newPro = "sx";
                break;
            case "陕西省":
                newPro = "sn";
                break;
            case "安徽省":
                newPro = "ah";
                break;
            case "江苏省":
                newPro = "js";
                break;
            case "浙江省":
                newPro = "zj";
                break;
            case "江西省":
                newPro = "jx";
                break;
            case "湖北省":
                newPro = "hb";
                break;
            case "湖南省":
                newPro = "hn";
                break;
            case "四川省":
                newPro = "sc";
                break;
            case "贵州省":
                newPro = "gz";
                break;
            case "云南省":
                newPro = "yn";
                break;
            case "海南省":
                newPro = "hq";
                break;
            case "福建省":
                newPro = "fj";
                break;
            case "台湾":
                newPro = "";
                break;
            case "广东省":
                newPro = "gd";
                break;
            case "青海省":
                newPro = "qh";
                break;
            case "甘肃省":
                newPro = "gs";
                break;
            case "广西省":
                newPro = "gx";
                break;
            case "新疆":
                newPro = "xj";
                break;
            case "内蒙古":
                newPro = "nmg";
                break;
            case "宁夏":
                newPro = "nx";
                break;
            case "西藏":
                newPro = "xz";
                break;
            case "香港":
                newPro = "";
                break;
            case "澳门":
                newPro = "";
                break;
        }
        return newPro;
    }

    /**
     * 生成签名信息
     *
     * @param maps 请求参数集合
     * @return 生成的签名字符串
     */
    public static String getSignature(HashMap<String, String> maps, String appSecretKey) throws IOException {
        // TreeMap sorts the keys, so the same parameters always produce the same string regardless
        // of HashMap order, e.g. {b=2, a=1} becomes "a=1&b=2&".
        Iterator it = new TreeMap<String, String>(maps).entrySet().iterator();
        StringBuilder temp = new StringBuilder();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            temp.append(entry.getKey()).append("=").append(entry.getValue() + "&");
        }
        // The secret is appended after the final "&" with no key name, so the signed text is the
        // sorted pairs followed directly by appSecretKey.
        temp.append(appSecretKey);
        byte[] hash;
        try {
            // A missing MD5 provider surfaces as an IOException, the only checked exception
            // callers must handle.
            hash = MessageDigest.getInstance("MD5").digest(
                    temp.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Pads bytes below 0x10 with a leading zero so the result is always 32 lowercase hex
            // characters.
            if ((hash[i] & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(hash[i] & 0xFF));
        }
        return hex.toString();
    }


    public static Uri getUseCameraUri(String path) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(MyApplication.context, MyApplication.context.getPackageName() + ".fileprovider", new File(path));
        } else {
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * Unlike getNewFilePath, this creates the directory and an empty file so a camera app has a
     * real target to write into.
     */
    public static String getUseCameraPath() {
        String fileName = (new Date()).getTime() + ".jpg";
        //这里后缀一般是jpg或png，不过这对后续的图片处理没什么影响
        File file = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + fileName);
        // The file name includes the current millisecond, so it normally does not exist yet and is
        // created here; a creation failure is only printed.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Always adds "?" and does not URL-encode the values, so url must carry no query of its own
     * and the values must not need encoding.
     */
    public static String dealBcWefareUrl(String url, ResultBean resultBean, Context context) {
        String newUrl = url + "?" + "userId=" + resultBean.getId()
                + "&" + "phone=" + DES.decrypt(resultBean.getTelphone())
                + "&" + "version=" + OtherUtils.getVersionCode(context)
                + "&" + "appName=kksh";
        return newUrl;
    }

    /**
     * Android R (API 30) and above save through MediaStore; lower versions, Android 10 included,
     * write the file directly.
     */
    public static void saveBitmapToSystem(final Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //高版本
            saveImageUpAndroid10(bitmap);

        } else {
            //低版本
            saveImageDownAndroid10(bitmap);
        }
    }


    /**
     * 低版本保存到系统相册
     */
    private static void saveImageDownAndroid10(final Bitmap bitmap) {
        // mkdir creates only the last directory level, so it relies on DCIM already existing on
        // external storage.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/kankanImage");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Saved as JPEG at quality 80, lower than the quality 100 used by saveMyBitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast makes the gallery index the new file without waiting for a full
            // media scan.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            MyApplication.context.sendBroadcast(scannerIntent);
            ToastUtil.showToast("保存成功！");
            // The bitmap is recycled only after a successful write; callers must not reuse it
            // after calling this.
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 高版本通过MediaStore保存到系统相册
     */
    private static void saveImageUpAndroid10(final Bitmap bitmap) {
        // The display name comes from the current local time, down to seconds, so two saves in the
        // same second get the same name.
        long date = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String displayName = dateFormat.format(new Date(date)) + ".jpg";
        //准备插入的数据对象
        ContentValues contentValues = new ContentValues();
        //指定文件存储位置
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "kankanImage");
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, date / 1000);
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, date / 1000);
        // A pending entry with an expiry time lets the system remove it if the write never
        // finishes.
        contentValues.put(MediaStore.Images.Media.DATE_EXPIRES, (date + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 hides the entry from other apps until the image data has been written.
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = MyApplication.context.getContentResolver();
        //在数据库中添加一条新的图片信息, 并返回该数据的插入Uri
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            //往Uri中写入图片
            OutputStream os = resolver.openOutputStream(insertUri);
            boolean result;
            try {
                result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (Throwable t) {
                // If compress throws, the stream is closed first and any close failure is attached
                // to the original throwable as suppressed before it is rethrown.
                if (os != null) {
                    try {
                        os.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                }
                throw t;
            }
            // A false from compress closes the stream and returns without clearing IS_PENDING, so
            // the entry stays hidden until it expires.
            if (!result) {
                if (os != null)
                    os.close();
                return;
            }
            if (os != null)
                os.close();
            //更新图片信息, 将IS_PENDING置为0, 代表着图片信息可以被其它应用读取了
            contentValues.clear();
            // Clearing IS_PENDING and the expiry publishes the image and keeps it from being
            // removed.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentValues.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(insertUri, contentValues, null, null);
        } catch (IOException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On a write failure the half-written MediaStore row is deleted.
                resolver.delete(insertUri, null);
            }
        }
        ToastUtil.showToast("保存成功！");
        bitmap.recycle();
    }

    /**
     * True only when Constans.mp has a non-null value for the key; a key mapped to null counts as
     * absent.
     */
    public static boolean getInstansofValue(String value) {
        return Constans.mp.get(value) != null;
    }

    /**
     * 判断通知是否开启
     *
     * @param context
     * @return
     */
    public static boolean isNotificationEnabled(Context context) {
        // Any exception from the notification manager is printed and reported as disabled.
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    /**
     * 跳转到手机的通知设置界面
     *
     * @param context
     */
    public static void gotoSet(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets this start from a non-activity context.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both branches use the same action; API 26 and above read the package from the standard
        // extra, while older versions read the "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            // android 8.0以下
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(localIntent);
    }

    /**
     * Serialises the map with GsonUtil into a UTF-8 JSON request body.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> params) {
        String route = GsonUtil.parseMapToJson(params);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), route);
    }

    /**
     * Returns a header map with "timestamp" and an MD5 "sign"; when params are null the sign
     * covers only the timestamp wrapped in the salt.
     */
    public static Map<String, String> getOilHeader(HashMap<String, Object> params, long time) {
        String sign = "";
        if (params == null) {
            Map<String, String> maps = new HashMap<>();
            maps.put("timestamp", String.valueOf(time));
            maps.put("sign", Md5Util.md5Sign("kkForwardSalt" + time + "kkForwardSalt"));
            return maps;
        } else {
            // Values are added in key order, without keys or separators, and wrapped in the same
            // salt at both ends; the timestamp is not part of this sign.
            Map<String, Object> map = new TreeMap<>(params);
            StringBuilder stringBuilder = new StringBuilder("kkForwardSalt");
            Set<Map.Entry<String, Object>> entries = map.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Object value = entry.getValue();
                // Null, empty and the literal text "null" are skipped, so a parameter with such a
                // value produces the same sign as one left out.
                if (value == null || value.equals("") || value.equals("null")) {
                    continue;
                } else {
                    stringBuilder.append(value);
                }
            }
            stringBuilder.append("kkForwardSalt");
            sign = Md5Util.md5Sign(stringBuilder.toString());
            Map<String, String> maps = new HashMap<>();
            maps.put("timestamp", String.valueOf(time));
            maps.put("sign", sign);
            return maps;
        }
    }

    /**
     * Strips a leading "86" or "+86" country code, e.g. "+8613800000000" becomes "13800000000";
     * null becomes an empty string.
     */
    public static String dealPhoneNumber(String phone) {
        if (phone != null) {
            //只去掉开头的国家区号
            if (phone.startsWith("86")) {
                return phone.substring(2);
            } else if (phone.startsWith("+86")) {
                return phone.substring(3);
            } else {
                return phone;
            }
        } else return "";
    }

    /**
     * Copies the text to the clipboard and then opens WeChat's launcher activity by explicit
     * component, so the user can paste it there.
     */
    public static void foucsWechat(final Context context, String sendContent) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setText(sendContent);  //微信号 或 公众号
            }
            // The copied toast appears before the launch attempt, so a missing WeChat shows both
            // toasts.
            ToastUtil.showToast("微信号已复制!");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // startActivity throws ActivityNotFoundException when the component does not exist,
            // and this catch turns that into the install prompt.
            ToastUtil.showToast("请安装微信后重试!");
        }
    }

    /**
     * Returns true only when the Alipay package is installed, since a missing package throws and
     * is caught.
     */
    public static boolean isInstallAlipay(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same check for the WeChat package; isApplicationAvilible with "com.tencent.mm" gives the
     * same result.
     */
    public static boolean isInstallWechat(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


}
