/*
 * Shows a bottom-anchored, full-width dialog holding a custom keyboard view that is handed to the
 * given KeyBoardEditText, with a close label that dismisses it. Each call to show builds a fresh
 * Dialog. dismiss closes the most recently built one if it is showing.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenratix.custom.MykeyBoardView;
import com.zenratix.kankan.R;

public class KeyBoardDialog {

    private Context          context;
    private KeyBoardEditText mKeyBoardEditText;
    private Dialog           mDialog;


    public KeyBoardDialog(Context context, KeyBoardEditText mKeyBoardEditText) {
        this.context = context;
        this.mKeyBoardEditText = mKeyBoardEditText;

    }


    public void show() {
        mDialog = new Dialog(context, R.style.readnews_dialog_orders);
        View view = LayoutInflater.from(context).inflate
                (R.layout.key_board_dialog_view1, null, false);

        MykeyBoardView dialog_keyboard = (MykeyBoardView) view.findViewById(R.id.dialog_keyboard);
        // Hands this dialog's keyboard view to the edit text before the dialog is shown.
        mKeyBoardEditText.setKeyboardType(dialog_keyboard, true);
        TextView close_keyboard = (TextView) view.findViewById(R.id.close_keyboard);
        close_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
        mDialog.setContentView(view);
        mDialog.show();
        // Window placement and size are adjusted after show() on the window the dialog now uses.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams =
                mDialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the full screen width, and the height of the
        // keyboard layout.
        layoutParams.width = -1;
        layoutParams.height = -2;
        mDialog.getWindow().setAttributes(layoutParams);
        // FLAG_SECURE keeps the keyboard window out of screenshots and non-secure displays.
        mDialog.getWindow().setFlags
                ( WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void dismiss() {
        // Does nothing if show was never called or the dialog is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
