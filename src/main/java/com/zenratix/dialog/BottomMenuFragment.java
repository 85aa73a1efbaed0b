package com.zenratix.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenratix.kankan.R;
import com.zenratix.menu.MenuItem;
import com.zenratix.menu.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的菜单（如选择省、市、县），点选一项后由该项的 MenuItemOnClickListener 关闭。
 */
public class BottomMenuFragment extends DialogFragment {

    private List<MenuItem> menuItemList = new ArrayList<>();

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItemList = menuItems;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_bottom_menu, container, false);
        //菜单从底部升起
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.menu_appear));
        ListView lv_menu = (ListView) view.findViewById(R.id.lv_menu);
        lv_menu.setAdapter(new MenuItemAdapter(getActivity(), menuItemList));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //宽度铺满屏幕，贴在底部，背景透明（圆角由菜单项的背景决定）
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }
}
