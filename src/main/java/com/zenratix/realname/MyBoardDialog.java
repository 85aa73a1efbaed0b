package com.zenratix.realname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenratix.custom.MykeyBoardView;
import com.zenratix.dialog.KeyBoardEditText;
import com.zenratix.kankan.R;

/**
 * 身份证号输入键盘: the number keyboard for the real-name ID field, pinned to the bottom of the screen.
 * Unlike dialog.KeyBoardDialog it is one dialog for the screen, so repeated show() calls (focus and
 * tap) open it once and isShowing() tells whether it is up.
 */
public class MyBoardDialog extends Dialog {

    private KeyBoardEditText mKeyBoardEditText;

    public MyBoardDialog(Activity activity, KeyBoardEditText mKeyBoardEditText) {
        super(activity, R.style.readnews_dialog_orders);
        this.mKeyBoardEditText = mKeyBoardEditText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_board_dialog_view);
        MykeyBoardView dialog_keyboard = findViewById(R.id.dialog_keyboard);
        mKeyBoardEditText.setKeyboardType(dialog_keyboard, true);
        findViewById(R.id.close_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // kept out of screenshots like the real-name screen itself
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
