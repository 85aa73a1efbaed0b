/*
 * Shows a titled list of area strings in a dialog and reports the tapped entry through
 * CallsListener. The constructor only stores its inputs: the title, the list, a TextView holding
 * the current choice, and the listener. onCreate inflates the layout, binds views and the
 * item-click handler through ButterKnife, fills the adapter from the same list, and installs a
 * pre-draw listener. That listener keeps the window at 80% of screen width and limits its height
 * to 70% of the usable screen height. Tapping the entry that matches the TextView's current text
 * reports an empty string instead of the entry, and every tap cancels the dialog.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.zenratix.adapter.ListAreaAdapter;
import com.zenratix.kankan.R;
import com.zenratix.utils.ScreenUtil;

import java.util.ArrayList;

public class Dialog_Select_Area_Only_Province extends Dialog {

    private android.content.Context context;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.listview)
    ListView listview;
    private String title;
    private Dialog_Select_Area_Only_Province.CallsListener listener;
    private TextView textView_2;
    private ArrayList<String> AreaList = new ArrayList<>();
    /**
     * The adapter and onItemClick both read this list, so a clicked position indexes the same
     * entry that was drawn.
     */
    private ArrayList<String> list;
    private LinearLayout dialog_layout;
    private DisplayMetrics metrics;
    private WindowManager wm;
    private ViewTreeObserver vto;

    public interface CallsListener {
        void onCalls(String area);
    }

    public Dialog_Select_Area_Only_Province(Context context, String str, ArrayList<String> list, TextView textView, Dialog_Select_Area_Only_Province.CallsListener listener) {
        super(context, R.style.dialog_orders);
        this.context = context;
        this.title = str;
        this.listener = listener;
        this.textView_2 = textView;
        this.list = list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_area);
        // Must follow setContentView: the binding looks views up in the window's decor view, so
        // before this the bound fields are null.
        ButterKnife.bind(this);
        // Replaces the theme's window background with an empty drawable, so only the layout's own
        // background is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        this.textview.setText(title);
        listview.setAdapter(new ListAreaAdapter(list, context));
        // Needs the content view to be set already, because it finds select_area_layout.
        initDialogHeight();

    }

    /**
     * Sizes the window from the content's measured height. Example: getScreenHeight 2200, getDpi
     * 2340 and bottom bar 120 give a threshold of (2200 - 120) * 0.7 = 1456. Content measuring
     * 1000 wraps. Content measuring 1600 is fixed at (2340 - 120) * 0.7 = 1554 px. Width is always
     * 80% of widthPixels, so 1080 px becomes 864.
     */
    void initDialogHeight() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.select_area_layout);
        vto = dialog_layout.getViewTreeObserver();
        int heightsss = ScreenUtil.getDpi(context); // 手机屏幕的高度
        final int bottom_height = ScreenUtil.getBottomStatusHeight(context); //有的手机最下方有一排导航导致有些手机底部对话框显示不全 -是这种种情况
        final int heights = ScreenUtil.getScreenHeight(context); //屏幕高度不包括状态栏 -是这种种情况
        // Pre-draw runs before every frame, so the layout is reapplied each time the content is
        // re-measured. Returning true lets that frame draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = dialog_layout.getMeasuredHeight();
                // A positive bottom bar height is subtracted from the screen height. Otherwise the
                // full getDpi height is used for both the test and the cap.
                if (bottom_height > 0) {
                    if (height < (heights - bottom_height) * 0.7) { //小于70%高
                        getWindow().setLayout((int) (metrics.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
                    } else {
                        getWindow().setLayout((int) (metrics.widthPixels * 0.8), (int) ((heightsss - bottom_height) * 0.7));
                    }
                } else {
                    if (height < heightsss * 0.7) {
                        getWindow().setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        getWindow().setLayout((int) (metrics.widthPixels * 0.8), (int) (heightsss * 0.7));
                    }
                }
                return true;
            }
        });

    }

    /**
     * Called through the generated binding's item-click listener, with the row's position in list.
     */
    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String content = list.get(position);
        // Compares against the TextView's current text. Picking the already shown entry sends ""
        // so the caller can clear the choice.
        if (textView_2.getText().toString().equals(content)){
            listener.onCalls("");
        }else {
            listener.onCalls(content);
        }
        // cancel() runs any registered OnCancelListener and then dismisses. It runs after the
        // listener, so the callback sees the dialog still showing.
        cancel();
    }
}
