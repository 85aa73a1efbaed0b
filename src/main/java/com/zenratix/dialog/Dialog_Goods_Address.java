/*
 * Collects a recipient's name, phone, region and detailed address for one goods item, plus a shoe
 * size for a few goods codes, and passes the validated values to a listener. The caller supplies a
 * goods code string and an OnAddressListener. onCreate maps the code to a display label and
 * decides whether the size section is visible. The region text arrives through a callback
 * registered with EventManager, and sexStyle remembers the last radio button tapped. On confirm,
 * onViewClicked checks the fields in a fixed order, stops at the first failure, and only after
 * every check passes calls the listener and dismisses.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.step_count.EventManager;
import com.zenratix.step_count.OnGoldNumberChange;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

public class Dialog_Goods_Address extends Dialog {
    private Context context;
    /**
     * A goods code compared with equals in both onCreate and onViewClicked, so it must be non-null
     * or either method throws a NullPointerException.
     */
    private String style;
    /**
     * May be null; the confirm branch checks it before calling, and the dialog still dismisses
     * without it.
     */
    private OnAddressListener onAddressListener;
    /**
     * The region text; in this class it is written only by the EventManager callback in onCreate,
     * and tapping it opens Dialog_Bottom_Address.
     */
    @BindView(R.id.people_address)
    TextView mPeopleAddress;
    /**
     * Filled in initDialogHeight and read later by the pre-draw listener to size the window.
     */
    private DisplayMetrics metrics;
    private WindowManager windowManager;
    private RelativeLayout dialog_layout;
    private ViewTreeObserver viewTreeObserver;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.people_name)
    EditText mPeopleName;
    @BindView(R.id.people_phone)
    EditText mPeoplePhone;
    @BindView(R.id.people_address_detail)
    EditText mPeopleAddressDetail;
    @BindView(R.id.hint)
    TextView mhint;
    @BindView(R.id.radio_nan)
    RadioButton mRadioNan;
    @BindView(R.id.radio_nv)
    RadioButton mRadioNv;
    /**
     * The size field paired with mRadioNan; it is cleared whenever mRadioNv is tapped, so at most
     * one size field keeps text after a radio change.
     */
    @BindView(R.id.kuanshi_nan_num)
    EditText mKuanshiNanNum;
    @BindView(R.id.kuanshi_nv_num)
    EditText mKuanshiNvNum;
    /**
     * Holds the size inputs; onCreate shows it for codes 24, 36 and 126 and hides it for most
     * other listed codes.
     */
    @BindView(R.id.kuanshi_re)
    RelativeLayout mKuanshiRe;
    /**
     * An empty string means no radio button has been tapped yet. Only the two radio clicks set it,
     * each to its own literal, and confirm rejects shoe goods while it is still empty.
     */
    private String sexStyle = "";
    /**
     * Applies the dialog_orders theme and stores the arguments; nothing touches views here because
     * the layout is inflated later in onCreate.
     */
    public Dialog_Goods_Address(Context context, String style,
                                OnAddressListener onAddressListener) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.style = style;
        this.onAddressListener = onAddressListener;
    }

    /**
     * Receives the checked values in this order; for goods without the size section, xingbieStyle
     * and xieMaNum are empty strings, and goodsName is the label currently shown.
     */
    public interface OnAddressListener {
        void addressListener(String xingbieStyle, String xieMaNum, String name, String phone,
                             String address, String addressDetail, String goodsName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_address_dialog);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Replaces the theme's window background with an empty drawable, so only the layout's own
        // background is drawn.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Calls findViewById on the dialog, so it also depends on the content view already being
        // set.
        initDialogHeight();
        // Maps the goods code to a label and to size-section visibility. For example, "24" shows
        // the size inputs and "25" hides them. A code that matches no branch leaves the label and
        // visibility as the layout defines them.
        if (style.equals("25")) {
            mGoodsName.setText("保温杯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("24")) {
            mGoodsName.setText("家居棉拖鞋");
            mKuanshiRe.setVisibility(View.VISIBLE);
        } else if (style.equals("36")) {
            mGoodsName.setText("家居凉拖鞋");
            mKuanshiRe.setVisibility(View.VISIBLE);
        } else if (style.equals("35")) {
            mGoodsName.setText("家用脸盆");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("26")) {
            mGoodsName.setText("遥控玩具车");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("27")) {
            mGoodsName.setText("迷你暖风机");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("28")) {
            mGoodsName.setText("医用口罩");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("29")) {
            mGoodsName.setText("抗病毒");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("30")) {
            mGoodsName.setText("消毒湿巾纸");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("34")) {
            mGoodsName.setText("桌面电风扇");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("41")) {
            mGoodsName.setText("功夫茶具");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("42")) {
            mGoodsName.setText("按摩棒");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("44")) {
            mGoodsName.setText("迷你加湿器");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("45")) {
            mGoodsName.setText("黑金色剃须刀");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("48")) {
            mGoodsName.setText("德国刀具五件套");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("49")) {
            mGoodsName.setText("洗衣液");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("50")) {
            mGoodsName.setText("内衣收纳盒");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("51")) {
            mGoodsName.setText("USB电子秤");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("52")) {
            mGoodsName.setText("折叠晴雨伞");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("53")) {
            mGoodsName.setText("灭蚊灯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("54")) {
            mGoodsName.setText("华为Mate40");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("58")) {
            mGoodsName.setText("手持风扇");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("59")) {
            mGoodsName.setText("品质抽纸");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("60")) {
            mGoodsName.setText("饮茶水壶");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("61")) {
            mGoodsName.setText("iphone 12 pro");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("62")) {
            mGoodsName.setText("甘甜丑橘");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("63")) {
            mGoodsName.setText("红米9A");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("64")) {
            mGoodsName.setText("夏日凉席");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("65")) {
            mGoodsName.setText("vivo X60 pro");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("69")) {
            mGoodsName.setText("养生枸杞");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("70")) {
            mGoodsName.setText("空调被");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("71")) {
            mGoodsName.setText("洗衣机");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("72")) {
            mGoodsName.setText("免洗拖把");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("74")) {
            mGoodsName.setText("吹风机");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("75")) {
            mGoodsName.setText("厨房置物架");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("76")) {
            mGoodsName.setText("多功能插板");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("78")) {
            mGoodsName.setText("脊椎按摩器");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("79")) {
            mGoodsName.setText("无线蓝牙耳机");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("80")) {
            mGoodsName.setText("冬季水杯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("81")) {
            mGoodsName.setText("按摩椅");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("82")) {
            mGoodsName.setText("收纳箱");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("83")) {
            mGoodsName.setText("空气加湿器");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("84")) {
            mGoodsName.setText("创意洗菜篮");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("87")) {
            mGoodsName.setText("浴室防滑垫");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("89")) {
            mGoodsName.setText("陶瓷砂锅");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("90")) {
            mGoodsName.setText("床上书桌");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("91")) {
            mGoodsName.setText("毛球修剪器");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("92")) {
            mGoodsName.setText("毛绒坐垫");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("96")) {
            mGoodsName.setText("实木衣架");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("95")) {
            mGoodsName.setText("高档保温杯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("93")) {
            mGoodsName.setText("原浆抽纸");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("98")) {
            mGoodsName.setText("吸水防滑垫");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("99")) {
            mGoodsName.setText("电子秤");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("100")) {
            mGoodsName.setText("充电无线鼠标");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("103")) {
            mGoodsName.setText("洗碗手套");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("105")) {
            mGoodsName.setText("新春挂件");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("106")) {
            mGoodsName.setText("过年糖果盘");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("109")) {
            mGoodsName.setText("原木餐巾纸");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("110")) {
            mGoodsName.setText("耐高温水杯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("111")) {
            mGoodsName.setText("吸水厚毛巾");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("113")) {
            mGoodsName.setText("黑科技扫把");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("114")) {
            mGoodsName.setText("头部抓痒按摩器");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("115")) {
            mGoodsName.setText("中国红口罩");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("118")) {
            mGoodsName.setText("防脱发牛角梳");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("119")) {
            mGoodsName.setText("德国补鞋胶水");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("120")) {
            mGoodsName.setText("剪指甲刀全套");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("124")) {
            mGoodsName.setText("迷你小风扇");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("125")) {
            mGoodsName.setText("防晒袖套");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("126")) {
            mGoodsName.setText("夏季凉拖鞋");
            mKuanshiRe.setVisibility(View.VISIBLE);
        } else if (style.equals("129")) {
            mGoodsName.setText("遮阳伞两用");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("130")) {
            mGoodsName.setText("厨房抹布");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("131")) {
            mGoodsName.setText("大肚杯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("133")) {
            mGoodsName.setText("保温杯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("134")) {
            mGoodsName.setText("保鲜膜");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("135")) {
            mGoodsName.setText("一箱苹果");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("137")) {
            mGoodsName.setText("东北大米");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("139")) {
            mGoodsName.setText("加厚袜子");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("140")) {
            mGoodsName.setText("厨房抹布");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("141")) {
            mGoodsName.setText("小太阳取暖器");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("143")) {
            mGoodsName.setText("空调扇");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("144")) {
            mGoodsName.setText("玻璃杯");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("145")) {
            mGoodsName.setText("空气净化器");
            mKuanshiRe.setVisibility(View.GONE);
        } else if (style.equals("146")) {
            mGoodsName.setText("凉拖鞋");
        } else if (style.equals("147")) {
            mGoodsName.setText("吸水毛巾");
            mKuanshiRe.setVisibility(View.GONE);
        }
        // Gives each input a hint drawn at a fixed 16dip size, independent of the text size the
        // field uses.
        setEditText(mPeopleName, "请输入您的姓名");
        setEditText(mPeoplePhone, "请输入您的手机号");
        setEditText(mPeopleAddressDetail, "请输入您的详细地址");
        // Whatever string the callback delivers becomes the region text, and confirm refuses to
        // proceed while that text is empty.
        EventManager.getGoldNumber(new OnGoldNumberChange() {
            @Override
            public void setOnGoldNumberChange(String info) {
                mPeopleAddress.setText(info);
            }
        });

        // The shipping hint is only set within 14 days of the fixed timestamp
        if (System.currentTimeMillis() - 1579399636634L <= 1209600000L) {
            mhint.setText("提示：奖品会在您提交信息后，一个月内发货，到时您可查看物流信息。(由于快递停运，春节期间不发货，有疑问可添加客服微信：example_support)");
        }
    }

    /**
     * Despite its name, this sets the window width. Before each draw, the listener sizes the
     * window to 80% of the screen width with a wrap-content height. For example, a 1080 px screen
     * gives (int)(864.0) = 864 px. The listener returns true, so the frame is still drawn.
     */
    void initDialogHeight() {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // This id must exist in goods_address_dialog; otherwise findViewById returns null and the
        // next line throws.
        dialog_layout = this.findViewById(R.id.exit_account_dialog);
        viewTreeObserver = dialog_layout.getViewTreeObserver();
        viewTreeObserver
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Dialog_Goods_Address.this.getWindow().setLayout(
                                (int) (metrics.widthPixels * 0.8),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        return true;
                    }
                });
    }

    /**
     * One handler serves confirm, region, hint and both radio buttons, and dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.confirm_people_info, R.id.people_address, R.id.hint, R.id.radio_nan, R.id.radio_nv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_people_info:
                String sex = "";
                String xieMaNum = "";
                // These four codes are the goods that need a style and size. For them, a radio
                // choice and a non-empty size are required before the shared checks below run.
                if (style.equals("24") || style.equals("36") || style.equals("126") || style.equals("146")) {
                    if (sexStyle.equals("") ) {
                        ToastUtil.showToast("请选择款式!");
                        return;
                    }else {
                        sex = sexStyle;
                        // sexStyle decides which size field is read. Because each radio click
                        // empties the other field, the value comes from the field that belongs to
                        // the current choice.
                        if (sexStyle.equals("男")) {
                            xieMaNum = mKuanshiNanNum.getText().toString().trim();
                        } else if(sexStyle.equals("女")) {
                            xieMaNum = mKuanshiNvNum.getText().toString().trim();
                        }
                    }

                    // Reached with an empty value when the chosen field is blank after trimming.
                    // For example, "  " trims to "" and is rejected.
                    if (xieMaNum.equals("")) {
                        ToastUtil.showToast("请选择您的鞋码!");
                        return;
                    }

                }
                String name = mPeopleName.getText().toString().trim();
                // Requires at least two characters after trimming. For example, " A " trims to
                // "A", has length 1, and is rejected.
                if (name.equals("") || name.length() <= 1) {
                    ToastUtil.showToast("请填写合适的姓名!");
                    return;
                }
                String phone = mPeoplePhone.getText().toString().trim();
                // On failure this returns without showing a toast of its own in this method.
                if (!OtherUtils.isChinaPhoneLegal(phone)) {
                    return;
                }
                // Read back from the view text that the EventManager callback filled in.
                String addressName = mPeopleAddress.getText().toString().trim();
                if (addressName.equals("")) {
                    ToastUtil.showToast("请选择您的所在地区!");
                    return;
                }
                String addressDetailName = mPeopleAddressDetail.getText().toString().trim();
                if (addressDetailName.equals("") || addressDetailName.length() <= 1) {
                    ToastUtil.showToast("请正确填写详细地址!");
                    return;
                }
                // The form is dismissed whether or not a listener was supplied; the values are
                // simply dropped when it is null.
                if (onAddressListener != null) {
                    onAddressListener.addressListener(sex,xieMaNum,name,phone,addressName, addressDetailName, mGoodsName.getText().toString());
                }
                dismiss();
                break;
            case R.id.people_address:
                // A new bottom dialog is built on every tap, with null as its second argument.
                // Touches outside it do not cancel it.
                Dialog_Bottom_Address dialog_bottom_address = new Dialog_Bottom_Address(context,null);
                dialog_bottom_address.setCanceledOnTouchOutside(false);
                dialog_bottom_address.show();
                break;
            case R.id.hint:
                // Copies a fixed account string to the clipboard. The toast below is shown even
                // when the clipboard service is null and nothing was copied.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器：
                if (clipboard != null) {
                    clipboard.setText("example_support");
                }
                ToastUtil.showToast("微信号已复制!");
                break;
            case R.id.radio_nan:
                // Selecting this option clears the other size field, so confirm never reads a size
                // left over from the previous choice.
                sexStyle = "男";
                mKuanshiNvNum.setText("");
                break;
            case R.id.radio_nv:
                sexStyle = "女";
                mKuanshiNanNum.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the whole hint in an AbsoluteSizeSpan of 16 with dip set to true, so the hint size
     * scales with screen density rather than following the field's text size.
     */
    private void setEditText(EditText editText, String hint) {
        //新建一个可以添加属性的文本对象
        SpannableString ss = new SpannableString(hint);
        //新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        //附加属性到文本
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置hint
        editText.setHint(new SpannedString(ss));
    }
}
