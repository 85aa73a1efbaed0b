/*
 * Holds one bottom-menu entry as two plain settable fields, its label text and its click listener,
 * both null until the setters run.
 */
package com.zenratix.menu;

/**
 * 底部菜单（BottomMenuFragment）的一项：显示的文字和点击监听。
 */
public class MenuItem {
    // 菜单项显示的文字
    private String text;
    // 菜单项的点击监听
    private MenuItemOnClickListener menuItemOnClickListener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the last listener set, or null if none has been set.
     */
    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }
}
