/*
 * Loads the current user's shenLing list once from onCreate and lets the user open a filter menu.
 * The network callback either fills the RecyclerView or swaps it for the no-data image. Each click
 * on the filter builds a ShenlingQueryMenu and keeps it in a field. onActivityResult later takes
 * the recognized name and number and the captured bitmap, and passes a compressed image and the
 * number to that menu.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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
import com.turui.android.activity.CameraActivity;
import com.turui.engine.InfoCollection;
import com.zenratix.adapter.ShenlingRvAdapter;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.ShenLingBean;
import com.zenratix.kankan.R;
import com.zenratix.menu.ShenlingQueryMenu;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShenBaoActivity extends MyActivity {

    @BindView(R.id.shenbao_return)
    TextView shenbaoReturn;
    @BindView(R.id.shenbao_title)
    RelativeLayout shenbaoTitle;
    @BindView(R.id.shenbao_rv)
    RecyclerView shenbaoRv;
    @BindView(R.id.shenbao_filter_query)
    LinearLayout shenbaoFilterQuery;
    @BindView(R.id.nodataimg)
    ImageView nodataimg;
    private ShenlingQueryMenu shenlingQueryMenu;
    private SendImg sendImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenbaolayout);
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        ButterKnife.bind(this);
        // initData has to run after binding, because its callback touches shenbaoRv and nodataimg.
        initData();
    }

    private void initData() {
        // The request sends the user id and two empty strings; Constans.user must be non-null
        // here, or getId fails.
        NetWorkManager.getRequestLiu().shenLing(Constans.user.getId(), "", "").enqueue(new Callback<ShenLingBean>() {

            @Override
            public void onResponse(Call<ShenLingBean> call, Response<ShenLingBean> response) {
                if (response.isSuccessful() && response != null) {
                    int state = response.body().getState();
                    // State 200 with rows fills the list. State 200 with no rows and state 500
                    // both show the no-data image. Any other state shows the server's describe
                    // text as a toast.
                    if (state == 200) {
                        List<ShenLingBean.ResultBean> result = response.body().getResult();
                        // An empty list hides the RecyclerView and shows the no-data image.
                        if (result.size() != 0) {
                            shenbaoRv.setLayoutManager(new LinearLayoutManager(ShenBaoActivity.this));
                            ShenlingRvAdapter shenlingRvAdapter = new ShenlingRvAdapter(ShenBaoActivity.this, result);
                            shenbaoRv.setAdapter(shenlingRvAdapter);
                        } else {
                            shenbaoRv.setVisibility(View.GONE);
                            nodataimg.setVisibility(View.VISIBLE);
                        }
                    } else if (state == 500) {
                        shenbaoRv.setVisibility(View.GONE);
                        nodataimg.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showToast(response.body().getDescribe());
                    }
                }
            }

            @Override
            public void onFailure(Call<ShenLingBean> call, Throwable t) {
                // A failed call is only printed, which leaves the list and the no-data image as
                // the layout inflated them.
                System.out.println(t.getMessage());
            }
        });
    }

    @OnClick({R.id.shenbao_return, R.id.shenbao_filter_query})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shenbao_filter_query:
                startPOP();
                break;
            case R.id.shenbao_return:
                finish();
                break;
        }
    }

    private void startPOP() {
        // Each click builds a new menu and replaces the field, so onActivityResult delivers to the
        // menu opened most recently.
        shenlingQueryMenu = new ShenlingQueryMenu(this);
        shenlingQueryMenu.show();
    }

    /**
     * Callback shape taking a bitmap and a number string, the same arguments onActivityResult
     * passes to the menu.
     */
    public interface SendImg {
        void sendIMG(Bitmap bitmap, String num);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 600 with non-null data is handled. The extras must hold a serializable
        // InfoCollection under "info", or the cast and the field reads fail.
        if (requestCode == 600 && data != null) {
            InfoCollection infoCollection = (InfoCollection) data.getExtras().getSerializable("info");
            String NAME = infoCollection.getFieldString(TFieldID.NAME);
            String NUM = infoCollection.getFieldString(TFieldID.NUM);
            // The image does not come from the intent; it is read from CameraActivity's static
            // takeBitmap, so it is whatever was captured last.
            Bitmap bitmap = CameraActivity.takeBitmap;
            // Both the name and the number must be recognized. Otherwise the user is asked to
            // retake the ID card, even if a bitmap exists.
            if (NAME != null && NUM != null){
                if (OtherUtils.isEmpty(bitmap)) {
                    ToastUtil.showToast("请重新拍摄");
                } else {
                    // A compressed copy is passed to the current menu, if one exists, together with the ID number.
                    Bitmap bitmap1 = FileUtils.YaSuoIdCardBitmap(bitmap);
                    // If the filter menu was never opened, the recognized image and number are
                    // dropped without notice.
                    if (shenlingQueryMenu != null) {
                        shenlingQueryMenu.sendIMG(bitmap1,NUM);
                    }
                }
            }
            else {
                ToastUtil.showToast("识别错误，请重新拍摄身份证");
            }
        }
    }
}
