/*
 * A bottom-anchored picker with photo album, take photo and cancel buttons that forwards a
 * caller-supplied position to OnClickBtnListener. onCreate binds the buttons and pins the window
 * to the bottom with a slide animation. A pre-draw listener keeps it full width and content
 * height. Use show(int) so the position is stored; plain show() leaves the -9999 default, which is
 * then what the listener receives. Every button dismisses the dialog before any callback runs.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class Dialog_Select_Head_List extends Dialog {
    private OnClickBtnListener my_listener;
    private Context context;
    private LinearLayout dialog_layout;
    private DisplayMetrics metrics;
    private WindowManager wm;
    private ViewTreeObserver vto;
    private Window dialogWindow;
    /**
     * -9999 is the value reported when no position was passed through show(int).
     */
    public int position = -9999;

    public Dialog_Select_Head_List(Context context, OnClickBtnListener listener) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.my_listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_head_list);
        ButterKnife.bind(this);
        // The window is cached so the gravity and animation below apply to this dialog's own
        // window.
        dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处设置dialog显示的位置为底部
        // The animation style must be set before the window is shown for its enter animation to
        // play.
        dialogWindow.setWindowAnimations(R.style.AnimBottom);// 添加动画 即从底部弹出
        initDialogHeight();
    }

    void initDialogHeight() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.select_head_dialog);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Applying them on each pre-draw keeps
                // the sheet edge to edge whatever the theme sets.
                getWindow().setLayout(-1, -2);
                return true;
            }
        });

    }

    @ClickStatiscs
    @OnClick({R.id.photo_album, R.id.take_photo, R.id.cancel_select_head})
    public void onClick(View v) {
        // Cancel only dismisses. The other two buttons also need a non-null listener, since it is
        // called without a check.
        switch (v.getId()) {
            case R.id.photo_album:
                dismiss();
                my_listener.photoAlbum(position);
                break;
            case R.id.take_photo:
                dismiss();
                my_listener.takePhoto(position);
                break;
            case R.id.cancel_select_head:
                dismiss();
                break;
            default:
                break;

        }
    }

    public interface OnClickBtnListener {
        void takePhoto(int position); // 拍照

        void photoAlbum(int position); // 相册
    }

    /**
     * position is assigned after show() returns. onCreate does not read it and taps come later, so
     * a click always sees the new value.
     */
    public void show(int position) {
        show();
        this.position = position;
    }
}
