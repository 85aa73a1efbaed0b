/*
 * Collects a face photo and a photo of the front of an ID card and submits them for manual review.
 * The face photo path comes in as an intent extra. Tapping the ID image asks for camera permission
 * and has the camera write to a new file, and OCRAsyncTask accepts that picture only when
 * recognition returns a non-empty name. Submitting compresses each photo once and encrypts the id,
 * name and auth_sq extras. It then posts both photos as multipart parts, and a response code of 0
 * opens MainActivity. init must run before any click, because it creates the service and both
 * dialogs.
 */
package com.zenratix.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.ClassInfo;
import com.zenratix.bean.People;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.service.KanKanService;
import com.zenratix.utils.AES;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.DES;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherTools;
import com.zenratix.utils.SoundPlayer;

import java.io.File;

import retrofit2.Call;

/**
 * 实名认证时上传人工审核
 */
public class PeopleVerifyActivity extends BaseActivity {
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.id_photo)
    ImageView idPhoto;

    private KanKanService kanKanService;
    private Call<ClassInfo<String>> call_audit;
    /**
     * Face photo path; after the first submit it points to the compressed copy instead.
     */
    private String verify_photo_filepath;
    private Intent intent;
    private MyProgressDialog please_wait_dialog_05, please_wait_dialog;
    /**
     * Path of the latest camera capture, set in useCamera and reset to "" when recognition fails.
     */
    private String id_photo = "";
    private String submit_id_photo = "";//用户确认的图片

    /**
     * Reset to true whenever a new ID photo is accepted, so that the new file gets compressed too.
     */
    private boolean is_first_compress = true; //用于上传时是否压缩
    private boolean is_frist_compress_face = true;

    /**
     * Plays the upload prompt only on the first onResume; onResume runs again when the camera
     * returns.
     */
    private boolean audio = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_verify);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (audio){
            audio = false;
            SystemClock.sleep(500);
            SoundPlayer.play(this,R.raw.up_load_idcard);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are created in init, so this relies on onCreate having reached init.
        please_wait_dialog.dismiss();
        please_wait_dialog_05.dismiss();
        SoundPlayer.release();
    }

    void init(){
        titlebarName.setText("人工审核");
        intent = getIntent();
        // If this extra is missing the path is null, and new File(null) on submit throws, which
        // the catch turns into a failure toast.
        verify_photo_filepath = intent.getStringExtra("verify_photo_filepath");

        kanKanService = RetrofitManager.getNewsRequest().create(KanKanService.class);

        please_wait_dialog_05 = new MyProgressDialog(PeopleVerifyActivity.this, "正在提交人工审核！");
        please_wait_dialog = new MyProgressDialog(PeopleVerifyActivity.this, "请稍候...");
    }

    @OnClick({R.id.about_return, R.id.id_photo,R.id.start_people_verify})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.about_return:
                finish();
                break;
            case R.id.id_photo:
                // onFail does nothing, so a denied permission leaves the screen unchanged.
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        OtherTools.shortToast("请拍摄证件照！");
                        // Request code 0 is the value onActivityResult checks for.
                        startActivityForResult(useCamera(), 0);
                    }

                    @Override
                    public void onFail() {

                    }
                },new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.start_people_verify://提交请求
                try {
                    //检验路径是否为空
                    if (submit_id_photo == null || submit_id_photo.equals("")){
                        OtherTools.longToast("身份证正面照片不能为空，请先提交身份证照片");
                        return;
                    }

                    //.........压缩图片............
                    File file = new File(verify_photo_filepath);
                    File file2 = new File(submit_id_photo);

                    please_wait_dialog_05.show();
                    // Each flag keeps a retry from compressing an already compressed file; for
                    // example, if the first submit gets a nonzero code, a second submit sends the
                    // same compressed paths.
                    if (is_frist_compress_face){
                        verify_photo_filepath = OtherTools.saveMyBitmap(OtherTools.YaSuoBitmap(verify_photo_filepath));//面容
                        is_frist_compress_face = false;
                    }
                    if (is_first_compress){
                        submit_id_photo = OtherTools.saveMyBitmap(OtherTools.YaSuoBitmap(submit_id_photo));
                        is_first_compress = false;
                    }

                    // All three values come from the launching intent: id and name are encrypted
                    // with AES and auth_sq with DES.
                    String auth_id = AES.Encrypt(intent.getStringExtra("auth_id"));
                    String auth_name = AES.Encrypt(intent.getStringExtra("auth_name"));
                    String auth_sq = DES.encrypt(intent.getStringExtra("auth_sq"));

                    CensusUtils.eventGs("auth_sh_push_VB");
                    // The photos go as parts named photo and ocrTotalPhoto, together with the
                    // three encrypted strings.
                    call_audit = kanKanService.manualVerification(OtherTools.getMultipartBodyPart(verify_photo_filepath,"photo"),
                            OtherTools.getMultipartBodyPart(submit_id_photo,"ocrTotalPhoto"),1, auth_sq,auth_id,auth_name);

                    // The dialog shown above is handed to the request, and the result is read in
                    // the success callback.
                    new OkhttpPost<ClassInfo<String>>(call_audit,please_wait_dialog_05).postRequest(call_audit, new OkhttpPost.successResponse() {
                        @Override
                        public void success(Object body) {
                            ClassInfo<String> sss = (ClassInfo<String>) body;

                            if (sss.getCode() == 0){
                                OtherTools.longToast("提交成功，请随时关注我的认证列表！");
                                CensusUtils.eventGs("AuthSb_green_audit_A");
                                // On acceptance this opens MainActivity and closes this screen, so
                                // the user cannot return here with Back.
                                startActivity(new Intent(PeopleVerifyActivity.this, MainActivity.class));
                                finish();
                            }else {
                                OtherTools.longToast("提交失败!");
                            }
                        }
                    });
                }catch (Exception e){
                    // Any exception from compression, encryption or building the request ends
                    // here, and the dialog shown before the work began is dismissed.
                    e.printStackTrace();
                    please_wait_dialog_05.dismiss();
                    OtherTools.longToast("提交失败!");
                }
                break;
        }
    }

    /**
     * Stores the new file path in id_photo so onActivityResult knows where the picture was
     * written. From Android N on, a FileProvider content URI with authority packageName +
     * ".fileprovider" is used, because file URIs cannot be shared with other apps there.
     */
    public Intent useCamera() {
        //使用相机
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        id_photo = OtherTools.getNewFilePath();
        i.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(getApplicationContext(), getPackageName()+".fileprovider", new File(id_photo)) : Uri.fromFile(new File(id_photo)));
        return i;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture is ignored, and any previously accepted ID photo stays in
        // submit_id_photo.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK){
            new OCRAsyncTask(id_photo).execute();
        }
    }
    /**
     * Runs OCR off the main thread and shows the wait dialog while it works.
     */
    class OCRAsyncTask extends AsyncTask<String, Void, People> {

        String photoPath;

        public OCRAsyncTask(String paths) {
            super();
            photoPath = paths;
        }

        @Override
        protected People doInBackground(String... strings) {
            // The varargs are ignored; the path comes from the constructor.
            return OtherTools.OCRFORPATH(photoPath, PeopleVerifyActivity.this);
        }

        @Override
        protected void onPostExecute(People people) {
            super.onPostExecute(people);
            please_wait_dialog.dismiss();
            try {
                if (people != null) {
                    // If getName returns null, equals throws, and the catch below clears id_photo.
                    if (!people.getName().equals("")) {
                        GlideUtil.loadNormal(PeopleVerifyActivity.this,id_photo,idPhoto);
                        // Replaces any earlier accepted photo and marks it as not yet compressed.
                        submit_id_photo = id_photo;
                        is_first_compress = true;
                    } else {
                        // Only the pending capture is discarded; a previously accepted photo
                        // remains ready to submit.
                        id_photo = "";
                        OtherTools.shortToast("拍摄失败!");
                    }
                } else {
                    id_photo = "";
                    OtherTools.shortToast("拍摄识别失败!");
                }
            }catch (Exception ex){
                ex.printStackTrace();
                id_photo = "";
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            please_wait_dialog.show();
        }
    }
}
