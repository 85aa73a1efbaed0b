/*
 * Shows a full-width dialog pinned to the bottom of the screen with a slide animation. It lists
 * the given strings and reports which row was tapped. onCreate inflates and sizes the content,
 * binds the list view through ButterKnife, and then sets the window placement and the adapter.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenratix.adapter.SimpleDialogAdapter;
import com.zenratix.kankan.R;
import com.zenratix.utils.ScreenUtil;

import java.util.ArrayList;

public class BottomDialog extends Dialog {

    @BindView(R.id.bottom_listview)
    ListView mBottomListview;

    private Context mContext;
    private ArrayList<String> list;
    private OnSelectClick onSelectClick;

    public BottomDialog(Context mContext, ArrayList<String> list, OnSelectClick onSelectClick) {
        super(mContext, R.style.dialog_orders);
        this.mContext = mContext;
        this.list = list;
        this.onSelectClick = onSelectClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_view, null);
        setContentView(view);
        // This is read after setContentView, which attaches the view with layout params. The width
        // is then widened to the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        view.setLayoutParams(layoutParams);

        // Must run before initData, because it assigns mBottomListview.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initData() {
        SimpleDialogAdapter adapter = new SimpleDialogAdapter(mContext, list);
        mBottomListview.setAdapter(adapter);
        mBottomListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener, a tap does nothing and the dialog stays open. Otherwise the
                // row's index into list is reported and then the dialog closes.
                if (onSelectClick != null) {
                    onSelectClick.setOnClick(position);
                    dismiss();
                }
            }
        });
    }

    private void initView() {
        getWindow().setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);  //添加动画
    }

    //响应接口
    public interface OnSelectClick {
        void setOnClick(int position);
    }

}
