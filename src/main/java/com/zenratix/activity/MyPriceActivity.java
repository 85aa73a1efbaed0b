package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.BaseActivity;
import com.zenratix.kankan.R;

/**
 * 我的零钱: shows the three amounts MineFragment passes (currentotalProfit 当前零钱,
 * currentDayProfit 今日预计收益, userCurrentAccrue 累计收益) and leads to the withdrawal screen.
 */
public class MyPriceActivity extends BaseActivity implements View.OnClickListener {

    private TextView mMyPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypricelayout);
        StatusBarCompat.setStatusBarColor(this, 0xFFFA9504);
        mMyPrice = findViewById(R.id.my_price);
        TextView todayProfit = findViewById(R.id.today_profit);
        TextView myAllPrice = findViewById(R.id.my_all_price);
        findViewById(R.id.my_price_return).setOnClickListener(this);
        findViewById(R.id.go_draw_price).setOnClickListener(this);

        // MineFragment passes null while the amounts have not loaded yet.
        Intent intent = getIntent();
        mMyPrice.setText(orZero(intent.getStringExtra("currentotalProfit")));
        todayProfit.setText(orZero(intent.getStringExtra("currentDayProfit")));
        myAllPrice.setText(orZero(intent.getStringExtra("userCurrentAccrue")));
    }

    private String orZero(String price) {
        return price == null ? "0" : price;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_price_return:
                finish();
                break;
            case R.id.go_draw_price:
                // 去提现, with the amount shown as the balance, as the wallet screen does
                Bundle bundle = new Bundle();
                bundle.putString("totalScore", mMyPrice.getText().toString());
                nextActivity(GoldExchangeToWxActivity.class, false, bundle);
                break;
        }
    }
}
