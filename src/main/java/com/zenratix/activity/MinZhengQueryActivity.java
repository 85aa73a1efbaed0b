/*
 * Shows a menu screen whose three rows each open a different destination, plus a return control
 * that closes it. onCreate sets the layout, colors the status bar and binds the views; clicks then
 * reach onViewClicked, which picks the action by view id.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.MyActivity;
import com.zenratix.kankan.R;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.statistics.ClickStatiscs;

public class MinZhengQueryActivity extends MyActivity {


    @BindView(R.id.minzheng_return)
    TextView minzhengReturn;
    @BindView(R.id.minzhengtitle)
    RelativeLayout minzhengtitle;
    @BindView(R.id.left_yinghao)
    ImageView leftYinghao;
    @BindView(R.id.renzhengmiaoshutext)
    TextView renzhengmiaoshutext;
    @BindView(R.id.right_yinghao)
    ImageView rightYinghao;
    @BindView(R.id.record_text)
    TextView recordText;
    @BindView(R.id.record_layout)
    RelativeLayout recordLayout;
    @BindView(R.id.jintie_layout)
    RelativeLayout jintieLayout;
    @BindView(R.id.left_yinghao2)
    ImageView leftYinghao2;
    @BindView(R.id.right_yinghao2)
    ImageView rightYinghao2;
    @BindView(R.id.jintiemiaoshutext)
    TextView jintiemiaoshutext;
    @BindView(R.id.jintie_text)
    TextView jintieText;
    @BindView(R.id.left_yinghao1)
    ImageView leftYinghao1;
    @BindView(R.id.right_yinghao1)
    ImageView rightYinghao1;
    @BindView(R.id.shenbaotext)
    TextView shenbaotext;
    @BindView(R.id.shenbaomiaoshutext)
    TextView shenbaomiaoshutext;
    @BindView(R.id.shenbaolayout)
    RelativeLayout shenbaolayout;

    @ClickStatiscs
    @OnClick({R.id.minzheng_return, R.id.record_layout, R.id.jintie_layout,R.id.shenbaolayout})
    public void onViewClicked(View view) {
        // One handler serves all four ids: record_layout opens CivilAffairsQuery, jintie_layout
        // goes through AppRouter, shenbaolayout opens ShenBaoActivity and the return control
        // finishes the screen.
        switch (view.getId()) {
            case R.id.minzheng_return:
                finish();
                break;
            case R.id.record_layout:

                Intent intent = new Intent(this, CivilAffairsQuery.class);
                startActivity(intent);
                break;
            case R.id.jintie_layout:
                // The destination comes from AppRouter's handling of this route key string, not
                // from a class named here.
                AppRouter.routerJump(this, "津贴查询");
                break;
            case R.id.shenbaolayout:
                Intent intent_shenbao = new Intent(this, ShenBaoActivity.class);
                startActivity(intent_shenbao);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minzhenglayout);
        // Runs after setContentView; binding comes last because it looks up views in the layout
        // set above.
        StatusBarCompat.setStatusBarColor(this, 0xFF086CD6);
        ButterKnife.bind(this);
    }
}
