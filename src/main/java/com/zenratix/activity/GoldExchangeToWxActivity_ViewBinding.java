/*
 * Binds the views of an exchange screen's layout to fields of GoldExchangeToWxActivity and sends
 * clicks on ten of them to the activity's single onClick method. The constructor looks up each id
 * under a root view, checks its type, stores it on the activity and, for clickable ones, also
 * keeps it here with a listener attached. unbind undoes all of it exactly once: it clears the
 * activity's fields, then detaches every listener this class added. Calls must go constructor
 * first, then at most one unbind.
 */
package com.zenratix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratix.kankan.R;

public class GoldExchangeToWxActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; unbind sets it to null, and that null is how
     * a second unbind is detected.
     */
    private GoldExchangeToWxActivity target;

    /**
     * Each of these ten fields keeps one view that got a click listener, so unbind can remove that
     * listener later. They are not read anywhere else.
     */
    private View view7f090103;
    private View view7f0901fd;
    private View view7f0908b1;
    private View view7f0900c4;
    private View view7f090258;
    private View view7f09026b;
    private View view7f090254;
    private View view7f090267;
    private View view7f090252;
    private View view7f090269;

    /**
     * Uses the window's decor view as the search root. The layout must already be in place under
     * it, or the first required lookup throws.
     */
    public GoldExchangeToWxActivity_ViewBinding(GoldExchangeToWxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: an id missing under source, or a view of the wrong class, stops
     * binding with an IllegalStateException. Fields assigned before the failure keep their values.
     */
    public GoldExchangeToWxActivity_ViewBinding(final GoldExchangeToWxActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view has this id under source, and puts the description
        // string into the exception message.
        view = Utils.findRequiredView(source, R.id.card_return, "field 'mCardReturn' and method 'onClick'");
        // castView checks the view against TextView. If card_return were an ImageView in the
        // layout, this line would throw instead of failing later with a ClassCastException.
        target.mCardReturn = Utils.castView(view, R.id.card_return, "field 'mCardReturn'", TextView.class);
        view7f090103 = view;
        // The debouncing listener drops a second tap that arrives before the first click's reset
        // has run on the main thread, so a fast double tap reaches onClick once. The anonymous
        // class captures the final target parameter, not this.target, so it keeps a reference to
        // the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that only display data get a field on the activity but no listener, so nothing is
        // kept here for them.
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mMyGold = Utils.findRequiredViewAsType(source, R.id.my_gold, "field 'mMyGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exchange_record, "field 'mExchangeRecord' and method 'onClick'");
        target.mExchangeRecord = Utils.castView(view, R.id.exchange_record, "field 'mExchangeRecord'", Button.class);
        view7f0901fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.money2wx_button, "field 'mMoney2WxButton' and method 'onClick'");
        target.mMoney2WxButton = Utils.castView(view, R.id.money2wx_button, "field 'mMoney2WxButton'", Button.class);
        view7f0908b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mWxIcon = Utils.findRequiredViewAsType(source, R.id.wx_icon, "field 'mWxIcon'", ImageView.class);
        target.mExchangeTip = Utils.findRequiredViewAsType(source, R.id.exchange_tip, "field 'mExchangeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bind_wx, "field 'mBindWx' and method 'onClick'");
        target.mBindWx = Utils.castView(view, R.id.bind_wx, "field 'mBindWx'", TextView.class);
        view7f0900c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The six amount tiles all call the same onClick as the buttons above. The activity must
        // tell them apart by the id of v.
        view = Utils.findRequiredView(source, R.id.gold_one, "field 'mGoldOne' and method 'onClick'");
        target.mGoldOne = Utils.castView(view, R.id.gold_one, "field 'mGoldOne'", RelativeLayout.class);
        view7f090258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_two, "field 'mGoldTwo' and method 'onClick'");
        target.mGoldTwo = Utils.castView(view, R.id.gold_two, "field 'mGoldTwo'", RelativeLayout.class);
        view7f09026b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_five, "field 'mGoldFive' and method 'onClick'");
        target.mGoldFive = Utils.castView(view, R.id.gold_five, "field 'mGoldFive'", RelativeLayout.class);
        view7f090254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each id is looked up independently under source, so the order of these lookups does not
        // change which view a field gets.
        target.mGoldRg01 = Utils.findRequiredViewAsType(source, R.id.gold_rg_01, "field 'mGoldRg01'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.gold_ten, "field 'mGoldTen' and method 'onClick'");
        target.mGoldTen = Utils.castView(view, R.id.gold_ten, "field 'mGoldTen'", RelativeLayout.class);
        view7f090267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field mGoldFifteen receives the view with id gold_fifty, and below mGoldTwenty
        // receives gold_thirty. Code reading these fields gets those views, whatever the field
        // names say.
        view = Utils.findRequiredView(source, R.id.gold_fifty, "field 'mGoldFifteen' and method 'onClick'");
        target.mGoldFifteen = Utils.castView(view, R.id.gold_fifty, "field 'mGoldFifteen'", RelativeLayout.class);
        view7f090252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gold_thirty, "field 'mGoldTwenty' and method 'onClick'");
        target.mGoldTwenty = Utils.castView(view, R.id.gold_thirty, "field 'mGoldTwenty'", RelativeLayout.class);
        view7f090269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGoldRg02 = Utils.findRequiredViewAsType(source, R.id.gold_rg_02, "field 'mGoldRg02'", LinearLayout.class);
        // The tile images follow the same pairing as the tiles: mImageFifteen gets image_fifty and
        // mImageTwenty gets image_thirty.
        target.mImageOne = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'mImageOne'", ImageView.class);
        target.mImageTwo = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'mImageTwo'", ImageView.class);
        target.mImageFive = Utils.findRequiredViewAsType(source, R.id.image_five, "field 'mImageFive'", ImageView.class);
        target.mImageTen = Utils.findRequiredViewAsType(source, R.id.image_ten, "field 'mImageTen'", ImageView.class);
        target.mImageFifteen = Utils.findRequiredViewAsType(source, R.id.image_fifty, "field 'mImageFifteen'", ImageView.class);
        target.mImageTwenty = Utils.findRequiredViewAsType(source, R.id.image_thirty, "field 'mImageTwenty'", ImageView.class);
        // The remaining lookups are display-only views with no listeners, so unbind only needs to
        // null them on the activity.
        target.exchangeNote = Utils.findRequiredViewAsType(source, R.id.exchange_note, "field 'exchangeNote'", TextView.class);
        target.titleRe = Utils.findRequiredViewAsType(source, R.id.title_re, "field 'titleRe'", RelativeLayout.class);
        target.exchangeBgd = Utils.findRequiredViewAsType(source, R.id.exchange_bgd, "field 'exchangeBgd'", ImageView.class);
        target.myGoldTip = Utils.findRequiredViewAsType(source, R.id.my_gold_tip, "field 'myGoldTip'", TextView.class);
        target.exchangeStyle = Utils.findRequiredViewAsType(source, R.id.exchange_style, "field 'exchangeStyle'", TextView.class);
        target.exchangeStyleImage = Utils.findRequiredViewAsType(source, R.id.exchange_style_image, "field 'exchangeStyleImage'", ImageView.class);
        target.wxIconRe = Utils.findRequiredViewAsType(source, R.id.wx_icon_re, "field 'wxIconRe'", RelativeLayout.class);
        target.exchangeSplite = Utils.findRequiredViewAsType(source, R.id.exchange_splite, "field 'exchangeSplite'", ImageView.class);
        target.exchangeTipText = Utils.findRequiredViewAsType(source, R.id.exchange_tip_text, "field 'exchangeTipText'", TextView.class);
        target.goldOneTx = Utils.findRequiredViewAsType(source, R.id.gold_one_tx, "field 'goldOneTx'", TextView.class);
        target.firsrDraw = Utils.findRequiredViewAsType(source, R.id.firsr_draw, "field 'firsrDraw'", TextView.class);
        target.goldTwoTx = Utils.findRequiredViewAsType(source, R.id.gold_two_tx, "field 'goldTwoTx'", TextView.class);
        target.goldFiveTx = Utils.findRequiredViewAsType(source, R.id.gold_five_tx, "field 'goldFiveTx'", TextView.class);
        target.goldTenTx = Utils.findRequiredViewAsType(source, R.id.gold_ten_tx, "field 'goldTenTx'", TextView.class);
        target.goldThirtyTx = Utils.findRequiredViewAsType(source, R.id.gold_thirty_tx, "field 'goldThirtyTx'", TextView.class);
        target.goldFiftyTx = Utils.findRequiredViewAsType(source, R.id.gold_fifty_tx, "field 'goldFiftyTx'", TextView.class);
    }

    /**
     * Meant to run once, when the activity's views are no longer needed. Afterwards the activity's
     * bound fields are null, and any code that still reads them gets null.
     */
    @Override
    public void unbind() {
        GoldExchangeToWxActivity target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first means a failure partway through still leaves this binding
        // marked as cleared.
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree. The activity object
        // can then outlive its views without holding them.
        target.mCardReturn = null;
        target.mTitleName = null;
        target.mMyGold = null;
        target.mExchangeRecord = null;
        target.mMoney2WxButton = null;
        target.mWxIcon = null;
        target.mExchangeTip = null;
        target.mBindWx = null;
        target.mGoldOne = null;
        target.mGoldTwo = null;
        target.mGoldFive = null;
        target.mGoldRg01 = null;
        target.mGoldTen = null;
        target.mGoldFifteen = null;
        target.mGoldTwenty = null;
        target.mGoldRg02 = null;
        target.mImageOne = null;
        target.mImageTwo = null;
        target.mImageFive = null;
        target.mImageTen = null;
        target.mImageFifteen = null;
        target.mImageTwenty = null;
        target.exchangeNote = null;
        target.titleRe = null;
        target.exchangeBgd = null;
        target.myGoldTip = null;
        target.exchangeStyle = null;
        target.exchangeStyleImage = null;
        target.wxIconRe = null;
        target.exchangeSplite = null;
        target.exchangeTipText = null;
        target.goldOneTx = null;
        target.firsrDraw = null;
        target.goldTwoTx = null;
        target.goldFiveTx = null;
        target.goldTenTx = null;
        target.goldThirtyTx = null;
        target.goldFiftyTx = null;

        // Removing the listeners is what cuts the link from each view back to the activity, since
        // every listener captured target. It also stops late clicks from reaching onClick after
        // unbind. The local fields are nulled too, so this object holds no views either.
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f0908b1.setOnClickListener(null);
        view7f0908b1 = null;
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
        view7f090258.setOnClickListener(null);
        view7f090258 = null;
        view7f09026b.setOnClickListener(null);
        view7f09026b = null;
        view7f090254.setOnClickListener(null);
        view7f090254 = null;
        view7f090267.setOnClickListener(null);
        view7f090267 = null;
        view7f090252.setOnClickListener(null);
        view7f090252 = null;
        view7f090269.setOnClickListener(null);
        view7f090269 = null;
    }
}
