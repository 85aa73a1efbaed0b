/*
 * Inflates the insurance home layout and uses ButterKnife to bind its divider line, radio group,
 * tab container and view pager to the annotated fields.
 */
package com.zenratix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenratix.base.MyActivity;
import com.zenratix.kankan.R;

/**
 * 安全保险主页
 */

public class InsureActivity extends MyActivity {


    @BindView(R.id.line)
    View line;
    @BindView(R.id.insure_radiogroup)
    RadioGroup insureRadiogroup;
    @BindView(R.id.insure_main_tabs)
    RelativeLayout insureMainTabs;
    @BindView(R.id.insure_viewpager)
    ViewPager insureViewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurelayout);
        // Binding runs after setContentView, so the four fields resolve against the inflated
        // layout.
        ButterKnife.bind(InsureActivity.this);

    }



}
