/*
 * Shows a form for delivery details. The style code passed in picks the product name and whether a
 * size section is shown. On confirm the inputs are checked in a fixed order and handed to the
 * OnAddressListener before the dialog closes. onCreate must run setContentView and
 * ButterKnife.bind before any bound field is used. sexStyle is the only state carried between
 * clicks: the radio buttons set it and confirm reads it.
 */
package com.zenratix.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.dialog.Dialog_Bottom_Address;
import com.zenratix.kankan.R;
import com.zenratix.step_count.EventManager;
import com.zenratix.step_count.OnGoldNumberChange;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_Goods_Address extends Dialog {


       private Context context;
       /**
        * Compared as a string in onCreate and on confirm, so it must not be null.
        */
       private String style;
       /**
        * Becomes "男" or "女" after a radio click and stays empty until then; for the size-bearing
        * codes, confirm refuses to go on while it is empty.
        */
       private String sexStyle="";
        /**
         * May be null; confirm then skips the callback but still dismisses.
         */
        private OnAddressListener onAddressListener;

        public Dialog_Goods_Address(Context context, String style, OnAddressListener onAddressListener) {
            super(context,R.style.dialog_orders);
            this.context=context;
            this.style=style;
            this.onAddressListener=onAddressListener;
        }
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.radio_nan)
    RadioButton  mRadioNan;
    @BindView(R.id.radio_nv)
    RadioButton  mRadioNv;
    @BindView(R.id.kuanshi_nan_num)
    EditText mKuanshiNanNum;
    @BindView(R.id.kuanshi_nv_num)
    EditText mKuanshiNvNum;
    @BindView(R.id.kuanshi_re)
    RelativeLayout mKuanshiRe;
    @BindView(R.id.people_name)
    EditText mPeopleName;
    @BindView(R.id.people_phone)
    EditText mPeoplePhone;
    @BindView(R.id.people_address)
    TextView mPeopleAddress;
    @BindView(R.id.people_address_detail)
    EditText mPeopleAddressDetail;
    @BindView(R.id.hint)
    TextView mhint;

    // 宽度的控制
    private WindowManager windowManager;
    /**
     * Read once in initDialogHeight and reused by every pre-draw pass.
     */
    private DisplayMetrics metrics;
    private RelativeLayout dialog_layout;
    private ViewTreeObserver viewTreeObserver;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.goods_address_dialog);
            ButterKnife.bind(this);
            // Replaces the window's default background with an empty drawable.
            getWindow().setBackgroundDrawable(new BitmapDrawable());
            // Must follow setContentView, because it looks up the dialog's root layout.
            initDialogHeight();
            // Only "24" and "36" show the size section, and they are also the codes whose size
            // confirm checks. A code not listed here leaves the name text and the section's
            // visibility as the layout sets them.
            if (style.equals("25")){
                mGoodsName.setText("保温杯");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("24")){
                mGoodsName.setText("家居棉拖鞋");
                mKuanshiRe.setVisibility(View.VISIBLE);
            }else if (style.equals("36")){
                mGoodsName.setText("家居凉拖鞋");
                mKuanshiRe.setVisibility(View.VISIBLE);
            }else if (style.equals("35")){
                mGoodsName.setText("家用脸盆");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("26")){
                mGoodsName.setText("遥控玩具车");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("27")){
                mGoodsName.setText("迷你暖风机");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("28")){
                mGoodsName.setText("医用口罩");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("29")){
                mGoodsName.setText("抗病毒");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("30")){
                mGoodsName.setText("消毒湿巾纸");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("34")){
                mGoodsName.setText("桌面电风扇");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("41")){
                mGoodsName.setText("功夫茶具");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("42")){
                mGoodsName.setText("按摩棒");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("44")){
                mGoodsName.setText("迷你加湿器");
                mKuanshiRe.setVisibility(View.GONE);
            }else if (style.equals("45")){
                mGoodsName.setText("黑金色剃须刀");
                mKuanshiRe.setVisibility(View.GONE);
            }

            // Hints are set in code so that they carry a fixed 16dp text size.
            setEditText(mPeopleName, "请输入您的姓名");
            setEditText(mPeoplePhone, "请输入您的手机号");
            setEditText(mPeopleAddressDetail, "请输入您的详细地址");

            // Each string delivered to this callback overwrites the region field, which confirm
            // later requires to be non-empty; this class's own click handler never writes it.
            EventManager.getGoldNumber(new OnGoldNumberChange() {
                @Override
                public void setOnGoldNumberChange(String s) {
                    mPeopleAddress.setText(s);
                }
            });

            // The hint text is replaced only while the current time is no more than the second
            // constant in milliseconds past the first; after that the layout's hint stays.
            if (( System.currentTimeMillis()-1579399636634L)<=1209600000L){
                mhint.setText("提示：奖品会在您提交信息后，一个月内发货，到时您可查看物流信息。(由于快递停运，春节期间不发货，有疑问可添加客服微信：support_wx_demo)");
            }
        }

    void initDialogHeight() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Found only after setContentView; earlier, findViewById would return null and the next
        // line would throw.
        dialog_layout = findViewById(R.id.exit_account_dialog);
        viewTreeObserver = dialog_layout.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Width is 80% of the screen width, for example 1080 px becomes 864 px, and the
                // height wraps the content. This is reapplied before every draw, and returning
                // true lets the draw proceed.
                getWindow().setLayout((int) ((metrics.widthPixels) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }
    @ClickStatiscs
    @OnClick({R.id.radio_nan, R.id.radio_nv, R.id.people_address, R.id.hint,R.id.confirm_people_info})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Picking one style clears the other size box, so at confirm only the box for the
                // chosen style can hold a value.
                case R.id.radio_nan:
                    sexStyle="男";
                    mKuanshiNvNum.setText("");
                    break;
                case R.id.radio_nv:
                    sexStyle="女";
                    mKuanshiNanNum.setText("");
                    break;
                case R.id.people_address:
                    // The pop-up gets a null listener and cannot be closed by touching outside it.
                    Dialog_Bottom_Address dialog_bottom_address=new Dialog_Bottom_Address(context,null);
                    dialog_bottom_address.setCanceledOnTouchOutside(false);
                    dialog_bottom_address.show();
                    break;
                case R.id.hint:
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                    // The toast shows whether or not the clipboard service was found.
                    if (cmb != null) cmb.setText("support_wx_demo");
                    ToastUtil.showToast("微信号已复制!");
                    break;
                case R.id.confirm_people_info:
                    // These locals shadow the style field, which is why the field is read below as
                    // this.style.
                    String style,size;
                    // For the two size-bearing codes, a style and its matching size are both
                    // required; for example, style "男" with an empty male size box stops here with
                    // a toast. All other codes send empty style and size.
                    if (this.style.equals("24")||this.style.equals("36")){
                        if (sexStyle.equals("")){
                            ToastUtil.showToast("请选择款式!");
                            return;
                        }else {
                            style=sexStyle;
                            if (style.equals("男")){
                                size=mKuanshiNanNum.getText().toString().trim();
                            }else if (style.equals("女")){
                                size=mKuanshiNvNum.getText().toString().trim();
                            }else {
                                size="";
                            }
                            if (size.equals("")){
                                ToastUtil.showToast("请选择您的鞋码!");
                                return;
                            }
                        }
                    }else {
                        style="";
                        size="";
                    }
                    String name,phone,address,address_detail,goods_name;
                    name=mPeopleName.getText().toString().trim();
                    // The trimmed name needs at least two characters: "A" is rejected and "AB"
                    // passes.
                    if (name.equals("")||name.length()<=1){
                        ToastUtil.showToast("请填写合适的姓名!");
                        return;
                    }
                    phone=mPeoplePhone.getText().toString().trim();
                    // The check is delegated to OtherUtils; on failure this method returns without
                    // a toast of its own.
                    if (!OtherUtils.isChinaPhoneLegal(phone)){
                        return;
                    }
                    address=mPeopleAddress.getText().toString().trim();
                    if (address.equals("")){
                        ToastUtil.showToast("请选择您的所在地区!");
                        return;
                    }
                    address_detail=mPeopleAddressDetail.getText().toString().trim();
                    // The same two-character minimum applies to the detailed address after
                    // trimming.
                    if (address_detail.equals("")||address_detail.length()<=1){
                        ToastUtil.showToast("请正确填写详细地址!");
                        return;
                    }
                    // Taken from the view, so it is whatever onCreate or the layout put there.
                    goods_name=mGoodsName.getText().toString();
                    if (onAddressListener!=null){
                        onAddressListener.addressListener(style,size,name,phone,address,address_detail,goods_name);
                    }
                    // Reached only after every check passes; the dialog closes even when no
                    // listener was given.
                    dismiss();
                    break;
            }
        }

    /**
     * Wraps the whole hint in a 16 density-independent-pixel size span, so the hint's size does
     * not follow the EditText's own text size.
     */
    private void setEditText(EditText editText, String hint){
        SpannableString ss = new SpannableString(hint);
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16,true);

        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //得到一个 SpannedString对象
        SpannedString ss1 = new SpannedString(ss);
        //设置提示文字
        editText.setHint(ss1);
    }

    /**
     * Receives the checked form values; style and size are empty strings for items without a size
     * section.
     */
    public interface OnAddressListener{
        void addressListener(String style, String size, String name, String phone, String address, String address_detail, String goods_name);
    }
}
