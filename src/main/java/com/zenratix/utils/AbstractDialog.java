/*
 * Base dialog whose onCreate runs the subclass hook abstractSetContentView, then ButterKnife
 * binding, then initView. Binding must come after the content view exists. initDialogView sizes
 * the window either as a fraction of the screen or in fixed pixels, and applies that size before
 * each draw. show and dismiss act only when the context is an Activity that is not finishing.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenratix.kankan.R;

/**
 * Dialog方法封装
 */

public abstract class AbstractDialog extends Dialog {


    private Context context;
    /**
     * Target window size in pixels, written by initDialogView and read by the pre-draw listener.
     */
    private int mWidth;
    private int mHeight;
    private RelativeLayout dialog_layout;
    private ViewTreeObserver vto;

    public AbstractDialog(Context mContext, int style) {
        super(mContext, style);
        this.context = mContext;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        abstractSetContentView();
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Call after the content view is set: the layout must contain exit_account_dialog. With
     * isRatio true, with 0.8 on a 1080 px wide screen gives 864; with it false, Dwith and Dheight
     * are used as given.
     */
    protected void initDialogView (Context mContext, int gravity, boolean isRatio, float with, float height, int Dwith, int Dheight) {

        Window window = getWindow();
        window.setGravity(gravity);
        if (isRatio) {//如果是true就按照比例
            int screenWidth = ScreenUtil.getScreenWidth(mContext);
            int screenhHeight = ScreenUtil.getScreenHeight(mContext);

            mWidth = (int) (screenWidth * with);
            mHeight = (int) (screenhHeight * height);
        } else {
            mWidth = Dwith;
            mHeight = Dheight;
        }


        dialog_layout = (RelativeLayout)findViewById(R.id.exit_account_dialog);// 获得dialog的view
        vto =dialog_layout.getViewTreeObserver();//获取viewTreeObserver对象
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()//添加事件监听
        {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw of the layout, so the window size is reapplied each time;
                // returning true lets the draw go ahead.
                getWindow().setLayout(mWidth, mHeight);
                return true;
            }
        });
    }

    @Override
    public void show() {
        // A non-Activity context means the dialog is never shown.
        if (context instanceof Activity){
            if (!((Activity)context).isFinishing()){
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        if (context instanceof Activity){
            if (!((Activity)context).isFinishing()){
                super.dismiss();
            }
        }
    }


    protected abstract void abstractSetContentView();

    protected abstract void initView();

}
