/*
 * Lets the user photograph two images with the system camera and uploads both, Base64-encoded,
 * with a record id from the launching intent. Tapping an image records its slot in position and
 * starts the camera with an intent from useCamera, which also stores the output path in cc or cc2.
 * onActivityResult clears that path on a failed capture or shows the photo on success. The paths
 * and slot are saved in onSaveInstanceState and restored in onCreate, so a recreated activity
 * still knows where the pending photo went. Confirm turns both paths into bitmaps, checks them,
 * encodes and posts them, and acts on the server's state code.
 */
package com.zenratix.mvpactiviyt;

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
import com.zenratix.app.MyApplication;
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
 * Holds the state shared by the clicks, the camera results and activity recreation.
 */
public class KidsRecordActivty extends MyActivity {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and are not usable before it
     * runs.
     */
    @BindView(R.id.kid_card_return)
    TextView kidCardReturn;
    @BindView(R.id.kid_card_re)
    RelativeLayout kidCardRe;
    @BindView(R.id.kid_photo_tips)
    TextView kidPhotoTips;
    @BindView(R.id.kid_img_01)
    ImageView kidImg01;
    @BindView(R.id.kid_img_02)
    ImageView kidImg02;
    @BindView(R.id.kid_card_li)
    LinearLayout kidCardLi;
    @BindView(R.id.kid_card_comfirm)
    Button kidCardComfirm;
    /**
     * Path the first capture writes to; useCamera sets it, a failed capture clears it, and it
     * survives recreation through the saved state.
     */
    private String cc;
    /**
     * Slot of the pending capture, 0 or 1; useCamera and onActivityResult both read it, so it must
     * be set before the camera starts.
     */
    private int position;
    private String cc2;
    /**
     * Bean passed in the launching intent under socail_civil_bean; initData reads the record id
     * from it.
     */
    private Socail_civil_Bean socail_civil_bean;
    /**
     * Record id sent as the third argument of addIdcardPhoto.
     */
    private Long recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state is restored before anything else: if the activity was recreated while the
        // camera was open, the result reaches the new instance, which needs cc, cc2 and position
        // to show the right file.
        if (savedInstanceState != null) {
            cc = savedInstanceState.getString("cc");
            cc2 = savedInstanceState.getString("cc2");
            position = savedInstanceState.getInt("position");
        }
        setContentView(R.layout.kisrecordlayout);
        StatusBarCompat.setStatusBarColor(this, -16225066);
        ButterKnife.bind(this);
        // initData dereferences the bean without a null check, so the launching intent must carry
        // it.
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the three values that onCreate reads back, under the same keys.
        super.onSaveInstanceState(outState);
        outState.putString("cc", cc);
        outState.putString("cc2", cc2);
        outState.putInt("position", position);
    }


    private void initData() {
        Intent intent = getIntent();
        socail_civil_bean = (Socail_civil_Bean) intent.getSerializableExtra("socail_civil_bean");
        recordId = socail_civil_bean.getCivil_recordid();
    }


    /**
     * One handler serves all four clickable views and dispatches on the view id.
     */
    @OnClick({R.id.kid_img_01, R.id.kid_img_02, R.id.kid_card_comfirm,R.id.kid_card_return})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kid_card_return:
                goBackDailog();
                break;
            case R.id.kid_img_01:
                // position is set before useCamera runs, because useCamera uses it to choose the
                // field that receives the path.
                position = 0;
                startActivityForResult(useCamera(), 0);
                break;
            case R.id.kid_img_02:
                position = 1;
                // Both slots use request code 0; position, not the request code, tells
                // onActivityResult which slot the result belongs to.
                startActivityForResult(useCamera(), 0);
                break;
            case R.id.kid_card_comfirm:
                // Both paths are converted before either is checked, so a missing first photo is
                // reported before a missing second one.
                Bitmap bitmap = OtherUtils.YaSuoBitmap2(cc);
                Bitmap bitmap2 = OtherUtils.YaSuoBitmap2(cc2);
                // A bitmap that OtherUtils.isEmpty rejects, for example from a path cleared by a
                // failed capture, stops the upload with a toast naming the slot to retake.
                if (OtherUtils.isEmpty(bitmap)) {
                    ToastUtil.showToast("请重新拍摄第一张图片");
                    return;
                }
                if (OtherUtils.isEmpty(bitmap2)) {
                    ToastUtil.showToast("请重新拍摄第二张图片");
                    return;
                }
                // Each bitmap becomes JPEG bytes and then a Base64 string through getString.
                String bitmaptemString = getString(bitmap);
                String bitmaptemString2 = getString(bitmap2);
                // Both images and recordId go in one enqueued call, and the callbacks run after
                // this method has returned.
                NetWorkManager.getRequestLiu().addIdcardPhoto(bitmaptemString, bitmaptemString2, recordId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A response that is not successful ends here without any message.
                        if (response.isSuccessful() && response != null) {
                            try {
                                // body().string() reads the whole body and may throw IOException,
                                // which the outer catch handles.
                                String ss = response.body().string();
                                JSONObject jsonObject;
                                Integer state;
                                try {
                                    jsonObject = new JSONObject(ss);
                                    // A "state" of 200 shows the success dialog, 700 goes to
                                    // OtherUtils.notLogin, and anything else shows a retry toast.
                                    // A parse or I/O failure prints a stack trace and shows the
                                    // retry toast.
                                    state = (Integer) jsonObject.get("state");
                                    if (state == 200) {
                                        // The success dialog's yes button finishes this screen,
                                        // while no opens MainActivity and then finishes.
                                        final SelfDialog selfDialog = new SelfDialog(KidsRecordActivty.this);
                                        selfDialog.setMessage("信息上传成功，请耐心等待审核结果。");
                                        selfDialog.setTitle("提示");
                                        selfDialog.setYESstr("继续操作");
                                        selfDialog.setNOstr("确认离开");
                                        selfDialog.show();
                                        selfDialog.setYesOnclickListener(() -> {
                                            finish();
                                            selfDialog.dismiss();
                                        });
                                        selfDialog.setNoOnclickListener(() -> {
                                            startActivity(new Intent(KidsRecordActivty.this, MainActivity.class));
                                            finish();
                                            selfDialog.dismiss();
                                        });
                                    }else if (state==700){
                                        OtherUtils.notLogin(getApplicationContext());
                                    } else {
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
     * Asks before leaving: yes finishes the activity, no only closes the dialog.
     */
    private void goBackDailog() {
        final SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setMessage("确定离开页面？未提交身份证照片会导致审核失败。");
        selfDialog.setTitle("提示");
        selfDialog.setYESstr("确认离开");
        selfDialog.setNOstr("继续操作");
        selfDialog.show();
        selfDialog.setYesOnclickListener(() -> {
            finish();
            selfDialog.dismiss();
        });
        selfDialog.setNoOnclickListener(() -> {
            selfDialog.dismiss();
        });
    }

    /**
     * Handles the camera result for request code 0, and finishes the screen when a result for
     * request code 101 carries result code 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A failed or cancelled capture clears the path of the current slot, so the
                // confirm check rejects it until the photo is retaken.
                if (resultCode != RESULT_OK) {
                    if (position == 0) {
                        ToastUtil.showToast("请重拍第一张照片!");
                        cc = "";
                    } else {
                        ToastUtil.showToast("请重拍第二张照片!");
                        cc2 = "";
                    }
                } else {
                    // After a successful capture the file exists at the stored path, so Glide
                    // loads it into the preview for that slot.
                    if (position == 0) {
                        Glide.with(this).load(cc).into(kidImg01);
                    } else {
                        Glide.with(this).load(cc2).into(kidImg02);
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
     * Builds an ACTION_IMAGE_CAPTURE intent and, as a side effect, stores the target path in cc or
     * cc2 according to position. The file name follows yyyyMMdd_HHmmss plus .jpg, for example
     * eight date digits, an underscore and 140509 for a capture at 14:05:09. Captures in the same
     * second share one name.
     */
    public Intent useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = simpleDateFormat.format(new Date()) + ".jpg";
        if (position == 0) {
            // The file goes into the app-specific external directory kankan; requireNonNull throws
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
     * Produces the Base64 text placed in the upload from a bitmap's JPEG bytes.
     */
    private String getString(Bitmap bitmap) {
        byte[] ss = getBitmapByte(bitmap);
        return Base64.encode(ss);
    }

    /**
     * Compresses at JPEG quality 100, the highest setting; toByteArray still returns the written
     * bytes after the stream is closed.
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
