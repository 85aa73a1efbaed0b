/*
 * Lets the user photograph two ID card images with the system camera and uploads one of them,
 * Base64-encoded, against a record id taken from the launching intent. Tapping an image stores its
 * slot in position and asks for the CAMERA permission. On success, useCamera builds a capture
 * intent and stores its output path in cc or cc2 before the camera starts. onActivityResult then
 * either clears that path and asks for a retake, or loads the file into the matching ImageView.
 * The confirm button converts cc2 to a Bitmap, encodes it, posts it through NetWorkManager and
 * reacts to the server's state code.
 */
package com.zenratix.mvpactiviyt;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Base64;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SelfDialog;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state shared by the clicks, the camera result and the upload: the two photo paths, the
 * record id and the slot being shot.
 */
public class IdcardPhotoActivity extends MyActivity {


    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, so they must not be read
     * before it runs; they are package-private so the binding class can assign them.
     */
    @BindView(R.id.id_card_return)
    TextView idCardReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.id_card_re)
    RelativeLayout idCardRe;
    @BindView(R.id.take_photo_tips)
    TextView takePhotoTips;
    @BindView(R.id.info_img_01)
    ImageView infoImg01;
    @BindView(R.id.info_img_02)
    ImageView infoImg02;
    @BindView(R.id.your_card_li)
    LinearLayout yourCardLi;
    @BindView(R.id.comfirm_info_button)
    Button comfirmInfoButton;
    /**
     * Absolute path of the file the camera writes the first photo to; useCamera sets it before the
     * capture starts, and a cancelled capture resets it.
     */
    private String cc;
    /**
     * Same as cc for the second photo; this is the path the confirm button checks and uploads.
     */
    private String cc2;
    /**
     * Record id read from the launching intent and passed to addIdcardPhoto together with the
     * encoded image.
     */
    private long recordId;
    /**
     * Slot of the pending capture, 0 for the first image and 1 for the second; useCamera and
     * onActivityResult both branch on it, so it must be set before the camera starts.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(R.layout.idcardphotolayout);
        StatusBarCompat.setStatusBarColor(this, -16225066);
        ButterKnife.bind(this);
        // initData dereferences the intent's bean without a null check, so a Socail_civil_Bean
        // extra under socail_civil_bean is a precondition for opening this screen.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The bean arrives as a Serializable extra; only its civil record id is kept.
        Socail_civil_Bean bean = (Socail_civil_Bean) intent.getSerializableExtra("socail_civil_bean");
        recordId = bean.getCivil_recordid();
    }


    /**
     * One handler serves all four clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.info_img_01, R.id.info_img_02, R.id.comfirm_info_button,R.id.id_card_return})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_card_return:
                // Leaving asks for confirmation: the yes button finishes the activity, while the
                // no button only closes the dialog.
                final SelfDialog selfDialog = new SelfDialog(this);
                selfDialog.setMessage("确定离开页面？未提交身份证照片会导致审核失败。");
                selfDialog.setTitle("提示");
                selfDialog.setYESstr("确认离开");
                selfDialog.setNOstr("继续操作");
                selfDialog.show();
                // Both listeners are attached after show() and each dismisses the dialog itself.
                selfDialog.setYesOnclickListener(() -> {
                    finish();
                    selfDialog.dismiss();
                });
                selfDialog.setNoOnclickListener(() -> selfDialog.dismiss());
                break;
            case R.id.info_img_01:
                // position is set before the permission check, so useCamera, called later from
                // onSuccess, writes the path into cc and the result later goes to infoImg01.
                position = 0;
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        // useCamera runs before the camera starts, so the output path is already
                        // stored; request code 0 routes the result to the capture branch of
                        // onActivityResult.
                        startActivityForResult(useCamera(), 0);
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.info_img_02:
                // Same flow as the first image, but position 1 sends the path to cc2 and the
                // preview to infoImg02.
                position = 1;
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        startActivityForResult(useCamera(), 0);
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.comfirm_info_button:
                // When OtherUtils.isEmpty rejects cc2, for example after a cancelled capture
                // cleared it, a retake toast is shown and nothing is sent.
                if (OtherUtils.isEmpty(cc2)){
                    ToastUtil.showToast("请重新拍摄图片");
                    return;
                }
                // OtherUtils.YaSuoBitmap2 turns the file at cc2 into a Bitmap; getString then
                // makes JPEG bytes and a Base64 string from it.
                String bitmaptemString = getString(OtherUtils.YaSuoBitmap2(cc2));
                // The call is enqueued, so the callbacks below run later, after onViewClicked has
                // returned; the body carries the cc2 image and recordId.
                NetWorkManager.getRequestLiu().addIdcardPhoto(bitmaptemString, recordId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A response that is not successful ends here with no message to the user.
                        if (response.isSuccessful() && response != null) {
                            try {
                                // body().string() reads the whole body and may throw IOException,
                                // which the outer catch handles.
                                String ss = response.body().string();
                                JSONObject jsonObject;
                                Integer state;
                                try {
                                    jsonObject = new JSONObject(ss);
                                    // The "state" value decides the outcome: 200 shows the success
                                    // dialog, 700 goes to OtherUtils.notLogin, and anything else
                                    // shows a retry toast. A parse or I/O failure prints a stack
                                    // trace and also shows the retry toast.
                                    state = (Integer) jsonObject.get("state");
                                    if (state == 200) {
                                        // On success the dialog's yes button finishes this screen,
                                        // while no opens MainActivity and then finishes.
                                        final SelfDialog dialog = new SelfDialog(IdcardPhotoActivity.this);
                                        dialog.setMessage("信息上传成功，请耐心等待审核结果。");
                                        dialog.setTitle("提示");
                                        dialog.setYESstr("继续操作");
                                        dialog.setNOstr("确认离开");
                                        dialog.show();
                                        dialog.setYesOnclickListener(() -> {
                                            finish();
                                            dialog.dismiss();
                                        });
                                        dialog.setNoOnclickListener(() -> {
                                            startActivity(new Intent(IdcardPhotoActivity.this, MainActivity.class));
                                            finish();
                                            dialog.dismiss();
                                        });
                                    }else if (state==700){
                                        OtherUtils.notLogin(getApplicationContext());
                                    }else {
                                        ToastUtil.showToast("上传失败，请稍后重试");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast("上传失败，请稍后重试");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.showToast("上传失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures use the throwable's message as the toast text.
                        ToastUtil.showToast(t.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * Handles the camera result for request code 0, and finishes this screen when a result for
     * request code 101 carries result code 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A cancelled or failed capture clears the path of the slot being shot, so the
                // confirm check later rejects it; position tells which slot it was.
                if (resultCode != RESULT_OK) {
                    if (position == 0) {
                        ToastUtil.showToast("请重拍第一张照片!");
                        cc = "";
                    } else {
                        ToastUtil.showToast("请重拍第二张照片!");
                        cc2 = "";
                    }
                } else {
                    // After a successful capture the camera has written the file at the stored
                    // path, so Glide loads that path into the matching preview.
                    if (position == 0) {
                        Glide.with(this).load(cc).into(infoImg01);
                    } else {
                        Glide.with(this).load(cc2).into(infoImg02);
                    }

                }
                break;
            case 101:
                if (resultCode==100){
                    finish();
                }
                break;
        }
    }


    /**
     * Builds an ACTION_IMAGE_CAPTURE intent and, as a side effect, records the target path in cc
     * or cc2 according to position. The name is the current time in the pattern yyyyMMdd_HHmmss
     * plus .jpg: eight date digits, an underscore, six time digits, for example something like
     * 20xxxxxx_140509.jpg at 14:05:09. Two captures in the same second therefore get the same file
     * name.
     */
    public Intent useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = simpleDateFormat.format(new Date()) + ".jpg";
        if (position == 0) {
            // The file sits in the app-specific external directory kankan; requireNonNull throws
            // if that storage is unavailable.
            cc = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + date;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.zenratix.kankan.fileprovider", new File(cc)) : Uri.fromFile(new File(cc)));
        } else {
            cc2 = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + date;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.zenratix.kankan.fileprovider", new File(cc2)) : Uri.fromFile(new File(cc2)));
        }
        return intent;
    }

    /**
     * Turns a bitmap into the Base64 text sent in the upload, by way of getBitmapByte.
     */
    private String getString(Bitmap bitmap) {
        byte[] ss = getBitmapByte(bitmap);
        return Base64.encode(ss);
    }

    /**
     * Compresses at JPEG quality 100, the highest setting; toByteArray still returns the written
     * data after the stream is closed.
     */
    public byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
