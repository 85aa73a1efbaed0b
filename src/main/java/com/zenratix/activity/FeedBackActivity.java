/*
 * Collects a feedback message, a category, a contact field and up to four picked images, and
 * submits them through the network layer. Image slots appear one at a time as pictures are picked,
 * and each picked Uri is resolved to a file path kept in path_01 to path_04. Submitting checks the
 * network, non-blank text and the 250-character limit. An AsyncTask then re-saves the images off
 * the main thread into multipart parts and, back on the main thread, sends either the picture or
 * the no-picture request with the encrypted text and device details. A response or a failure of
 * that request shows a toast and closes the screen.
 */
package com.zenratix.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.zenratix.app.MyApplication;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.ClassInfo;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.IntenetUtil;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.CommonWebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBackActivity extends BasicActivity {
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.help)
    TextView mHelp;
    @BindView(R.id.suggest_01)
    TextView mSuggest01;
    @BindView(R.id.suggest_03)
    TextView mSuggest03;
    @BindView(R.id.suggest_02)
    TextView mSuggest02;
    @BindView(R.id.up_image_01)
    ImageView mUpImage01;
    @BindView(R.id.up_image_02)
    ImageView mUpImage02;
    @BindView(R.id.phone_wechat)
    EditText mPhoneWechat;
    @BindView(R.id.feed_back)
    EditText feedBack;
    @BindView(R.id.up_image_03)
    ImageView mUpImage03;
    @BindView(R.id.up_image_04)
    ImageView mUpImage04;
    @BindView(R.id.submit_feed_back)
    Button submitFeedBack;
    @BindView(R.id.feed_back_length)
    TextView feedBackLength;
    @BindView(R.id.feed_back_tip)
    ImageView feedBackTip;
    /**
     * Stays 0 when no user object is set.
     */
    private int user_id = 0;
    /**
     * An empty or null path means the slot holds no image, and getPic skips it; a pick whose Uri
     * cannot be resolved stores null here.
     */
    private String path_01 = "";
    private String path_02 = "";
    private String path_03 = "";
    private String path_04 = "";
    private Call<ClassInfo<String>> call_adviceInfo;
    /**
     * Category 1, 2 or 3, set by the three suggestion buttons; it defaults to 1 with no button
     * pressed.
     */
    private int advice_type = 1;
    private MyProgressDialog mDialog;
    /**
     * Written by doInBackground and read by onPostExecute; it is null when no image path is set,
     * which selects the no-picture request.
     */
    private MultipartBody.Part[] mParts;
    /**
     * Captured at submit time, where 0 means no connection, and sent along with the feedback.
     */
    private int networkState;
    /**
     * Slot number of the latest pick, also passed as the request code to the image picker.
     */
    private int pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        titlebarName.setText("意见反馈");
        if (Constans.user != null)
            user_id = Constans.user.getId();
        setEditText(mPhoneWechat, "请留下您的手机号或者微信号,方便我们联系您");
        setEditText(feedBack, "请输入您的宝贵建议");
        // Only the first slot starts visible; each returned pick reveals the following slot.
        mUpImage02.setVisibility(View.INVISIBLE);
        mUpImage03.setVisibility(View.INVISIBLE);
        mUpImage04.setVisibility(View.INVISIBLE);
        mDialog = new MyProgressDialog(this, "提交中...");
        // The tip image shows only when the launching intent carries "tips" equal to 1.
        if (getIntent().getIntExtra("tips", 0) == 1) {
            feedBackTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the hint text in a span covering its full length, so only the hint is drawn at 13sp.
     */
    private void setEditText(EditText editTexts, String s) {
        SpannableString ss = new SpannableString(s);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editTexts.setHint(new SpannedString(ss));
    }

    @OnClick({R.id.about_return, R.id.help, R.id.suggest_01, R.id.suggest_03, R.id.suggest_02,
            R.id.up_image_01, R.id.up_image_02, R.id.up_image_03, R.id.up_image_04, R.id.submit_feed_back})
    @ClickStatiscs
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.up_image_01:
                // The slot number doubles as the request code, so onActivityResult knows which
                // ImageView and path field to fill.
                pic = 1;
                openPic(pic);
                break;
            case R.id.up_image_02:
                pic = 2;
                openPic(pic);
                break;
            case R.id.up_image_03:
                pic = 3;
                openPic(pic);
                break;
            case R.id.up_image_04:
                pic = 4;
                openPic(pic);
                break;
            case R.id.submit_feed_back:
                // Stored in the field because onPostExecute sends it with the request.
                networkState = IntenetUtil.getNetworkState(this);
                if (networkState == 0) {
                    ToastUtil.showToast("您好像没有连接网络!");
                    return;
                }
                try {
                    // isNull returns true only when the field holds characters other than spaces,
                    // and it shows its own toast otherwise.
                    if (isNull(feedBack)) {
                        // The limit counts Java chars, the same measure afterTextChanged uses to
                        // turn the counter red, so a 251-char message is rejected here.
                        if (feedBack.getText().toString().length() <= 250) {
                            new InitAsyncTask().execute();
                        } else {
                            mDialog.dismiss();
                            ToastUtil.showToast("反馈内容不能超过250个字符！");
                        }
                    }
                } catch (Exception e) {
                    mDialog.dismiss();
                    ToastUtil.showToast("提交失败,稍后再试!"+ e.getMessage());
                    finish();
                }
                break;
            case R.id.suggest_01:
                // Each category button highlights itself with white text on the selected
                // background and resets the other two to gray.
                advice_type = 1;
                mSuggest01.setBackgroundResource(R.drawable.btn_ocr);
                mSuggest02.setBackgroundResource(R.drawable.btn_look_contact_ways_selector);
                mSuggest03.setBackgroundResource(R.drawable.btn_look_contact_ways_selector);

                mSuggest01.setTextColor(Color.WHITE);
                mSuggest02.setTextColor(Color.GRAY);
                mSuggest03.setTextColor(Color.GRAY);
                break;
            case R.id.suggest_02:
                advice_type = 2;
                mSuggest02.setBackgroundResource(R.drawable.btn_ocr);
                mSuggest01.setBackgroundResource(R.drawable.btn_look_contact_ways_selector);
                mSuggest03.setBackgroundResource(R.drawable.btn_look_contact_ways_selector);

                mSuggest02.setTextColor(Color.WHITE);
                mSuggest01.setTextColor(Color.GRAY);
                mSuggest03.setTextColor(Color.GRAY);
                break;
            case R.id.suggest_03:
                advice_type = 3;
                mSuggest03.setBackgroundResource(R.drawable.btn_ocr);
                mSuggest02.setBackgroundResource(R.drawable.btn_look_contact_ways_selector);
                mSuggest01.setBackgroundResource(R.drawable.btn_look_contact_ways_selector);

                mSuggest03.setTextColor(Color.WHITE);
                mSuggest02.setTextColor(Color.GRAY);
                mSuggest01.setTextColor(Color.GRAY);
                break;
            case R.id.help:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("titlebarName", "反馈详情");
                // The user id in the query falls back to the stored user_id, which is 0 without a
                // user.
                intent.putExtra("url","http://nginx.example/lesson/award/feedback/index.html?userId="+(Constans.user != null ? Constans.user.getId() : user_id));
                startActivity(intent);
                break;
        }
    }

    /**
     * onPreExecute shows the progress dialog, doInBackground builds the image parts off the main
     * thread, and onPostExecute builds and enqueues the request on the main thread.
     */
    class InitAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            mParts = getPic();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                String brand = Build.BRAND;
                String model = Build.MODEL;             // 手机型号
                String version = android.os.Build.VERSION.RELEASE;
                String sourceVersion = OtherUtils.getVersionName(FeedBackActivity.this);
                // A null parts array routes to the endpoint without pictures; the remaining
                // arguments are the same in both calls.
                if(mParts==null) {
                    call_adviceInfo = NetWorkManager.getSocailRequest().adviceInfoNoPic(user_id, "",
                            DES.encrypt(feedBack.getText().toString()), advice_type,
                            mPhoneWechat.getText().toString().trim(), 1,
                            model, brand, version, "android_kkmz" + sourceVersion, networkState,
                            104);
                }else{
                    call_adviceInfo = NetWorkManager.getSocailRequest().adviceInfo(user_id, "",
                            DES.encrypt(feedBack.getText().toString()), advice_type, mParts,
                            mPhoneWechat.getText().toString().trim(), 1,
                            model, brand, version, "android_kkmz" + sourceVersion, networkState,
                            104);
                }
            } catch (Exception e) {
                mDialog.dismiss();
                finish();
                e.printStackTrace();
            }
            call_adviceInfo.enqueue(new Callback<ClassInfo<String>>() {
                @Override
                public void onResponse(Call<ClassInfo<String>> call, Response<ClassInfo<String>> response) {
                    // Success needs a 2xx response with no error body and a body code of 0; every
                    // other outcome shows the failure toast.
                    if (response.isSuccessful() && response.errorBody() == null) {
                        if (response.body().getCode()==0) {
                            ToastUtil.showToast("提交成功！");
                        } else {
                            ToastUtil.showToast("提交失败！");
                        }
                    } else {
                        ToastUtil.showToast("提交失败！");
                    }
                    // The screen closes after either toast, so the user sees the result only as a
                    // toast.
                    finish();
                    mDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ClassInfo<String>> call, Throwable t) {
                    mDialog.dismiss();
                    ToastUtil.showToast("提交失败,请稍后再试!");
                    finish();
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }
    }

    /**
     * Decodes each set path to a Bitmap, saves it again through OtherUtils, and collects the saved
     * files in slot order. Empty slots leave no gap: with only path_01 and path_03 set, the result
     * has two parts. The result is null when no path is set.
     */
    private MultipartBody.Part[] getPic() {
        List<File> files = new ArrayList<>();
        if (path_01 != null && path_01.length() != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path_01);
            String s01 = OtherUtils.SaveBitmapToFile(bitmap);
            File file_01 = new File(s01);
            files.add(file_01);
        }
        if (path_02 != null && path_02.length() != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path_02);
            String s02 = OtherUtils.SaveBitmapToFile(bitmap);
            File file_02 = new File(s02);
            files.add(file_02);
        }
        if (path_03 != null && path_03.length() != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path_03);
            String s03 = OtherUtils.SaveBitmapToFile(bitmap);
            File file_03 = new File(s03);
            files.add(file_03);
        }
        if (path_04 != null && path_04.length() != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path_04);
            String s04 = OtherUtils.SaveBitmapToFile(bitmap);
            File file_04 = new File(s04);
            files.add(file_04);
        }
        if (files.size() == 0)
            return null;

        // All files go under the form field name "advicephoto".
        MultipartBody.Part[] parts = OtherUtils.getMultipartBodyPartLists(files, "advicephoto");

        return parts;
    }

    /**
     * 上传意见反馈的照片，最多可以上传四张照片
     */
    private void openPic(int i) {
        // The request code i, from 1 to 4, picks which slot is filled when the result returns.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivityForResult(intent, i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick gives null data and changes nothing; resultCode is not checked.
        if (null != data) {
            switch (requestCode) {
                case 1:
                    //注意这个context
                    Glide.with(this).load(data.getData()).centerCrop().into(mUpImage01);
                    mUpImage02.setVisibility(View.VISIBLE);
                    path_01 = getRealPathFromUri(this, data.getData());
                    break;
                case 2:
                    Glide.with(this).load(data.getData()).centerCrop().into(mUpImage02);
                    mUpImage03.setVisibility(View.VISIBLE);
                    path_02 = getRealPathFromUri(this, data.getData());
                    break;
                case 3:
                    Glide.with(this).load(data.getData()).centerCrop().into(mUpImage03);
                    // Picking into a slot reveals the next slot; slot 4 is the last and reveals
                    // nothing.
                    mUpImage04.setVisibility(View.VISIBLE);
                    path_03 = getRealPathFromUri(this, data.getData());
                    break;
                case 4:
                    Glide.with(this).load(data.getData()).centerCrop().into(mUpImage04);
                    path_04 = getRealPathFromUri(this, data.getData());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always delegates to the document-aware resolver, whatever the API level.
     */
    private String getRealPathFromUri(Context context, Uri uri) {
        return getRealPathFromUriAboveApi19(context, uri);
    }

    private String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * Media-provider documents are looked up in MediaStore images by the id after the colon.
     * Download documents either carry a raw path or a numeric id for the public downloads table.
     * Other content Uris query their own _data column, file Uris return their path, and anything
     * else yields null.
     */
    private String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // For a document id shaped like "image:123", the split gives "123", which fills
                // the _ID selection.
                String id = documentId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String selectionArgs[] = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                if (documentId != null && documentId.startsWith("raw:")) {
                    // For example, "raw:/storage/a.jpg" becomes "/storage/a.jpg" after dropping
                    // the four-character prefix.
                    filePath = documentId.substring(4);
                } else {
                    try {
                        // Long.valueOf throws NumberFormatException for a non-numeric id, and the
                        // catch then queries the original Uri instead.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                        filePath = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        filePath = getDataColumn(context, uri, null, null);
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        try {
            // Only the first row is read. Any exception is logged and turns into a null result,
            // and the finally block closes the cursor even on the early return.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws when the provider does not expose the column, which the catch also turns
                // into null.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
        }
        return null;
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    @OnTextChanged(value = R.id.feed_back, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // The counter shows the length followed by the count_length string and turns red above
        // 250, matching the submit check.
        int length = feedBack.getText().toString().length();
        feedBackLength.setText(length + MyApplication.context.getResources().getString(R.string.count_length));
        if (length > 250) {
            feedBackLength.setTextColor(MyApplication.context.getResources().getColor(R.color.red));
        } else {
            feedBackLength.setTextColor(MyApplication.context.getResources().getColor(R.color.area_txt_color));
        }

        // The button is enabled for any non-empty text, so text of only spaces can still be
        // submitted and is then stopped by isNull.
        if (feedBack.getText().toString().equals("")) {
            submitFeedBack.setEnabled(false);
            submitFeedBack.setBackgroundResource(R.drawable.btn_shape_notext);
        } else {
            submitFeedBack.setEnabled(true);
            submitFeedBack.setBackgroundResource(R.drawable.btn_shape_text);
        }
    }

    boolean isNull(EditText... args) {
        for (EditText arg : args) {
            // Only space characters are stripped, so a field of spaces alone counts as empty and
            // stops the loop at the first such field.
            if (arg.getText().toString().replaceAll(" ", "").equals("")) {
                ToastUtil.showToast("请填写完整反馈内容");
                return false;
            }
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog and finishes even while a submission is in progress; returning
        // true keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDialog.dismiss();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
