/*
 * Shows an address dialog with province, city and county rows filled from a ThreeAddressBean, plus
 * a confirm button. Each tap is forwarded to an AttendClickListener, which decides what happens
 * next. The dialog never closes itself or rewrites its labels. onCreate fills and wires the views
 * first, then sets the window to 85% of the screen width on each pre-draw.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratix.bean.ThreeAddressBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.clickUtil.XClickUtil;

public class Dialog_Attend extends Dialog {
    private DisplayMetrics metrics;
    private WindowManager wm;
    private Context context;
    private LinearLayout dialog_layout;
    private ViewTreeObserver vto;
    private AttendClickListener clickListener;
    private RelativeLayout province, city, county;
    private Button ok;
    private ThreeAddressBean address;

    /**
     * This constructor and the protected one leave context, clickListener and address unset, yet
     * onCreate reads context and address. Only the three-argument constructor provides them.
     */
    public Dialog_Attend(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Dialog_Attend(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * address must not be null, because initView reads all three of its fields. clickListener may
     * be null, in which case every tap is ignored.
     */
    public Dialog_Attend(Context context,AttendClickListener clickListener, ThreeAddressBean address ){
        super(context, R.style.dialog_orders);
        this.context=context;
        this.clickListener=clickListener;
        this.address=address;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendlayout);
        initView();
        initDialog();
    }

    private void initDialog() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.shenbao_address_dialog);
        vto = dialog_layout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Example: a display 1080 pixels wide gives a window 918 pixels wide.
                getWindow().setLayout((int) (metrics.widthPixels * 0.85), RelativeLayout.LayoutParams.WRAP_CONTENT);
                return true;
            }
        });
    }
    private void initView() {
        province= findViewById(R.id.attend_province);
        TextView attend_pro=findViewById(R.id.attend_pro);
        // The labels are set only once, here, from address. Later changes to the bean do not
        // appear unless the views are set again.
        attend_pro.setText(address.getProvince());
        city= findViewById(R.id.attend_city);
        TextView attend_ci=findViewById(R.id.attend_ci);
        attend_ci.setText(address.getCity());
        county= findViewById(R.id.attend_county);
        TextView attend_coun=findViewById(R.id.attend_coun);
        attend_coun.setText(address.getCounty());
        ok= findViewById(R.id.attend_bt_ok);
        province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.province();
                }
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.city();
                }
            }
        });
        county.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.county();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that XClickUtil.isFastDoubleClick flags within the 1000 ms window are
                // dropped before they reach the listener.
                if(!XClickUtil.isFastDoubleClick(v,1000)){
                    if(clickListener!=null){
                        clickListener.bt();
                    }
                }

            }
        });
    }


    //定义接口，方便在该类中被当做参数传递和调用
    public interface AttendClickListener {
        /**
         * Called when the province row is tapped. city and county follow the same pattern for
         * their rows.
         */
        void province();

        void city();

        void county();

        /**
         * Called for a confirm tap that passes the fast-click check.
         */
        void bt();
    }
}
