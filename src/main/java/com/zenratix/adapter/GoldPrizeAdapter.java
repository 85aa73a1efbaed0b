/*
 * Turns a list of prize records into RecyclerView rows. Each row is a card whose upper part shows
 * the prize kind, amount and label, and whose lower part shows detail text, a time or validity
 * string, a status line and a status icon. onCreateViewHolder inflates the row, and the ViewHolder
 * looks up its views once. onBindViewHolder then attaches a click listener, fills the upper part
 * from a switch on the record's gift id and fills the lower part from an if-chain on its status
 * string. Binding, counting and clicking share one list reference and one listener field, each
 * read at the moment it is used, so setOnItemClickListener can be called before or after rows are
 * bound.
 */
package com.zenratix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.ScorePrizeBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;

/**
 * Binds each ScorePrizeBean.ResultBean to one gold_prize_item row. giftId picks the labels, amount
 * and size of the upper card, and lotterStatus picks the backgrounds, status text and status icon.
 */
public class GoldPrizeAdapter extends RecyclerView.Adapter<GoldPrizeAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Rows map one-to-one to indices of this list. getItemCount reports its size, bind reads the
     * element at the row's position, and the click handler reads that element again when the row
     * is tapped.
     */
    private ArrayList<ScorePrizeBean.ResultBean> list;
    /**
     * Stays null until setOnItemClickListener is called, and every row's click handler reads this
     * single field.
     */
    private onItemClickListener onItemClickListener;

    /**
     * Callers receive both the adapter position and the record at that position, so they can
     * resolve a tap without keeping their own copy of the list.
     */
    public interface onItemClickListener {
        void onItemClick(int position, ScorePrizeBean.ResultBean resultBean);
    }

    /**
     * The adapter keeps the caller's list reference rather than a copy, so later changes to that
     * list show up only after the caller notifies the adapter.
     */
    public GoldPrizeAdapter(Activity activity, ArrayList list) {
        // Kept for the adapter's lifetime alongside the list.
        this.activity = activity;
        // The parameter is a raw ArrayList, so its element type is not checked here. An element
        // that is not a ResultBean fails with ClassCastException only when bind assigns it to a
        // ResultBean variable.
        this.list = list;

    }

    /**
     * Every row uses the same layout, so viewType is ignored and RecyclerView pools all holders
     * together. Any holder can therefore be rebound to any record.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params from the XML while
        // leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gold_prize_item, parent, false);
        // All findViewById lookups happen in this constructor, once per inflated row.
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Binding runs in three stages: the click listener, the gift-id switch for the upper card,
     * then the status chain for the lower card. Because holders are recycled, any view a stage
     * does not write keeps the value from the record the holder showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A new listener is set on every bind and replaces the one left on a recycled row. The
        // click target therefore always belongs to the item bound most recently.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after binding still receives
                // clicks. While it is null, clicks do nothing.
                if (onItemClickListener != null){
                    // position is the value captured when this row was bound, and the item is
                    // looked up again from the list at click time.
                    onItemClickListener.onItemClick(position, list.get(position));
                }

            }
        });


        // This guard runs after the click listener is attached, so even an early return leaves the
        // row clickable.
        if (list == null || list.size() == 0) {
            // Nothing below runs, so the row keeps every text, size, background and visibility
            // from its previous bind.
            return;
        }
        // The record is fetched once here, and both the switch and the status chain use it.
        ScorePrizeBean.ResultBean resultBean = list.get(position);

        // A switch on a String calls hashCode on it, so a null giftId throws NullPointerException
        // at the switch. Each record therefore needs a non-null id.
        String giftId = resultBean.getGiftId();
        // Shown in prize_detail_time for every status, then replaced by validityData in the three
        // pending branches.
        String createTime = resultBean.getCreateTime();

        // Read for every record but shown only by the pending branches of the status chain.
        String validityData = resultBean.getValidityData();//奖品有效期
        // giftId is matched as an exact string, e.g. "9" and not "09". An id with no case goes to
        // default, which changes none of the card views.
        switch (giftId) {
            // Cash red-packet cases ("9", "10", "11", "14") show prize_danwei next to the amount.
            // Other cases hide it.
            case "9":
                // The style label above the amount names the prize category. The red-packet cases
                // all use the same label and differ only in amount and detail text.
                holder.prize_style_text.setText("红包");
                // Fixed amounts use text size 45. For example, "10" here fits at 45, while the
                // wider word "免费" in later cases drops to 36–38.
                holder.prize_number.setText("10");
                holder.prize_number.setTextSize(45);
                // Visibility is set in every case, not only where it changes, because a recycled
                // row may have last shown a coin prize with the unit hidden.
                holder.prize_danwei.setVisibility(View.VISIBLE);
                holder.prize_gold_or_hongbao.setText("微信红包");
                holder.prize_detail_text.setText("10元微信红包");
                break;
            case "10":
                holder.prize_style_text.setText("红包");
                holder.prize_number.setText("3");
                holder.prize_number.setTextSize(45);
                holder.prize_danwei.setVisibility(View.VISIBLE);
                holder.prize_gold_or_hongbao.setText("微信红包");
                holder.prize_detail_text.setText("3元微信红包");
                break;
            case "11":
                holder.prize_style_text.setText("红包");
                holder.prize_number.setText("2");
                holder.prize_number.setTextSize(45);
                holder.prize_danwei.setVisibility(View.VISIBLE);
                holder.prize_gold_or_hongbao.setText("微信红包");
                holder.prize_detail_text.setText("2元微信红包");
                break;
            case "12":
                // Coin prizes use their own category and lower label, "金币" and "金币奖励", instead of
                // the red-packet ones.
                holder.prize_style_text.setText("金币");
                holder.prize_number.setText("388");
                holder.prize_number.setTextSize(45);
                // Coin prizes hide the unit view, and the detail text "388金币" carries the unit
                // instead.
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("金币奖励");
                holder.prize_detail_text.setText("388金币");
                break;
            case "13":
                holder.prize_style_text.setText("金币");
                holder.prize_number.setText("588");
                holder.prize_number.setTextSize(45);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("金币奖励");
                holder.prize_detail_text.setText("588金币");
                break;
            case "14":
                holder.prize_style_text.setText("红包");
                holder.prize_number.setText("5");
                holder.prize_number.setTextSize(45);
                holder.prize_danwei.setVisibility(View.VISIBLE);
                holder.prize_gold_or_hongbao.setText("微信红包");
                // Unlike the other three fixed red packets, whose detail reads the amount followed
                // by "元微信红包", this detail line does not repeat the amount.
                holder.prize_detail_text.setText("一斤鸡蛋钱");
                break;
            // Text size is set before the text in this case. Since each setter applies
            // independently, the order does not change the result.
            case "17":
                holder.prize_style_text.setText("优惠券");
                holder.prize_number.setTextSize(38);
                holder.prize_number.setText("免费");
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("老料燕窝券");
                holder.prize_detail_text.setText("免费领\"老料燕窝\"");

                break;
            case "18":
                holder.prize_style_text.setText("保险");
                // Insurance keeps the amount 30 at size 45 but hides the unit view, and the detail
                // text supplies the "元" and the term.
                holder.prize_number.setTextSize(45);
                holder.prize_number.setText("30");
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("农村家财险");
                holder.prize_detail_text.setText("30元农村家财险(全年)");
                break;
            case "21":
                // This coupon shows its value "50" at size 45. Case "17", with the same label
                // "老料燕窝券", shows "免费" at 38, so only the detail line tells the two apart.
                holder.prize_style_text.setText("优惠券");
                holder.prize_number.setText("50");
                holder.prize_number.setTextSize(45);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("老料燕窝券");
                holder.prize_detail_text.setText("50元抵扣券\"老料燕窝\"");
                break;
            // The amount here is whatever getRandomMoney returns, not a fixed number. Size 40
            // leaves room for a value longer than the one- or two-digit fixed amounts.
            case "22":
                holder.prize_style_text.setText("红包");
                // prize_danwei is hidden because the unit is already carried by the "现金红包(元)"
                // label.
                holder.prize_number.setText(resultBean.getRandomMoney());
                holder.prize_number.setTextSize(40);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("现金红包(元)");
                holder.prize_detail_text.setText("随机现金红包");
                break;
            case "24":
                // The free physical prizes from "24" to "42" share one pattern: label "奖品", amount
                // "免费" at size 38, unit hidden. Only the two lower labels change.
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("居家棉拖鞋");
                holder.prize_detail_text.setText("居家棉拖鞋一双");
                break;
            case "25":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("保温杯");
                holder.prize_detail_text.setText("保温杯一个");
                break;
            case "26":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("遥控玩具车");
                holder.prize_detail_text.setText("玩具遥控赛车一辆");
                break;
            case "27":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("迷你暖风机");
                holder.prize_detail_text.setText("迷你暖风机一个");
                break;
            case "28":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("医用口罩");
                holder.prize_detail_text.setText("医用口罩");
                break;
            case "29":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("抗病毒");
                holder.prize_detail_text.setText("抗病毒");
                break;
            case "30":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("消毒湿巾纸");
                holder.prize_detail_text.setText("消毒湿巾纸");
                break;
            case "34":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("桌面电风扇");
                holder.prize_detail_text.setText("桌面电风扇");
                break;
            case "35":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("家用脸盆");
                holder.prize_detail_text.setText("家用脸盆");
                break;
            case "36":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("家居凉拖鞋");
                holder.prize_detail_text.setText("家居凉拖鞋");
                break;
            case "37":
                // Same layout as the free prizes around it, with only the category label changed.
                holder.prize_style_text.setText("大礼包");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("创业大礼包");
                holder.prize_detail_text.setText("创业大礼包");
                break;
            case "38":
                holder.prize_style_text.setText("优惠券");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("现金抵扣券");
                holder.prize_detail_text.setText("现金抵扣券");
                break;
            case "39":
            case "40":
                // Both ids fall through to this one block. The check picks the style label, and
                // every other view is set the same way for both ids.
                if (giftId.equals("39")){
                    holder.prize_style_text.setText("意外险");
                }else if (giftId.equals("40")){
                    holder.prize_style_text.setText("重疾险");
                }else {
                    holder.prize_style_text.setText("大礼包");
                }


                // Both ids share the free amount and the "健康大礼包" labels.
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("健康大礼包");
                holder.prize_detail_text.setText("健康大礼包");
                break;
            case "41":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("功夫茶具");
                holder.prize_detail_text.setText("功夫茶具");
                break;
            case "42":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("按摩棒");
                holder.prize_detail_text.setText("按摩棒");
                break;
            // The four-digit amount "1000" uses size 36, which is smaller than the 45 used for the
            // one- to three-digit amounts above.
            case "43":
                holder.prize_style_text.setText("优惠券");
                holder.prize_number.setText("1000");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("现金抵扣券");
                holder.prize_detail_text.setText("小狗吸尘器抵扣券");
                break;
            case "44":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(38);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("迷你加湿器");
                holder.prize_detail_text.setText("迷你加湿器");
                break;
            case "45":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                // Size 37 here sits between the 38 of the earlier free prizes and the 36 used from
                // "51" onward, although the text is the same "免费".
                holder.prize_number.setTextSize(37);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("黑金色剃须刀");
                holder.prize_detail_text.setText("黑金色剃须刀");
                break;
            case "46":
                // Checkup vouchers show their value at size 45 with the unit view hidden, and the
                // detail line adds the "元" and who the voucher covers.
                holder.prize_style_text.setText("体检券");
                holder.prize_number.setText("299");
                holder.prize_number.setTextSize(45);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("体检券");
                holder.prize_detail_text.setText("299元单人体检券");
                break;
            case "47":
                holder.prize_style_text.setText("体检券");
                holder.prize_number.setText("598");
                holder.prize_number.setTextSize(45);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("体检券");
                holder.prize_detail_text.setText("598元父母双人体检券");
                break;
            case "51":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                // From this case on, free prizes shrink "免费" to size 36, the same size as the
                // four-digit amount in case "43".
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("USB电子秤");
                holder.prize_detail_text.setText("USB电子秤");
                break;
            case "52":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("雨伞");
                holder.prize_detail_text.setText("自动折叠晴雨伞");
                break;
            case "53":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("灭蚊灯");
                holder.prize_detail_text.setText("灭蚊灯");
                break;
            case "54":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("手机");
                holder.prize_detail_text.setText("华为Mate40");
                break;
            case "58":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("风扇");
                holder.prize_detail_text.setText("手持风扇");
                break;
            case "59":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("抽纸");
                holder.prize_detail_text.setText("品质抽纸");
                break;
            case "60":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("水壶");
                holder.prize_detail_text.setText("饮茶水壶");
                break;
            case "62":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("橘子");
                holder.prize_detail_text.setText("橘子");
                break;
            case "63":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                // Several phone prizes share the label "手机" and differ only in the detail line.
                holder.prize_gold_or_hongbao.setText("手机");
                holder.prize_detail_text.setText("红米9A");
                break;
            case "64":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("凉席");
                holder.prize_detail_text.setText("夏日凉席");
                break;
            case "65":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("手机");
                holder.prize_detail_text.setText("vivo X60 pro");
                break;
            case "66":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("话费券");
                // The amount view shows "免费" even though the detail line names a 4.5 yuan value,
                // so the number on the card is not this prize's value.
                holder.prize_detail_text.setText("4.5元话费券");
                break;
            case "67":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                // Shares the lower label "体检券" with cases "46" and "47" but shows "免费" rather than
                // a value, under the style label "奖品".
                holder.prize_gold_or_hongbao.setText("体检券");
                holder.prize_detail_text.setText("孝心体检券");
                break;
            case "69":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("枸杞");
                holder.prize_detail_text.setText("养生枸杞");
                break;
            case "70":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("空调被");
                holder.prize_detail_text.setText("空调被");
                break;
            case "71":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("洗衣机");
                holder.prize_detail_text.setText("洗衣机");
                break;
            case "72":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("拖把");
                holder.prize_detail_text.setText("免洗拖把");
                break;
            case "74":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("吹风机");
                holder.prize_detail_text.setText("吹风机");
                break;
            case "75":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("置物架");
                holder.prize_detail_text.setText("厨房置物架");
                break;
            case "76":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                // Both strings end with a space, which is drawn as part of the text and counts
                // toward its width.
                holder.prize_gold_or_hongbao.setText("插板 ");
                holder.prize_detail_text.setText("多功能插板 ");
                break;
            case "78":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("按摩器");
                holder.prize_detail_text.setText("颈椎按摩器");
                break;
            case "79":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("耳机");
                holder.prize_detail_text.setText("无线蓝牙耳机");
                break;
            case "80":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("水杯");
                holder.prize_detail_text.setText("冬季水杯");
                break;
            case "81":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("按摩椅");
                holder.prize_detail_text.setText("按摩椅");
                break;
            case "82":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("收纳箱");
                holder.prize_detail_text.setText("收纳箱");
                break;
            case "83":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("空气加湿器");
                holder.prize_detail_text.setText("空气加湿器");
                break;
            case "84":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                holder.prize_gold_or_hongbao.setText("洗菜篮");
                holder.prize_detail_text.setText("创意洗菜篮");
                break;
            case "85":
                holder.prize_style_text.setText("奖品");
                holder.prize_number.setText("免费");
                holder.prize_number.setTextSize(36);
                holder.prize_danwei.setVisibility(View.GONE);
                // This insurance prize uses the general "奖品" label, unlike "39" and "40", which
                // name the insurance type.
                holder.prize_gold_or_hongbao.setText("交通意外险");
                holder.prize_detail_text.setText("交通意外险");
                break;
            // An unknown id writes nothing, so on a recycled row the five upper-card views and
            // prize_detail_text keep the previous record's content.
            default:
                break;
        }
        // The status is matched against exact strings. A status that matches none of the five
        // branches leaves the backgrounds, status text and icons from whatever this row last
        // showed.
        String lotterStatus = resultBean.getLotterStatus();
        // This runs before the status chain so the two settled states keep it. For example, an
        // "已领取" record shows createTime here, while an "未领取" record has it overwritten with
        // validityData.
        holder.prize_detail_time.setText(createTime);//获奖时间String
        // Pending states ("未领取", "发放中", "领取失败") show prize_image_fafang and hide prize_image_time.
        // Each branch sets both visibilities so that a recycled row never shows both icons.
        if (lotterStatus.equals("未领取")) {
            // re01 is the upper card. Unclaimed and in-progress rows share this background, and
            // only a failed claim gets its own.
            holder.re01.setBackgroundResource(R.drawable.prize_not_received);
            // All three pending states use the detail background for the lower card, while the two
            // settled states switch to the undetail one.
            holder.re02.setBackgroundResource(R.drawable.gold_prize_detail_bkg);
            holder.prize_detail_time.setText(validityData);//有效期String
            // For this status the shown text is the status string itself.
            holder.prize_detail_count.setText("未领取");
            holder.prize_image_time.setVisibility(View.GONE);
            holder.prize_image_fafang.setVisibility(View.VISIBLE);
            // Each pending state puts its own drawable on the same icon view, so the icon alone
            // tells unclaimed, in-progress and failed apart.
            holder.prize_image_fafang.setBackgroundResource(R.drawable.prize_received_uning);
        } else if (lotterStatus.equals("发放中")) {
            // In-progress keeps the same backgrounds as unclaimed, and only the status text and
            // icon drawable change.
            holder.re01.setBackgroundResource(R.drawable.prize_not_received);
            holder.re02.setBackgroundResource(R.drawable.gold_prize_detail_bkg);
            holder.prize_detail_time.setText(validityData);//有效期String
            holder.prize_detail_count.setText("发放中");
            holder.prize_image_time.setVisibility(View.GONE);
            holder.prize_image_fafang.setVisibility(View.VISIBLE);
            holder.prize_image_fafang.setBackgroundResource(R.drawable.prize_received_ing);
        } else if (lotterStatus.equals("领取失败")) {
            // A failed claim swaps the upper card background, and it is the only pending state
            // that does.
            holder.re01.setBackgroundResource(R.drawable.prize_failed_received);
            holder.re02.setBackgroundResource(R.drawable.gold_prize_detail_bkg);
            holder.prize_detail_time.setText(validityData);//有效期String
            // The status line shows a text supplied with the record rather than a fixed string, so
            // its wording comes from the data.
            holder.prize_detail_count.setText(resultBean.getPayScreenName());
            holder.prize_image_time.setVisibility(View.GONE);
            holder.prize_image_fafang.setVisibility(View.VISIBLE);
            holder.prize_image_fafang.setBackgroundResource(R.drawable.prize_received_failed);
        } else if (lotterStatus.equals("已领取")) {
            // Claimed and expired rows share both card backgrounds and differ only in status text
            // and icon drawable.
            holder.re01.setBackgroundResource(R.drawable.prize_received);
            holder.re02.setBackgroundResource(R.drawable.gold_prize_undetail_bkg);
            // The shown text is not the status value: "已领取" displays as "发放成功".
            holder.prize_detail_count.setText("发放成功");
            holder.prize_image_fafang.setVisibility(View.GONE);
            // Settled states show the time icon and hide the distribution icon, the reverse of the
            // pending branches.
            holder.prize_image_time.setVisibility(View.VISIBLE);
            holder.prize_image_time.setBackgroundResource(R.drawable.prize_received_time);
        } else if (lotterStatus.equals("已过期")) {
            holder.re01.setBackgroundResource(R.drawable.prize_received);
            holder.re02.setBackgroundResource(R.drawable.gold_prize_undetail_bkg);
            // "已过期" displays as "奖品过期". prize_detail_time still holds createTime because this
            // branch does not replace it.
            holder.prize_detail_count.setText("奖品过期");
            holder.prize_image_fafang.setVisibility(View.GONE);
            holder.prize_image_time.setVisibility(View.VISIBLE);
            holder.prize_image_time.setBackgroundResource(R.drawable.prize_received_out_time);
        }


    }

    /**
     * The row count is the current size of the list held by the adapter, so every bound position
     * is inside that list at bind time.
     */
    @Override
    public int getItemCount() {
        // This calls size directly, so the list passed to the constructor must not be null. The
        // null check in onBindViewHolder does not guard this call.
        return list.size();
    }

    /**
     * Views are found once per inflated row and reused on every bind, so onBindViewHolder never
     * repeats these lookups. The ids must exist in gold_prize_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as itemView from the superclass.
         */
        View v;
        /**
         * Upper card container, whose background is set by the status chain.
         */
        RelativeLayout re01;
        /**
         * This TextView and the three after it form the upper card, which the gift-id switch
         * writes.
         */
        TextView prize_style_text;
        TextView prize_number;
        TextView prize_danwei;
        TextView prize_gold_or_hongbao;

        /**
         * Lower card container, whose background marks pending versus settled states.
         */
        RelativeLayout re02;
        TextView prize_detail_text;
        /**
         * Shows either createTime or validityData, depending on status.
         */
        TextView prize_detail_time;
        TextView prize_detail_count;
        /**
         * After a bind with a known status, only one of these two icons is visible.
         */
        ImageView prize_image_fafang;
        ImageView prize_image_time;
        TextView prize_detail_last;

        /**
         * Each cast assumes the view with that id has that class in gold_prize_item. A mismatch
         * throws ClassCastException when the holder is created.
         */
        public ViewHolder(View v) {
            super(v);
            this.v = v;
            re01 = (RelativeLayout) v.findViewById(R.id.re_01);
            prize_style_text = (TextView) v.findViewById(R.id.prize_style_text);
            prize_number = (TextView) v.findViewById(R.id.prize_number);
            prize_danwei = (TextView) v.findViewById(R.id.prize_danwei);
            prize_gold_or_hongbao = (TextView) v.findViewById(R.id.prize_gold_or_hongbao);
            re02 = (RelativeLayout) v.findViewById(R.id.re_02);
            prize_detail_text = (TextView) v.findViewById(R.id.prize_detail_text);
            prize_detail_time = (TextView) v.findViewById(R.id.prize_detail_time);
            prize_detail_count = (TextView) v.findViewById(R.id.prize_detail_count);
            prize_image_fafang = (ImageView) v.findViewById(R.id.prize_image_fafang);
            prize_image_time = (ImageView) v.findViewById(R.id.prize_image_time);
            prize_detail_last = (TextView) v.findViewById(R.id.prize_detail_last);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off the callback, because the click
     * handler checks for null before calling it.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        // One listener is held for the whole adapter and shared by every row.
        this.onItemClickListener = onItemClickListener;
    }
}
