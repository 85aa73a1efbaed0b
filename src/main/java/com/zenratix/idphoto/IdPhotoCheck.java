/*
 * Starts ID-photo or cartoon-photo creation from a picture taken with the camera, a picture picked
 * from the gallery, or an image URL passed in by the caller. onCreate binds views, restores the
 * pending capture path and mode, reads the launch extras, and may offer a dialog that hands the
 * passed image straight to TestIdPhoto. Each of the two start buttons records photoType, shows
 * IdPhotoDialog and, once the matching permission is granted, launches the camera or gallery.
 * onActivityResult then takes cachePath or the picked image's path and forwards it with ver, to
 * IdPhotoEdit when photoType is 1 and to CarToonPhotoActivity otherwise.
 */
package com.zenratix.idphoto;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.MyActivity;
import com.zenratix.dialog.IdPhotoDialog;
import com.zenratix.kankan.R;
import com.zenratix.utils.SelfDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class IdPhotoCheck extends MyActivity {

    @BindView(R.id.about_return)
    TextView aboutReturn;
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.default_photo)
    ImageView defaultPhoto;
    /**
     * Built when a gallery image comes back; here only its parent directory is created.
     */
    private File file;
    /**
     * Absolute path the camera is told to write to; set in useCamera and read back in
     * onActivityResult, so it is kept in the saved instance state.
     */
    private String cachePath;
    @BindView(R.id.start_id_photo)
    TextView startIdPhoto;
    @BindView(R.id.start_cartoonphoto)
    TextView startCartoonphoto;
    /**
     * Image URL from the launch bundle; when non-empty, initView offers to use it directly.
     */
    private String img;
    /**
     * Passed through unchanged to every screen this activity starts.
     */
    private int ver;
    /**
     * 1 after the ID-photo button and 2 after the cartoon button, 0 until either is clicked; any
     * value but 1 sends results to CarToonPhotoActivity.
     */
    private int photoType;
    private ImageView default_idphoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(IdPhotoCheck.this, 0xff086cd6);
        setContentView(R.layout.idphotochecklayout);
        ButterKnife.bind(this);
        // The activity can be recreated while the camera or gallery is in front, and
        // onActivityResult needs both values to choose the destination.
        if (savedInstanceState != null) {
            cachePath = savedInstanceState.getString("cachePath");
            photoType = savedInstanceState.getInt("photoType");
        }
        // initIntent must run before initView, because initView reads img and ver.
        initIntent();
        initView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cachePath", cachePath);
        outState.putInt("photoType", photoType);
    }

    /**
     * Reads img and ver from the nested Bundle extra named "bundle"; with no such bundle they keep
     * their defaults, null and 0, and when the bundle is present it must hold an int under "ver"
     * for the cast to succeed.
     */
    private void initIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            img = (String) bundle.get("img");
            ver = (int) bundle.get("ver");
        }

    }

    /**
     * Only when a non-empty img arrived does it show a yes/no dialog; Yes opens TestIdPhoto with
     * imgtype "1" and that URL, whereas the camera and gallery paths later send imgtype "2".
     */
    private void initView() {
        if (null != img && img.length() != 0) {
            SelfDialog selfDialog = new SelfDialog(this);
            selfDialog.setTitle("快速生成证件照");
            selfDialog.setMessage("选择您的认证照片生成证件照？");
            selfDialog.setYESstr("确定");
            selfDialog.setNOstr("取消");
            selfDialog.show();
            selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(IdPhotoCheck.this, TestIdPhoto.class);
                    intent.putExtra("imgtype", "1");
                    intent.putExtra("imgUrl", img);
                    intent.putExtra("ver", ver);
                    startActivity(intent);
                    selfDialog.dismiss();
                }
            });
            selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });

        }
    }

    @OnClick({R.id.about_return, R.id.start_id_photo, R.id.start_cartoonphoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.start_id_photo:
                // Set before the dialog opens, because the camera or gallery result is routed on
                // it later.
                photoType = 1;
                IdPhotoDialog idPhotoDialog = new IdPhotoDialog(this);
                idPhotoDialog.show();
                idPhotoDialog.checkPhoto(new IdPhotoDialog.PhotoCheck() {
                    @Override
                    public void camera() {
                        AppPermissionRequest.getInstanse().checkPermission(IdPhotoCheck.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                useCamera();
                            }

                            @Override
                            public void onFail() {

                            }
                        }, Manifest.permission.CAMERA);
                        // The chooser dialog closes right after the permission request is issued,
                        // whatever the outcome; on refusal nothing further happens.
                        idPhotoDialog.dismiss();
                    }

                    @Override
                    public void album() {
                        AppPermissionRequest.getInstanse().checkPermission(IdPhotoCheck.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                openAlbum();
                            }

                            @Override
                            public void onFail() {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        idPhotoDialog.dismiss();
                    }
                });

                break;
            // Same flow as the ID-photo case, differing only in photoType 2, which sends the
            // result to CarToonPhotoActivity.
            case R.id.start_cartoonphoto:
                photoType = 2;
                IdPhotoDialog idPhotoDialog2 = new IdPhotoDialog(this);
                idPhotoDialog2.show();
                idPhotoDialog2.checkPhoto(new IdPhotoDialog.PhotoCheck() {
                    @Override
                    public void camera() {
                        AppPermissionRequest.getInstanse().checkPermission(IdPhotoCheck.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                useCamera();
                            }

                            @Override
                            public void onFail() {

                            }
                        }, Manifest.permission.CAMERA);
                        idPhotoDialog2.dismiss();
                    }

                    @Override
                    public void album() {
                        AppPermissionRequest.getInstanse().checkPermission(IdPhotoCheck.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                openAlbum();
                            }

                            @Override
                            public void onFail() {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        idPhotoDialog2.dismiss();
                    }
                });

                break;
        }
    }

    //调用系统相机
    public void useCamera() {
        // Names the output file by a second-resolution timestamp under the app-specific external
        // "kankan" directory and passes its URI as EXTRA_OUTPUT, so the camera writes the full
        // image there and the returned Intent is not read; request code 0.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imgName = format.format(new Date()) + ".jpg";
        cachePath = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + imgName;
        Uri path;
        if (Build.VERSION.SDK_INT >= 24) {
            path = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(cachePath));
        } else {
            path = Uri.fromFile(new File(cachePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        startActivityForResult(intent, 0);
    }

    /**
     * 启动系统相册
     */
    public void openAlbum() {
        // Request code 2000 routes the pick to the gallery branch of onActivityResult.
        Intent choosePhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        choosePhoto.setType("image/*");
        startActivityForResult(choosePhoto, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // Without a recorded path there is no file to forward, so the result is
                    // dropped.
                    if (cachePath == null || cachePath.length() == 0) return;
                    if (photoType == 1) {
                        Intent intent = new Intent(this, IdPhotoEdit.class);
                        intent.putExtra("imgtype", "2");
                        intent.putExtra("ver", ver);
                        intent.putExtra("imgUrl", cachePath);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CarToonPhotoActivity.class);
                        intent.putExtra("imgtype", "2");
                        intent.putExtra("ver", ver);
                        intent.putExtra("imgUrl", cachePath);
                        startActivity(intent);
                    }
                }
                break;
            // A result for request 101 that carries code 100 closes this screen as well.
            case 101:
                if (resultCode == 100) {
                    finish();
                }
                break;
            case 2000:
                //判断是否选择图片
                if (data != null) {
                    //创建目标文件所在目录
                    file = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + new Date().getTime() + ".jpg");
                    file.getParentFile().mkdirs();
                    Uri uri = data.getData();
                    //获取图片真实路径
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Asks the content resolver for the DATA column, a file-system path, of the
                    // picked URI; a null cursor ends handling.
                    Cursor c = this.getContentResolver().query(uri, filePathColumns, null, null, null);
                    if (c == null) return;
                    String imagePath = null;
                    try {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        // An empty cursor or an absent column leaves imagePath null, and the
                        // finally block closes the cursor on every path, exceptions included.
                        if (c.moveToFirst() && columnIndex >= 0) {
                            imagePath = c.getString(columnIndex);
                        }
                    } finally {
                        c.close();
                    }
                    // Only a non-empty path is forwarded, with the same photoType routing as the
                    // camera branch.
                    if (imagePath == null || imagePath.length() == 0) return;
                    if (photoType == 1) {
                        Intent intent = new Intent(this, IdPhotoEdit.class);
                        intent.putExtra("imgtype", "2");
                        intent.putExtra("ver", ver);
                        intent.putExtra("imgUrl", imagePath);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CarToonPhotoActivity.class);
                        intent.putExtra("imgtype", "2");
                        intent.putExtra("ver", ver);
                        intent.putExtra("imgUrl", imagePath);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
