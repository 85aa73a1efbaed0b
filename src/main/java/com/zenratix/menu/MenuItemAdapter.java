/*
 * Turns a list of MenuItem objects into text rows for a list view and styles each row by its
 * position, so the rows together look like one block with rounded outer corners. getView reuses a
 * recycled row when one is given, then sets the title, text color, background and click listener
 * from the item. The constructor keeps the caller's list object rather than a copy, so later
 * changes to that list show after the adapter is refreshed.
 */
package com.zenratix.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenratix.kankan.R;

import java.util.List;

/**
 * 菜单项列表适配器
 *
 */
public class MenuItemAdapter extends BaseAdapter {
	// 填充视图资源库
	private LayoutInflater listContainer;
	// 菜单中的菜单项集合
	private List<MenuItem> menuItems;
	// 上下文对象,操作资源库时需要使用
	private Context context;

	// 构造方法,需要指定一个上下文对象和菜单中的菜单项集合参数
	public MenuItemAdapter(Context context, List<MenuItem> menuItems) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.menuItems = menuItems;
	}

	@Override
	public int getCount() {// 获取列表项的总个数
		return menuItems.size();
	}

	@Override
	public Object getItem(int position) {// 获取列表项对应位置的数据
		// Out-of-range positions give null instead of an IndexOutOfBoundsException.
		if (position >= menuItems.size() || position < 0) {
			return null;
		} else {
			return menuItems.get(position);
		}
	}

	@Override
	public long getItemId(int position) {// 获取列表项对应的ID
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {// 获取当前列表项
		if (convertView == null) {
			// 菜单项布局文件
			convertView = listContainer.inflate(R.layout.menu_item, null);
		}
		// 根据参数position获取对应位置的菜单项
		MenuItem menuItem = menuItems.get(position);
		// 根据布局文件获取标题文本框
		TextView textView = (TextView) convertView.findViewById(R.id.menu_item);
		// 设置菜单项标题
		textView.setText(menuItem.getText());

		// Example with three items: position 0 gets the top-rounded shape, 1 the middle shape and
		// 2 the bottom-rounded shape; a single item gets the fully rounded one.
		if (menuItems.size() == 1) {// 总体只有一个菜单项,即四个角都为圆角
			textView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
		} else if (position == 0) {// 当前菜单项为第一个,则为顶部两个角为圆角
			textView.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
		} else if (position < menuItems.size() - 1) {// 不为第一个也不为最后一个的中间项，无圆角
			textView.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
		} else {// 当前菜单项为最后菜单项,则为底部的两个角为圆角
			textView.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
		}
		textView.setTextColor(ContextCompat.getColor(context, R.color.bottom_menu_btn_text_commom_color));

		// 设置菜单项的点击事件响应器
		MenuItemOnClickListener onClick = menuItem.getMenuItemOnClickListener();
		// Setting null matters for recycled rows, which would otherwise keep the listener of the
		// item they showed before.
		if (onClick != null){
			textView.setOnClickListener(onClick);
		} else {
			textView.setOnClickListener(null);
		}

		return convertView;
	}
}
