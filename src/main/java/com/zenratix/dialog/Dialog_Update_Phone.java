/*
 * Shows a phone-number change dialog whose window is 80% of the display width. The confirm button
 * passes the trimmed new number to the caller's listener only after it passes
 * OtherTools.isChinaPhoneLegal and differs from the current number given to the constructor.
 * onCreate inflates the layout, binds views through ButterKnife, which sends both button clicks to
 * onClick, and then installs the sizing listener. Either button dismisses the dialog before it
 * calls back.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.OtherTools;

public class Dialog_Update_Phone extends Dialog {

	private Context context;
	private OnClickBtnListener my_listener;


	@BindView(R.id.sure_up_phone)
	TextView surePhone;

	@BindView(R.id.cancel_up_phone)
	TextView cancelPhone;

	@BindView(R.id.update_edittext)
	EditText updateEdit;

	private ViewTreeObserver vto;
	private DisplayMetrics metrics;
	private LinearLayout dialog_layout;
	private WindowManager wm;

	private String nowPhone;

	/**
	 * Callback for the two buttons: yes receives the trimmed text that passed both checks, and no
	 * is called on cancel.
	 */
	public interface OnClickBtnListener {
		/**
		 * 按钮点击方法
		 */
		public void yes(String editText);
		public void no();
	}

	public Dialog_Update_Phone(Context context, OnClickBtnListener my_listener,String nowPhone) {
		super(context, R.style.dialog_orders);
		this.context = context;
		this.my_listener = my_listener;
		this.nowPhone=nowPhone;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update_phone);
		ButterKnife.bind(this);
		// An empty BitmapDrawable gives the window a background that draws nothing, so only the
		// layout's own background shows.
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		initDialogHeight();
	}

	void initDialogHeight() {
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		dialog_layout = (LinearLayout) findViewById(R.id.update_phone_dialog);
		vto = dialog_layout.getViewTreeObserver();
		// The listener is never removed, so it resizes the window on every pre-draw pass; a 1080
		// px wide display gives an 864 px window, and returning true lets the frame draw.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			// 调用此方法时布局已经被初始化，可以获得宽高
			@Override
			public boolean onPreDraw() {
				getWindow().setLayout((int) (metrics.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
				return true;
			}
		});
	}

	@OnClick({R.id.sure_up_phone, R.id.cancel_up_phone})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sure_up_phone:
				// An invalid number returns silently and leaves the dialog open; nowPhone must be
				// non-null for the equality check below.
				if (!OtherTools.isChinaPhoneLegal(updateEdit.getText().toString().trim())){
					return;
				}
				if (nowPhone.equals(updateEdit.getText().toString().trim())) {
					OtherTools.shortToast("输入的号码与原号码一致!");
					return;
				}
                // Because the dialog is dismissed first, the listener runs after it has closed.
                dismiss();
                my_listener.yes(updateEdit.getText().toString().trim());
				break;
			case R.id.cancel_up_phone:
				dismiss();
				my_listener.no();
				break;
		}
	}

}
