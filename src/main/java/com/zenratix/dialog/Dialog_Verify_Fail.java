/*
 * Shows a verification-failure dialog with three actions: resubmit, view a tutorial web page and
 * request manual review. The resubmit and manual-review buttons dismiss the dialog and call the
 * matching listener method. The underlined tutorial text opens a web view and leaves the dialog
 * open. Each action logs an event through CensusUtils, and every dismiss logs a close event.
 */
package com.zenratix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.OtherActivityUtil;

public class Dialog_Verify_Fail extends Dialog {

	private Context mContext;
	private OnClickBtnListener my_listener;

	@BindView(R.id.verify_fail_txt)
	TextView mVerifyFailTxt;

	public interface OnClickBtnListener {
		/**
		 * 重新审核
		 */
		void audit();
		/**
		 * 人工审核
		 */
		void set();
	}

	public Dialog_Verify_Fail(Context mContext, OnClickBtnListener my_listener) {
		super(mContext, R.style.dialog_orders);
		this.my_listener = my_listener;
		this.mContext = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_verify_fail);
		ButterKnife.bind(this);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		// setFlags replaces all of the paint's flags, so after this call only UNDERLINE_TEXT_FLAG
		// is set.
		mVerifyFailTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
	}

	@OnClick({R.id.verify_fail_btn, R.id.verify_fail_txt,R.id.manual_audit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.verify_fail_btn://重新提交
				// dismiss also logs the close event, so this click records close and then redo;
				// the manual-review case below does the same.
				dismiss();
				my_listener.audit();
				CensusUtils.eventGs("AuthSb_fail_redo");//授权失败--重做
				break;
			case R.id.verify_fail_txt://查看教程
				OtherActivityUtil.toNormalWebview(mContext,"教学视频","http://media.example/appH5/Mp4/kksbVideo.html");
				CensusUtils.eventGs("AuthSb_fail_course");//授权失败--查看教程
				break;
			case R.id.manual_audit:
				dismiss();
				my_listener.set();
				CensusUtils.eventGs("AuthSb_fail_render");//授权失败--人工审核
				break;

		}
	}

	@Override
	public void show() {
		// The dialog shows only when the context is an Activity that is not finishing; any other
		// context type skips super.show entirely.
		if (mContext instanceof Activity){
			// 页面已结束时不显示
			if (((Activity) mContext).isFinishing()) {
				return;
			}
			super.show();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		CensusUtils.eventGs("AuthSb_fail_close");//授权失败--关闭
	}
}
