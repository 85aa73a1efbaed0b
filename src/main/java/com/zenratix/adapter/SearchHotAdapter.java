/*
 * Lists hot search entries with a 1-based rank and a name, and opens the matching destination when
 * a row is tapped. Each row's tag holds its position, and the adapter-wide onClick uses it to look
 * up the SearchList2Mp. The entry's type string then selects the action: an app route, a screen by
 * class name, an in-app web page, or a mini program.
 */
package com.zenratix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.SearchList2Mp;
import com.zenratix.kankan.R;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.OtherUtils;
import com.zenratix.web.MyWebView;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.MyHotSearchHolder> implements View.OnClickListener {

    private final Context context;
    private final List<SearchList2Mp> list;
    private HotItemClick itemClick;

    public SearchHotAdapter(Context context, List<SearchList2Mp> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHotSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hotitemlayout, parent, false);
        MyHotSearchHolder myHotSearchHolder = new MyHotSearchHolder(view);
        view.setOnClickListener(this);
        return myHotSearchHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyHotSearchHolder holder, int position) {
        SearchList2Mp list2Mp = list.get(position);
        // Rank shown is position plus one, so the first row reads 1.
        holder.txt_index.setText("" + (position + 1));
        // The first three ranks each get their own colour, and every later rank shares one.
        if (position == 0) {
            holder.txt_index.setTextColor(Color.parseColor("#E81B16"));
        } else if (position == 1) {
            holder.txt_index.setTextColor(Color.parseColor("#E5531E"));
        } else if (position == 2) {
            holder.txt_index.setTextColor(Color.parseColor("#EA7B22"));
        } else {
            holder.txt_index.setTextColor(Color.parseColor("#4c4c4c"));
        }
        holder.search_hot_tj_txt.setText(list2Mp.getName());
        // Read back in onClick to find which entry was tapped.
        holder.itemView.setTag(position);//要获取position
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        /**
         * 1 表示路由跳转
         * 2 表示按类名打开界面
         * 3 表示网页跳转
         * 4 表示的小程序跳转
         */

        //进行item点击跳转
        int positon = (int) v.getTag();
        SearchList2Mp bean = list.get(positon);
        String type = bean.getType();
        // Type 1 passes the entry's name to AppRouter as the route key.
        if (type.equals("1")) {
            String posid = bean.getName();
            AppRouter.routerJump(context, posid);
        } else if (type.equals("2")) {
            String className = bean.getClassName();
            try {
                // Type 2 treats className as a fully qualified class and starts it as an activity;
                // an unknown name only prints the stack trace.
                Class<?> aClass = Class.forName(className);
                Intent intent = new Intent(context, aClass);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (type.equals("3")) {
            String name = bean.getName();
            String className = bean.getClassName();
            // Type 3 reuses className as the page URL and name as the page title.
            Intent intent = new Intent(context, MyWebView.class);
            intent.putExtra("title", name);
            intent.putExtra("url", className);
            context.startActivity(intent);
        } else if (type.equals("4")) {
            /**
             * oriId 要跳转的小程序原始id
             * url 要跳转的小程序的路径
             */
            String className = bean.getClassName();
            String oriId = className;
            String url = "";
            // Type 4 reads className as either an id alone or "id,path". Example: "abc,pages/home"
            // gives oriId "abc" and url "pages/home"; "abc" alone leaves url empty.
            if (className.contains(",")) {
                String[] split = className.split(",");
                oriId = split[0];
                url = split[1];
            }
            OtherUtils.smallProgram(context, oriId, url);
        }
    }

    /**
     * 点击事件  跳转界面
     */
    interface HotItemClick {
        void itemClick();
    }

    /**
     * 设置item点击事件
     *
     * @param itemClick
     */
    public void itemClickListener(HotItemClick itemClick) {
        this.itemClick = itemClick;
    }

    static class MyHotSearchHolder extends RecyclerView.ViewHolder {

        private TextView txt_index;
        private TextView search_hot_tj_txt;

        public MyHotSearchHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            txt_index = v.findViewById(R.id.txt_index);
            search_hot_tj_txt = v.findViewById(R.id.search_hot_tj_txt);
        }
    }
}
