/*
 * A drop-down panel for a card-number query. It shows the ID-card image it receives and, on
 * confirm, sends the encrypted card number to the shenLing request, then fills the host activity's
 * list from the reply. The constructor inflates the layout, wires the three views to onClick and
 * sizes the popup to the display width. show() anchors it under a layout in the activity. The host
 * hands a bitmap and number to sendIMG, which stores the number in idNumber. The yes button reads
 * idNumber back, so a number must arrive through sendIMG before a query can run.
 */
package com.zenratix.menu;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.idcard.TengineID;
import com.zenratix.activity.ShenBaoActivity;
import com.zenratix.adapter.ShenlingRvAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.bean.ShenLingBean;
import com.zenratix.kankan.R;
import com.zenratix.kksocialsecurity.OCR;
import com.zenratix.network.NetWorkManager;
import com.zenratix.popuwindow.MyPopupwindow;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ShenBaoActivity.SendImg so the host activity can push a recognized card image and
 * number into this panel.
 */
public class ShenlingQueryMenu implements View.OnTouchListener, ShenBaoActivity.SendImg, View.OnClickListener {

    private final ImageView img;
    private final Button no;
    private final Button yes;
    /**
     * Root of the inflated layout; it is both the popup's content and the target of the touch
     * listener.
     */
    private final View view;
    private final MyPopupwindow  popupWindow;
    /**
     * Used to inflate views, to anchor the popup, to request the camera permission and to find the
     * result views that initData updates.
     */
    private Activity activity;
    /**
     * These annotated fields are filled only by ShenlingQueryMenu_ViewBinding; the constructor
     * uses its own findViewById fields img, no and yes instead.
     */
    @BindView(R.id.shenling_ocr_img)
    ImageView shenlingOcrImg;
    @BindView(R.id.shenling_filter_no)
    Button shenlingFilterNo;
    @BindView(R.id.shenling_filter_yes)
    Button shenlingFilterYes;
    /**
     * Null until sendIMG receives a non-empty number; a later empty number leaves the previous
     * value in place.
     */
    private String idNumber;

    public ShenlingQueryMenu(Activity context) {
        this.activity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout params are not applied here; the popup
        // constructor gives the size instead.
        view = inflater.inflate(R.layout.shenlingmenu, null);
        img = view.findViewById(R.id.shenling_ocr_img);
        no = view.findViewById(R.id.shenling_filter_no);
        yes = view.findViewById(R.id.shenling_filter_yes);
        img.setOnClickListener(this);
        no.setOnClickListener(this);
        yes.setOnClickListener(this);
        // Full-width, content-height popup; the final true makes it focusable so it can take input
        // focus.
        popupWindow = new MyPopupwindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the next line, this lets a soft keyboard open over the popup and makes the
        // window resize for it instead of being covered.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A PopupWindow needs a background drawable to be dismissed by outside touches and the
        // back key on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        WindowManager wm = context.getWindowManager();
        // The absolute pixel width of the default display replaces the MATCH_PARENT width given
        // above.
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        popupWindow.setWidth(width);
        view.setOnTouchListener(this);
    }

    /**
     * The host activity's current layout must contain shenbao_filter_query, because the popup
     * drops down from that view with no offset.
     */
    public void show() {
        LinearLayout parent = activity.findViewById(R.id.shenbao_filter_query);
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so the touch is not consumed and the child views still get their clicks.
        return false;
    }

    @Override
    public void sendIMG(Bitmap bitmap, String idNumber) {
        // An empty number only shows a toast; the stored idNumber and the shown image stay as they
        // were.
        if (OtherUtils.isEmpty(idNumber)) {
            ToastUtil.showToast("证件识别错误请退出重试!");
            return;
        }
        this.idNumber = idNumber;
        // Glide ties the image load to the activity's lifecycle.
        Glide.with(activity).load(bitmap).into(img);
    }


    /**
     * 对象点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shenling_filter_no:
                // Cancel only closes the panel; idNumber is kept for the next time it is shown.
                popupWindow.dismiss();
                break;
            case R.id.shenling_filter_yes:
                // This guard stops a query when no valid number has arrived, and the panel stays
                // open so the user can try again.
                if (OtherUtils.isEmpty(idNumber)){
                    ToastUtil.showToast("未知错误,请重新拍摄身份证");
                    break;
                }
                // The request is started before the panel closes; its callback updates views in
                // the activity, not in the popup, so dismissing does not cut it off.
                initData(idNumber);
                popupWindow.dismiss();
                break;
            case R.id.shenling_ocr_img:
                // The camera permission is checked first, and the OCR engine starts only on
                // success; on refusal nothing happens.
                AppPermissionRequest.getInstanse()
                        .checkPermission(activity, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                OCR.getOCRinfo(activity, TengineID.TIDCARD2);
                            }

                            @Override
                            public void onFail() {
                            }
                        }, Manifest.permission.CAMERA);
                break;
        }
    }

    /**
     * The card number is AES-encrypted and sent with the logged-in user's id and an empty third
     * argument; enqueue runs the call asynchronously, and Retrofit on Android delivers the
     * callback on the main thread.
     */
    private void initData(String id) {
        try {
            String id1 = AES.Encrypt(id);
            NetWorkManager.getRequestLiu().shenLing(Constans.user.getId(), id1, "").enqueue(new Callback<ShenLingBean>() {
                @Override
                public void onResponse(Call<ShenLingBean> call, Response<ShenLingBean> response) {
                    // A 200 state with a non-empty result shows the list with a new adapter. A 200
                    // state with an empty list changes nothing. A 500 state shows the no-data
                    // image and hides the list, and any other state shows the server's describe
                    // text as a toast.
                    if (response.isSuccessful() && response != null) {
                        int state = response.body().getState();
                        if (state == 200) {
                            List<ShenLingBean.ResultBean> result = response.body().getResult();
                            if (result.size() != 0) {
                                RecyclerView rv = activity.findViewById(R.id.shenbao_rv);
                                ImageView noData = activity.findViewById(R.id.nodataimg);
                                noData.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter are set on every successful
                                // reply, so each query replaces the previous list instead of
                                // appending to it.
                                rv.setLayoutManager(new LinearLayoutManager(activity));
                                ShenlingRvAdapter adapter = new ShenlingRvAdapter(activity, result);
                                rv.setAdapter(adapter);
                            }

                        } else if (state == 500) {

                            ImageView viewById = activity.findViewById(R.id.nodataimg);
                            RecyclerView rv = activity.findViewById(R.id.shenbao_rv);
                            viewById.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        } else {
                            String describe = response.body().getDescribe();
                            ToastUtil.showToast(describe);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ShenLingBean> call, Throwable t) {
                    // A network failure is only printed; the user sees no message and the views
                    // keep their previous state.
                    System.out.println(t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
