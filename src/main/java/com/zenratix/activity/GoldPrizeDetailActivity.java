/*
 * Shows one won prize passed in through the launching intent and lets the user claim it, with the
 * prize's gift id choosing how the claim is made. All page rendering happens in initState; each
 * successful claim callback updates the prize record in place and then calls initState again, so
 * the page follows the record's current status. Cash prizes go through WeChat: the binding is
 * checked when the page opens, a fresh authorization through the Umeng share API binds the
 * account, and a successful bind leads straight into the cash request. Coin and coupon prizes are
 * claimed with one request, and physical goods with an address dialog followed by an offered share
 * that earns a score bonus. Every request carries an MD5 signature built from a map of its key
 * fields and the current time.
 */
package com.zenratix.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.ScorePrizeBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.bean.ValidateBindResult;
import com.zenratix.dialog.Dialog_BaoXian;
import com.zenratix.dialog.Dialog_Goods_Address;
import com.zenratix.kankan.R;
import com.zenratix.thirdclass.UMAuthListenerImp;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CustomToast;
import com.zenratix.utils.DES;
import com.zenratix.utils.Dialog_Get_Prize;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.web.CommonWebActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the prize record in bean as the one piece of page state; the click handler, the Retrofit
 * callbacks and the two Umeng listeners all read it, and the claim callbacks also change it.
 */
public class GoldPrizeDetailActivity extends BaseActivity{
    /**
     * Views here are bound by ButterKnife in onCreate, so none of them may be touched before
     * ButterKnife.bind has run.
     */
    @BindView(R.id.card_return)
    TextView mCardReturn;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title_re)
    RelativeLayout mTitleRe;
    @BindView(R.id.time_01)
    TextView mTime01;
    @BindView(R.id.time_02)
    TextView mTime02;
    @BindView(R.id.time_03)
    TextView mTime03;
    @BindView(R.id.state_01)
    ImageView mState01;
    @BindView(R.id.state_02)
    ImageView mState02;
    @BindView(R.id.state_03)
    ImageView mState03;
    @BindView(R.id.prize_bangding)
    TextView mPrizeBangding;
    @BindView(R.id.prize_bangding_num)
    TextView mPrizeBangdingNum;
    @BindView(R.id.prize_bangding_weixin_head)
    ImageView mPrizeBangdingWeixinHead;
    @BindView(R.id.prize_detail_button)
    Button mPrizeDetailButton;
    @BindView(R.id.text_01)
    TextView mText01;
    @BindView(R.id.text_02)
    TextView mText02;
    @BindView(R.id.text_03)
    TextView mText03;
    @BindView(R.id.prize_detail_name)
    TextView mPrizeDetailName;
    @BindView(R.id.prize_style)
    TextView mPrizeStyle;
    @BindView(R.id.prize_number)
    TextView mPrizeNumber;
    @BindView(R.id.prize_time)
    TextView mPrizeTime;
    @BindView(R.id.card_help)
    TextView mCardHelp;
    @BindView(R.id.re_01)
    RelativeLayout mRe01;
    @BindView(R.id.detail_re)
    RelativeLayout mDetailRe;
    @BindView(R.id.prize_detail_duihuan_number)
    TextView mprize_detail_duihuan_number;
    @BindView(R.id.prize_detail_duihuan_re)
    RelativeLayout mprize_detail_duihuan_re;
    @BindView(R.id.prize_detail_num)
    TextView mPrizeDetailNum;
    @BindView(R.id.prize_danwei)
    TextView mPrizeDanwei;
    @BindView(R.id.daozhang_re)
    RelativeLayout mDaozhangRe;
    @BindView(R.id.lianjie_01)
    ImageView mLianjie01;
    @BindView(R.id.lianjie_02)
    ImageView mLianjie02;
    @BindView(R.id.line_01)
    ImageView mLine01;
    @BindView(R.id.line_02)
    ImageView mLine02;
    @BindView(R.id.line)
    ImageView mLine;
    @BindView(R.id.tixingfahuo)
    TextView tixingfahuo;
    /**
     * Prize record read from the "bean" intent extra. The claim callbacks change its status, pay
     * time or ticket number in place and then call initState to redraw the page.
     */
    private ScorePrizeBean.ResultBean bean;
    /**
     * Progress dialog for the cash request, created once in initView and shown only by
     * wechat2Cash.
     */
    private MyProgressDialog dialog;
    /**
     * Success dialog shown after a goods claim. It is kept in a field so the share listener can
     * dismiss it whatever the share outcome, and it stays null until a goods claim succeeds.
     */
    private Dialog_Get_Prize mGet_prize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_prize_detail);
        ButterKnife.bind(this);
        // initView must run before initData because it reads bean from the intent, and initData
        // renders bean and uses its gift id in the validateBind callback.
        initView();
        initData();
    }
    private void initData() {
        // The share API has to be set before the user can tap anything, since the cash and
        // account-row branches call getPlatformInfo on it.
        mShareAPI = UMShareAPI.get(this);
        initState(bean);
        // Checks the WeChat binding asynchronously; for cash prizes a bound account sets iconurl,
        // which later lets the claim button go straight to cashing out.
        validateBind();
    }
    private void initView() {
        mTitleName.setText("奖品详情");
        setWindows("#ff5733");
        dialog = new MyProgressDialog(this, "提现中...");
        Intent intent = getIntent();
        // Precondition: the intent carries a ScorePrizeBean.ResultBean under "bean" whose gift id
        // is non-null, because every branch compares it with equals.
        bean = (ScorePrizeBean.ResultBean) intent.getSerializableExtra("bean");
        String giftId = bean.getGiftId();
        // Only ids 17 and 21 show the help entry; the page it opens is chosen in the card_help
        // click.
        if (giftId.equals("17")||giftId.equals("21")){
            mCardHelp.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.card_return, R.id.prize_detail_button,R.id.prize_bangding_num,R.id.card_help,
            R.id.prize_detail_duihuan_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            // The claim button is enabled only for unclaimed or failed prizes (see initState), and
            // the gift id picks one of the claim paths below.
            case R.id.prize_detail_button:
                String giftId = bean.getGiftId();
                // Ids 9, 10, 11 and 14 pay out through WeChat, so WeChat must be installed; the
                // check returns before any network call.
                if (giftId.equals("9")||giftId.equals("10")||giftId.equals("11")||giftId.equals("14")){

                    boolean applicationAvilible = OtherUtils.isApplicationAvilible(this, "com.tencent.mm");
                    if (!applicationAvilible){
                        CustomToast.showToast(this,"\n您还没安装微信\n只支持微信提现咯!",R.drawable.cancle_toast);
                        return ;
                    }
                    // With no avatar url yet and no earlier duplicate-binding error, the user is
                    // authorized first, and authListener binds the account and calls wechat2Cash
                    // itself. Otherwise the cash request is sent directly.
                    if (iconurl.equals("")&&repeat==0){
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    }else {
                        wechat2Cash();
                    }
                }else if (giftId.equals("12")||giftId.equals("13")||giftId.equals("17")||giftId.equals("21")||giftId.equals("22")){
                    // Coin, coupon and id 22 prizes are claimed with a single request and need no
                    // WeChat binding.
                    changeGold();
                }else if (giftId.equals("18")){
                    // Id 18 only opens a confirmation dialog. Confirming opens BaoXianActivity and
                    // cancelling does nothing, so no claim request is sent from this screen.
                    Dialog_BaoXian baoXian = new Dialog_BaoXian(this, new Dialog_BaoXian.BaoxianOnClick() {
                        @Override
                        public void sureBaoxian() {
                            startActivity(new Intent(GoldPrizeDetailActivity.this, BaoXianActivity.class));
                        }

                        @Override
                        public void cancaleBaoxian() {

                        }
                    });
                    baoXian.setCanceledOnTouchOutside(false);
                    baoXian.show();
                }else if(giftId.equals("24")||giftId.equals("25")||giftId.equals("27")||
                        giftId.equals("26")||giftId.equals("28")||giftId.equals("29")||
                        giftId.equals("30")||giftId.equals("34")||giftId.equals("35")||
                        giftId.equals("36")||giftId.equals("41")||giftId.equals("42")||
                        giftId.equals("44")||giftId.equals("45")||giftId.equals("48")||
                        giftId.equals("49")||giftId.equals("50")||giftId.equals("51")||
                        giftId.equals("52")||giftId.equals("53")||giftId.equals("54")||
                        giftId.equals("58")||giftId.equals("59")||giftId.equals("60")||
                        giftId.equals("61")||giftId.equals("62")||giftId.equals("63")||
                        giftId.equals("64")||giftId.equals("65")||giftId.equals("69")||
                        giftId.equals("70")||giftId.equals("71")||giftId.equals("72")||
                        giftId.equals("74")||giftId.equals("75")||giftId.equals("76")||
                        giftId.equals("78")||giftId.equals("79")||giftId.equals("80")||
                        giftId.equals("81")||giftId.equals("82")||giftId.equals("83")||
                        giftId.equals("84")||giftId.equals("89")||giftId.equals("87")||
                        giftId.equals("90")||
                        giftId.equals("91")||
                        giftId.equals("92")||
                        giftId.equals("93")||
                        giftId.equals("94")||
                        giftId.equals("95")||
                        giftId.equals("96")||giftId.equals("98")||
                        giftId.equals("99")||giftId.equals("100")||
                        giftId.equals("101")||
                        giftId.equals("103")||
                        giftId.equals("105")||
                        giftId.equals("106")||
                        giftId.equals("107")||
                        giftId.equals("109")||
                        giftId.equals("110")||
                        giftId.equals("111")||
                        giftId.equals("114")||
                        giftId.equals("115")||
                        giftId.equals("113")||
                        giftId.equals("118")||
                        giftId.equals("119")||
                        giftId.equals("120")||
                        giftId.equals("124")||
                        giftId.equals("125")||
                        giftId.equals("126")||
                        giftId.equals("123")||
                        giftId.equals("134")||
                        giftId.equals("135")||
                        giftId.equals("137")||
                        giftId.equals("133")||
                        giftId.equals("139")||
                        giftId.equals("140")||
                        giftId.equals("141")||
                        giftId.equals("143")||
                        giftId.equals("144")||
                        giftId.equals("145")||
                        giftId.equals("146")||
                        giftId.equals("147")
                ){
                    // Every id in the long list above is treated as a physical prize. The address
                    // dialog collects xingbieStyle, xieMaNum, the contact fields and the goods
                    // name, and passes them to toPrizeGift. A gift id matched by no branch does
                    // nothing when the button is tapped.
                    Dialog_Goods_Address goods_address = new Dialog_Goods_Address(this, giftId, new Dialog_Goods_Address.OnAddressListener() {
                        @Override public void addressListener(String xingbieStyle, String xieMaNum, String name, String phone, String address, String addressDetail, String goodsName) {
                            toPrizeGift(xingbieStyle,xieMaNum,name,phone,address,addressDetail,goodsName);
                        }
                    });
                    // Touches outside the dialog do not dismiss it, so an accidental tap cannot
                    // drop the half-filled form.
                    goods_address.setCanceledOnTouchOutside(false);
                    goods_address.show();

                }
                break;
            case R.id.card_help:
                String giftid = bean.getGiftId();
                // For ids other than 17 and 21 no url extra is added; initView makes the help
                // button visible only for those two ids.
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("titlebarName","领取流程");
                if (giftid.equals("17")||giftid.equals("21")){
                    intent.putExtra("url","http://kefu.prizeapp.example/question/1cj.html");
                }
                startActivity(intent);
                break;
            case R.id.prize_bangding_num:
                String giftId1 = bean.getGiftId();
                if (giftId1.equals("9")||giftId1.equals("10")||giftId1.equals("11")||giftId1.equals("14")){
                    // authorize again unless already bound without a duplicate-binding error
                    if (iconurl.equals("")||repeat!=0){
                        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    }
                }

                break;
            case R.id.prize_detail_duihuan_re:
                // The exchange-code row copies the code and opens a WeChat mini program, so
                // without WeChat installed only a toast is shown.
                boolean wechat = OtherUtils.isApplicationAvilible(this, "com.tencent.mm");
                if (wechat){
                    toWechatMini(bean.getTicketNo());
                }else {
                    ToastUtil.showToast("请安装微信重试!");
                }
                break;
        }
    }
    /**
     * 按奖品状态刷新页面: 奖品信息、三步领取进度、按钮和各奖品类型的领取行.
     */
    private void initState(ScorePrizeBean.ResultBean bean) {
        // The status string drives the progress steps, the button and the extra rows, and it is
        // compared with equals, so it must be non-null.
        String giftId = bean.getGiftId();
        String lotterStatus = bean.getLotterStatus();
        mPrizeDetailName.setText(bean.getGiftName());
        mPrizeNumber.setText(bean.getUserorderno());
        mPrizeTime.setText(bean.getCreateTime());
        // Ids 9, 10, 11 and 14 are the WeChat cash prizes. This flag also shows the bound-account
        // row and keeps these ids out of the goods check below.
        boolean isCash = giftId.equals("9") || giftId.equals("10") || giftId.equals("11") || giftId.equals("14");
        // The amount is fixed for the known ids, taken from the record's random amount for id 22,
        // and from giftNum for all other ids. For example, id 13 shows 388, while a goods prize
        // with giftNum 1 shows 1.
        switch (giftId) {
            case "9":
                mPrizeDetailNum.setText("10");
                break;
            case "10":
                mPrizeDetailNum.setText("3");
                break;
            case "11":
                mPrizeDetailNum.setText("2");
                break;
            case "14":
                mPrizeDetailNum.setText("5");
                break;
            case "12":
                mPrizeDetailNum.setText("388");
                break;
            case "13":
                mPrizeDetailNum.setText("588");
                break;
            case "18":
                mPrizeDetailNum.setText("30");
                break;
            case "21":
                mPrizeDetailNum.setText("50");
                break;
            case "22":
                mPrizeDetailNum.setText(bean.getRandomMoney());
                break;
            default:
                mPrizeDetailNum.setText(bean.getGiftNum() + "");
                break;
        }
        if (isCash || giftId.equals("22")) {
            mPrizeStyle.setText("现金红包");
            mPrizeDanwei.setText("元");
        } else if (giftId.equals("12") || giftId.equals("13")) {
            mPrizeStyle.setText("金币");
            mPrizeDanwei.setText("金币");
        } else if (giftId.equals("17") || giftId.equals("21")) {
            mPrizeStyle.setText("优惠券");
            // Id 21 is counted in yuan and id 17 in pieces.
            mPrizeDanwei.setText(giftId.equals("21") ? "元" : "张");
        } else if (giftId.equals("18")) {
            mPrizeStyle.setText("保险");
            mPrizeDanwei.setText("元");
        } else {
            mPrizeStyle.setText("实物奖品");
            mPrizeDanwei.setText("份");
        }

        // 第一步: 获得奖品; 第二步: 申请领取; 第三步: 领取结果
        mText01.setText("获得奖品");
        mTime01.setText(bean.getCreateTime());
        mState01.setImageResource(R.drawable.prize_state_check);
        // Step two counts as done once the status has left 未领取 and a request time is present.
        // Example: status 发放中 with a request time gives step2 true and step3 false. The second
        // node is then checked with solid lines, the third node stays unchecked, and the button
        // reads 发放中 and is disabled.
        boolean step2 = !lotterStatus.equals("未领取") && !OtherUtils.isEmpty(bean.getOrderRequestTime());
        // Step three is reached on any final status: claimed, failed or expired.
        boolean step3 = lotterStatus.equals("已领取") || lotterStatus.equals("领取失败") || lotterStatus.equals("已过期");
        mText02.setText(lotterStatus.equals("发放中") ? "发放中" : "申请领取");
        mTime02.setText(step2 ? bean.getOrderRequestTime() : "");
        mState02.setImageResource(step2 ? R.drawable.prize_state_check : R.drawable.prize_state_uncheck);
        mLine01.setImageResource(step2 ? R.drawable.shixian_prize : R.drawable.xuxian_prize);
        mLianjie01.setImageResource(step2 ? R.drawable.shixian_prize : R.drawable.shixian_gray_prize);
        if (lotterStatus.equals("领取失败")) {
            mText03.setText("领取失败");
        } else if (lotterStatus.equals("已过期")) {
            mText03.setText("奖品已过期");
        } else {
            // Any status that is neither failed nor expired labels the third node as success, even
            // while that node is still unchecked.
            mText03.setText("领取成功");
        }
        // A time is shown only for claimed prizes that have a pay time; any other case leaves the
        // field blank.
        mTime03.setText(lotterStatus.equals("已领取") && bean.getPayTime() != null ? bean.getPayTime() : "");
        mState03.setImageResource(step3 ? R.drawable.prize_state_check : R.drawable.prize_state_uncheck);
        mLine02.setImageResource(step3 ? R.drawable.shixian_prize : R.drawable.xuxian_prize);
        mLianjie02.setImageResource(step3 ? R.drawable.shixian_prize : R.drawable.shixian_gray_prize);

        // 未领取和领取失败可以(重新)领取, 其余状态按钮置灰
        switch (lotterStatus) {
            case "未领取":
                mPrizeDetailButton.setText("立即领取");
                break;
            case "领取失败":
                mPrizeDetailButton.setText("重新领取");
                break;
            default:
                // Statuses other than these two put the status text itself on the button.
                mPrizeDetailButton.setText(lotterStatus);
                break;
        }
        boolean canGet = lotterStatus.equals("未领取") || lotterStatus.equals("领取失败");
        // Only an unclaimed or failed prize can be claimed, which is what guards every claim path
        // in onViewClicked.
        mPrizeDetailButton.setEnabled(canGet);
        mPrizeDetailButton.setBackgroundResource(canGet ? R.drawable.prize_detail_cilck_button : R.drawable.prize_detail_uncilck_button);

        // 微信红包显示到账微信, 燕窝券领取后显示兑换码, 实物发放中可提醒发货
        mDaozhangRe.setVisibility(isCash ? View.VISIBLE : View.GONE);
        if ((giftId.equals("17") || giftId.equals("21")) && !OtherUtils.isEmpty(bean.getTicketNo())) {
            mprize_detail_duihuan_re.setVisibility(View.VISIBLE);
            // The record holds the ticket number in encrypted form. It is DES-decrypted here for
            // display, and again in toWechatMini for the clipboard.
            mprize_detail_duihuan_number.setText(DES.decrypt(bean.getTicketNo()));
        } else {
            mprize_detail_duihuan_re.setVisibility(View.GONE);
        }
        // Goods means any id outside the cash, coin, coupon, id 18 and id 22 groups.
        boolean isGoods = !isCash && !giftId.equals("12") && !giftId.equals("13") && !giftId.equals("17")
                && !giftId.equals("18") && !giftId.equals("21") && !giftId.equals("22");
        // tixingfahuo shows only for goods whose status is 发放中, which toPrizeGift sets after a
        // successful claim.
        tixingfahuo.setVisibility(isGoods && lotterStatus.equals("发放中") ? View.VISIBLE : View.GONE);
    }

    /**
     * 实物奖品领取成功后分享到微信, 分享完成加金币(umShareListener)
     */
    private void initShareAction(String goodsName) {
        // The share points to the app's download page, and the title names the claimed goods.
        UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenratix.kankan");
        web.setTitle("我在看看民政免费领到了" + goodsName);
        web.setThumb(new UMImage(this, R.mipmap.icon1));
        web.setDescription("看看民政，方便生活");
        // The target platform is left unset here and is chosen when the user taps a button in the
        // success dialog; umShareListener handles the outcome.
        shareAction = new ShareAction(this).withMedia(web).setCallback(umShareListener);
    }

    private void toPrizeGift(String xingbieStyle, String xieMaNum, String name, String phone, String address, String addressDetail, String goodsName) {
        // Built before the request so that shareAction already exists when the success dialog's
        // buttons use it.
        initShareAction(goodsName);
        Map<String, String> stringMap = new HashMap<>();
        // The signature covers only the user id, phone, record id and timestamp; the contact and
        // address fields go in the request AES-encrypted but are not signed.
        stringMap.put("userId", Constans.user.getId() + "");
        stringMap.put("telphone", Constans.user.getTelphone());
        stringMap.put("sysorderNo", bean.getRecordId() + "");
        long time = System.currentTimeMillis();
        // The same time value goes into the signed map and into the request, so the two agree.
        stringMap.put("requestTimeStamp", time + "");
        String signature2 = "";
        try {
            // If signing throws IOException, the signature stays an empty string and the request
            // is still sent.
            signature2 = Md5Util.getSignature(stringMap, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The address and its detail are joined with nothing between them, and xingbieStyle
            // and xieMaNum are joined with a comma before encryption. For example, "A" and "42"
            // are sent as the encrypted form of "A,42".
            Call<ValidateBindResult> acceptgift = news2Money.truePrize(Constans.user.getId(), Constans.user.getTelphone(), time, bean.getRecordId() + "", signature2, AES.Encrypt_Exchange(name), AES.Encrypt_Exchange(phone),
                    AES.Encrypt_Exchange(address + addressDetail), AES.Encrypt_Exchange(xingbieStyle + "," + xieMaNum));
            OkhttpPost.getInstance().postRequest(acceptgift, new OkhttpPost.successResponse() {
                @Override
                public void success(Object s) {
                    // The success callback receives a plain Object, which is cast to the type the
                    // truePrize call returns.
                    ValidateBindResult result = (ValidateBindResult) s;
                    if (result.getCode() == 0) {
                        // The status is changed locally without refetching. The redraw disables
                        // the button, marks step two only if a request time is present, and shows
                        // the shipping reminder.
                        bean.setLotterStatus("发放中");
                        initState(bean);
                        // The dialog offers sharing to WeChat Moments or to a WeChat chat, using
                        // the shareAction built at the start of this method.
                        mGet_prize = new Dialog_Get_Prize(GoldPrizeDetailActivity.this, new Dialog_Get_Prize.toWxFx() {
                            @Override
                            public void toWxPyq() {
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                            }

                            @Override
                            public void toWxHy() {
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                            }
                        });
                        mGet_prize.show();
                    } else {
                        ToastUtil.showToast("错误信息:" + result.getDes());
                    }
                }
            });
        } catch (Exception e) {
            // Encryption or request setup failures end up here and are only logged; the user sees
            // no message.
            LogUtils.info("实物兑换:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void toWechatMini(String ticketNo) {
        // The decrypted code goes to the clipboard before the mini program opens, so the user can
        // paste it there. If the clipboard service is missing, the copy is skipped but the mini
        // program still opens.
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setText(DES.decrypt(ticketNo));
        }
        OtherUtils.smallProgram(this, "YOUR_MINI_PROGRAM_ID", "");
        ToastUtil.showToast("兑换码已经复制!");

    }

    /**
     * Claims coin, coupon and id 22 prizes, signed over the user id, phone, record id and
     * timestamp in the same way as the goods claim.
     */
    private void changeGold() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userId", Constans.user.getId() + "");
        stringMap.put("telphone", Constans.user.getTelphone());
        stringMap.put("sysorderNo", bean.getRecordId() + "");
        long time = System.currentTimeMillis();
        stringMap.put("requestTimeStamp", time + "");
        String signature2 = "";
        try {
            signature2 = Md5Util.getSignature(stringMap, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Retrofit enqueue runs the request off the main thread and delivers the callbacks back on
        // it, which is why the callbacks can update views directly.
        news2Money.changeGold(Constans.user.getId(), Constans.user.getTelphone(), time, bean.getRecordId() + "", signature2).enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                // A response is parsed only when the HTTP status is successful and there is no
                // error body; any other response shows a network toast.
                if (response.isSuccessful() && response.errorBody() == null) {
                    ValidateBindResult result = response.body();
                    LogUtils.info("金币:" + result.toString());
                    if (result.getCode() == 0) {
                        ToastUtil.showToast("领取成功!");
                        bean.setLotterStatus("已领取");
                        // For coupon ids the ticket number comes from the response and, if WeChat
                        // is installed, is copied and the mini program opened at once. The redraw
                        // that follows shows the exchange-code row once the ticket number is
                        // non-empty.
                        if (bean.getGiftId().equals("17") || bean.getGiftId().equals("21")) {
                            bean.setTicketNo(result.getResult().getTicketNo());
                            if (OtherUtils.isApplicationAvilible(GoldPrizeDetailActivity.this, "com.tencent.mm")) {
                                toWechatMini(bean.getTicketNo());
                            }
                        }
                        // The redraw runs after the status is set to 已领取, so the button ends up
                        // disabled and step three checked.
                        initState(bean);
                    } else {
                        ToastUtil.showToast("领取失败!");
                    }
                } else {
                    ToastUtil.showToast("网络异常!");
                }
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                ToastUtil.showToast("网络错误!");
            }
        });
    }

    /**
     * Asks the server which WeChat account is bound when the page opens; only cash prizes use the
     * answer.
     */
    private void validateBind() {
        Map<String, String> stringMap = new HashMap<>();
        // These key names (userid, telephone) differ from the claim requests' userId and telphone.
        // Because they are part of the signed map, they must stay exactly as written.
        stringMap.put("userid", Constans.user.getId() + "");
        stringMap.put("telephone", Constans.user.getTelphone());
        stringMap.put("accounttype", "1");
        stringMap.put("fromModel", "1");
        long time = System.currentTimeMillis();
        stringMap.put("requestTimeStamp", time + "");
        String signature2 = "";
        try {
            signature2 = Md5Util.getSignature(stringMap, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The numeric and string constants passed here are sent as they are and are not part of
        // the signed map.
        news2Money.validateBind(Constans.user.getId(), Constans.user.getTelphone(), 1, "1", time, 503, "kkmz", signature2).enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ValidateBindResult result = response.body();
                    switch (result.getCode()) {
                        case 0:
                            //绑定状态正常

                            String id = bean.getGiftId();
                            if (id.equals("9") || id.equals("10") || id.equals("11") || id.equals("14")) {
                                // A non-empty avatar url stored here is what lets a later tap on
                                // the claim button skip authorization.
                                iconurl = result.getResult().getIconUrl();
                                Glide.with(GoldPrizeDetailActivity.this).load(iconurl).apply(GlideUtil.cropCircleImage(GoldPrizeDetailActivity.this)).error(R.drawable.account_default_head).into(mPrizeBangdingWeixinHead);

                                mPrizeBangdingNum.setText(result.getResult().getScreenName());
                                // Clearing the compound drawables removes whatever icon the layout
                                // placed beside the account name once a bound account is shown.
                                mPrizeBangdingNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            break;
                        default:
                            // 1018 (account not authorized) shows no message
                            if (result.getCode() != 1018) {
                                ToastUtil.showToast(result.getDes());
                            }
                            break;
                    }
                    // The result is logged for every non-error response, whatever its code.
                    LogUtils.info(result.toString());
                } else {
                    ToastUtil.showToast("网络错误!");
                }
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                ToastUtil.showToast("网络异常!");

            }
        });
    }

    /**
     * 提现----1:钱
     */

    private void wechat2Cash() {
        // The progress dialog is shown first and dismissed in both callbacks, so it closes
        // whatever the outcome.
        dialog.show();
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("userid", Constans.user.getId() + "");
        stringMap.put("telephone", Constans.user.getTelphone());
        long time = System.currentTimeMillis();
        stringMap.put("requestTimeStamp", time + "");
        //1：钱
        stringMap.put("paystyle", "1");
        long recordID = bean.getRecordId();
        stringMap.put("recordId", recordID + "");
        stringMap.put("userorderno", bean.getUserorderno());
        stringMap.put("giftId", bean.getGiftId());
        String signature2 = "";
        try {
            // Signed with a different key from the one the coin, goods, binding and score requests
            // use, over the user, order, gift id and pay style fields.
            signature2 = Md5Util.getSignature(stringMap, "kkPaySign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The gift id is parsed to an int here, so this path relies on a numeric id; it is reached
        // only for ids 9, 10, 11 and 14.
        news2Money.cashMoney(Constans.user.getId(), Constans.user.getTelphone(), time, recordID, bean.getUserorderno(), Integer.parseInt(bean.getGiftId()), 1, signature2, 503, "kkmz").enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ValidateBindResult result = response.body();
                    LogUtils.info("提现:" + result.toString());
                    switch (result.getCode()) {
                        case 0:
                            //提现成功
                            bean.setLotterStatus("已领取");
                            // The pay time from the response becomes the time shown under step
                            // three once initState redraws.
                            bean.setPayTime(result.getResult().getPayTime());
                            ToastUtil.showToast("提现成功!");
                            initState(bean);

                            break;
                        // Codes other than 0 only show a toast and leave the status unchanged, so
                        // the button stays enabled for another try.
                        case 1017:
                            //提现异常
                            ToastUtil.showToast("提现失败!");
                            break;
                        case 1024:
                        case 1023:
                            //账户异常
                            ToastUtil.showToast("账户异常!");
                            break;
                        case 1018:
                            //账户未授权
                            ToastUtil.showToast("账户未授权!");
                            break;
                        default:
                            //账户异常，请联系客户服务
                            ToastUtil.showToast("账户异常,请联系客服!");
                            break;

                    }
                } else {
                    ToastUtil.showToast("网络异常,请稍后重试!");
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                dialog.dismiss();
                ToastUtil.showToast("网络错误!");
            }
        });
    }

    /**
     * Profile fields filled by authListener from the WeChat authorization data and then sent in
     * the bind request; iconurl is also set by validateBind.
     */
    private String openid = "";
    private String iconurl = "";
    private String screen_name = "";
    private String uid = "";
    private String accessToken = "";
    private String decrypt;
    private UMShareAPI mShareAPI;
    /**
     * Set to 1 when binding returns code 1019. While it is non-zero, the claim button cashes out
     * without authorizing again, and a tap on the account row authorizes again.
     */
    private int repeat = 0;
    /**
     * Receives the result of getPlatformInfo. When WeChat data carries an openid, it stores the
     * profile fields and posts the bind request, and a bind that returns code 0 goes straight on
     * to wechat2Cash.
     */
    UMAuthListenerImp authListener = new UMAuthListenerImp() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            super.onComplete(platform, action, data);

            // Only WeChat results are handled; results from any other platform are ignored without
            // a message.
            if (platform.toString().equals("WEIXIN")){
                // A missing or empty openid is treated as a failed authorization.
                if (data != null&&data.get("openid")!=null&&data.get("openid").length()!=0) {
                    GoldPrizeDetailActivity.this.openid = data.get("openid");
                    GoldPrizeDetailActivity.this.iconurl = data.get("iconurl");
                    GoldPrizeDetailActivity.this.screen_name = data.get("screen_name");
                    GoldPrizeDetailActivity.this.uid = data.get("uid");
                    GoldPrizeDetailActivity.this.accessToken = data.get("accessToken");

                    Map<String, String> map = new HashMap<>();
                    map.put("userid",""+Constans.user.getId());
                    map.put("telephone",Constans.user.getTelphone());
                    map.put("accounttype","1");
                    map.put("fromModel","1");
                    // The request carries this URI-encoded screen name, while the signed map keeps
                    // the raw one.
                    String encode = Uri.encode(screen_name);
                    map.put("screenname",screen_name);
                    map.put("iconurl",iconurl);
                    map.put("openid",openid);
                    map.put("token",accessToken);
                    long currentTimeStamp = System.currentTimeMillis();
                    map.put("requestTimeStamp",""+currentTimeStamp);
                    map.put("uid",uid);
                    String signature = "";
                    try {
                        signature = Md5Util.getSignature(map,"kkScoreSign#2024");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LogUtils.info(signature);
                    // bindWx returns a raw body, so its code field is read by parsing the JSON by
                    // hand.
                    Call<ResponseBody> call = news2Money.bindWx(Constans.user.getId(), encode, iconurl, openid, uid, accessToken, Constans.user.getTelphone(),
                            1, "1", currentTimeStamp, 503, "kkmz", signature);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                if (response.errorBody()==null) {
                                    try {
                                        String string = response.body().string();
                                        JSONObject jsonObject = new JSONObject(string);
                                        LogUtils.info(jsonObject.toString());
                                        int code = jsonObject.getInt("code");
                                        if (code==0){
                                            ToastUtil.showToast("绑定成功!");
                                            mPrizeBangdingNum.setText(screen_name);
                                            mPrizeBangdingNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                                            Glide.with(GoldPrizeDetailActivity.this).load(iconurl).apply(GlideUtil.cropCircleImage(GoldPrizeDetailActivity.this)).error(R.drawable.account_default_head).into(mPrizeBangdingWeixinHead);
                                            // Binding can start from either the claim button or
                                            // the account row; in both cases code 0 goes straight
                                            // on to cashing out.
                                            wechat2Cash();//去提现
                                        }else if (code==1020){
                                            ToastUtil.showToast("绑定失败,请重新绑定!");
                                        }else if (code==1019){
                                            ToastUtil.showToast("该微信号已绑定过其他账号!");
                                            repeat=1;
                                        }else {
                                            ToastUtil.showToast("网络错误!");
                                        }
                                    } catch (Exception e) {
                                        // Errors reading the body or parsing the JSON are only
                                        // printed, and the user sees no message.
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showToast("网络错误!");
                                }
                            } else {
                                ToastUtil.showToast("网络错误!");
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToastUtil.showToast("网络异常!");
                        }
                    });
                }else {
                    ToastUtil.showToast("授权失败!");
                }
            }
        }

    };
    /**
     * Created anew for each goods claim by initShareAction and null until the first one.
     */
    private ShareAction shareAction;
    /**
     * Handles the result of a share from the post-claim dialog. Every outcome dismisses the
     * dialog, and only a completed share asks the server for the score bonus.
     */
    private UMShareListenerImp umShareListener = new UMShareListenerImp() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            super.onResult(platform);
            if (mGet_prize != null) {
                mGet_prize.dismiss();
            }
            long currentTimeMillis = System.currentTimeMillis();
            Map<String, String> parma = new HashMap<>();
            parma.put("userId",""+Constans.user.getId());
            parma.put("telephone",Constans.user.getTelphone());
            // The score type and the timestamp key, spelled reqTimesTamp, are part of the signed
            // map, and the same values are passed to increateScore.
            parma.put("scoreType","1014");
            parma.put("reqTimesTamp",""+currentTimeMillis);
            parma.put("fromModel","1");
            String signature = "";
            try {
                signature = Md5Util.getSignature(parma, "kkScoreSign#2024");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Call<ScoreResultBean> call = news2Money.increateScore(Constans.user.getId(), Constans.user.getTelphone(),
                    "1014", currentTimeMillis, signature, "1",
                    "kkmz", OtherUtils.getVersionCode(GoldPrizeDetailActivity.this));
            OkhttpPost.getInstance().postRequest(call, new OkhttpPost.successResponse() {
                @Override
                public void success(Object o) {
                    ScoreResultBean scoreResultBean = (ScoreResultBean) o;
                    int code = scoreResultBean.getCode();
                    // Only code 1006 gets the 200-coin toast; any other code is just logged.
                    if (code==1006){
                        CustomToast.showToast(GoldPrizeDetailActivity.this,"\n恭喜\n获得了200金币!",R.drawable.cancle_toast);
                    }else {
                        LogUtils.info(code+"");
                    }
                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            super.onError(platform, t);
            // On a share error only the dialog is closed, and no score request is made.
            if (mGet_prize != null) {
                mGet_prize.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            super.onCancel(platform);
            // On cancellation only the dialog is closed; the prize stays at 发放中 whether or not the
            // user shares.
            if (mGet_prize != null) {
                mGet_prize.dismiss();
            }
        }
    };

}
