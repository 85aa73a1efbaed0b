/*
 * Shows a list as a popup menu that writes the chosen item's text into a given TextView. The
 * constructor inflates the layout and sizes the PopupWindow once; show() attaches a fresh adapter
 * and displays the popup centered on the screen. Choosing an item, or releasing a touch above the
 * menu area, dismisses the popup. The list and target TextView are held for the object's lifetime,
 * so the list that exists when show() runs is the one that is displayed.
 */
package com.zenratix.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenratix.adapter.MenuAdapter;
import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class LeftMenu implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {
    private View.OnClickListener clickListener;
    private Activity mContext;
    private List list;
    private final ListView menu_lv;
    private TextView edt;
    private final LinearLayout menu_ll;
    private final TextView leftmenu_title;
    private View mMenuView;
    private PopupWindow popupWindow;

    public LeftMenu(Activity context, List list, TextView edt, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.list = list;
        this.edt = edt;
        mMenuView = inflater.inflate(R.layout.leftmenu_activity, null);
        menu_lv = mMenuView.findViewById(R.id.menu_lv);
        menu_lv.setVerticalScrollBarEnabled(false);
        menu_ll = mMenuView.findViewById(R.id.menu_ll);
        leftmenu_title = mMenuView.findViewById(R.id.leftmenu_title);
        leftmenu_title.setText(title);
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        popupWindow = new PopupWindow(mMenuView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        WindowManager wm = mContext.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Integer division happens before the multiply: a 1080-pixel width gives 1080/5*3 = 648,
        // and 1081 also gives 648.
        popupWindow.setWidth(width / 5 * 3);
        popupWindow.setHeight(height / 2);
        mMenuView.setOnTouchListener(this);
    }

    public void show() {
        // Skips showing on a finishing or destroyed activity, where showing a window would fail.
        if(mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            final View layout = LayoutInflater.from(mContext).inflate(R.layout.powpu_container, menu_ll, false);
            layout.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
            layout.getBackground().setAlpha(0);
            popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            // A new adapter is built on every show(), so changes made to the list between shows
            // are picked up.
            MenuAdapter adapter = new MenuAdapter(list, mContext);
            menu_lv.setAdapter(adapter);
            if (list.size() > 100) {
                menu_lv.setSelection(0);
            }
            menu_lv.setOnItemClickListener(this);
        }
    }

    @ClickStatiscs
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger lift (ACTION_UP) above the top of menu_ll dismisses the popup; returning
        // true consumes every touch on the root view.
        int top = mMenuView.findViewById(R.id.menu_ll).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popupWindow.dismiss();
            }
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Writes the item's toString(), so the list elements must give readable text.
        edt.setText(list.get(position).toString());
        popupWindow.dismiss();
    }
}
