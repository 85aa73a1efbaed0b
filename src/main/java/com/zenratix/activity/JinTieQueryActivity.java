/*
 * Looks up JinTieFaFang payment records for a person identified by scanning an ID card. A tap on
 * either query button first checks the camera permission and then the storage permission, and only
 * then starts the OCR scan. The scan result comes back through onActivityResult under request code
 * 600. The card number read from it is AES-encrypted and sent with faFang. The response state
 * decides which of the record list, the button layout and the no-data image are visible.
 */
package com.zenratix.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.idcard.TFieldID;
import com.idcard.TengineID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.InfoCollection;
import com.zenratix.adapter.JinTieFaFangAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.JinTieFaFangBean;
import com.zenratix.kankan.R;
import com.zenratix.kksocialsecurity.OCR;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.AES;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JinTieQueryActivity extends MyActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.jintiefafang_return)
    TextView jintiefafangReturn;
    @BindView(R.id.again_query)
    TextView againQuery;
    @BindView(R.id.jingtiefafangtitle)
    RelativeLayout jingtiefafangtitle;
    @BindView(R.id.img_hu)
    ImageView imgHu;
    @BindView(R.id.jingtie_query_bt)
    Button jingtieQueryBt;
    @BindView(R.id.jintiefafang_rv)
    RecyclerView jintiefafangRv;
    @BindView(R.id.bt_layout)
    LinearLayout btLayout;
    @BindView(R.id.jintiefafang_nodataimg)
    ImageView jintiefafangNodataimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jintielayout);
        StatusBarCompat.setStatusBarColor(this,0xFF086CD6);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @ClickStatiscs
    @OnClick({R.id.jintiefafang_return,R.id.again_query,R.id.jingtie_query_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jintiefafang_return:
                finish();
                break;
            // Both query buttons run the same chain. If either permission is refused, onFail does
            // nothing and the screen stays as it is.
            case R.id.jingtie_query_bt:
                //相机权限申请
                AppPermissionRequest.getInstanse().checkPermission(JinTieQueryActivity.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        startocr();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.again_query:
                //相机权限申请
                AppPermissionRequest.getInstanse().checkPermission(JinTieQueryActivity.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        startocr();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);

                break;
        }
    }

    /**
     * Called only after the camera permission succeeds, so the OCR starts only when both
     * permissions are granted.
     */
    private void startocr(){
        //存储权限申请
        AppPermissionRequest.getInstanse().checkPermission(JinTieQueryActivity.this, new PermissionResult() {
            @Override
            public void onSuccess() {
                OCR.getOCRinfo(JinTieQueryActivity.this, TengineID.TIDCARD2);
            }

            @Override
            public void onFail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. The scan's InfoCollection is
        // read from the "info" serializable extra.
        if (requestCode == 600 && data != null) {
            InfoCollection result = (InfoCollection) data.getExtras().getSerializable("info");
            String name = result.getFieldString(TFieldID.NAME);
            String idcard = result.getFieldString(TFieldID.NUM);
            Bitmap cardphoto = CameraActivity.takeBitmap;
            // Both the name and the number must be read, but only the number is sent to the
            // server.
            if (name != null && idcard != null) {
                getNETdata(idcard);
            } else {
                ToastUtil.showToast("识别错误，请重新拍摄身份证");
            }

        }
    }

    private void getNETdata(String idcard) {
        Request request = NetWorkManager.getRequestLiu();
        try {
            // The number is encrypted before the loading dialog is created. An exception here
            // reaches the catch below before anything is shown.
            String idcardEn = AES.Encrypt(idcard);
            MyLoading myLoading = new MyLoading(this);
            myLoading.show();
            request.faFang(idcardEn).enqueue(new Callback<JinTieFaFangBean>() {
                @Override
                public void onResponse(Call<JinTieFaFangBean> call, Response<JinTieFaFangBean> response) {
                    // Dismissed first on every response, whatever the state.
                    myLoading.dismiss();
                    if (response.isSuccessful() && response != null) {
                        int code = response.body().getState();
                        // State 200 shows the list, or the no-data image when the list is empty.
                        // State 500 shows the no-data image. State 700 goes to
                        // OtherUtils.notLogin, and any other state toasts the server's describe
                        // text.
                        switch (code) {
                            case 200:
                                List<JinTieFaFangBean.ResultBean> resultBeans = response.body().getResult();
                                // An empty list returns early, so no adapter is set and the button
                                // layout is hidden along with the list.
                                if (resultBeans.size() == 0) {
                                    jintiefafangRv.setVisibility(View.GONE);
                                    btLayout.setVisibility(View.GONE);
                                    jintiefafangNodataimg.setVisibility(View.VISIBLE);
                                    return;
                                }
                                jintiefafangRv.setLayoutManager(new LinearLayoutManager(JinTieQueryActivity.this));
                                JinTieFaFangAdapter jinTieFaFangAdapter = new JinTieFaFangAdapter(JinTieQueryActivity.this, resultBeans);
                                jintiefafangRv.setAdapter(jinTieFaFangAdapter);
                                jintiefafangRv.setVisibility(View.VISIBLE);
                                btLayout.setVisibility(View.GONE);
                                jintiefafangNodataimg.setVisibility(View.GONE);
                                break;
                            case 500:
                                jintiefafangRv.setVisibility(View.GONE);
                                btLayout.setVisibility(View.GONE);
                                jintiefafangNodataimg.setVisibility(View.VISIBLE);
                                break;
                                case 700:
                                    OtherUtils.notLogin(JinTieQueryActivity.this);
                                    break;
                            default:
                                ToastUtil.showToast(response.body().getDescribe());
                        }
                    }
                }

                @Override
                public void onFailure(Call<JinTieFaFangBean> call, Throwable t) {
                    // A network failure only removes the dialog; the views keep whatever state
                    // they had before.
                    myLoading.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
