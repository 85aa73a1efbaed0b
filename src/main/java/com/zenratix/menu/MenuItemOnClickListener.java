/*
 * Turns a view click into a menu-item callback: onClick first dismisses the bottom menu given at
 * construction, then calls the subclass's onClickMenuItem with the item that was also given at
 * construction.
 */
package com.zenratix.menu;

import android.view.View;

import com.zenratix.dialog.BottomMenuFragment;

/**
 * 底部菜单项的点击监听：先关闭菜单，再回调 onClickMenuItem。
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {

    private BottomMenuFragment bottomMenuFragment;
    private MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the subclass handler, so the menu is already closing even if the
        // handler throws.
        bottomMenuFragment.dismiss();
        this.onClickMenuItem(v, this.menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
