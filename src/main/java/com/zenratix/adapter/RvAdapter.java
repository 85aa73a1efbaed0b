/*
 * Shows a grid of home entries, each a label with an icon above it, taken from parallel arrays of
 * names and drawable ids. Clicks on an item view go to one adapter-wide onClick, which reads the
 * position back from a view tag and passes it, with the fixed Type given at construction, to the
 * registered OnItemClickListener.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.utils.clickUtil.SingleClick;
import com.zenratix.utils.isLoginUtil.IsLogin;
import com.zenratix.utils.statistics.ClickStatiscs;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.MyRecycleAdapterHolder> implements View.OnClickListener {

    private final Context context;
    /**
     * Drawable resource ids indexed by position, parallel to strings.
     */
    private final int[] intArry;//图片资源
    /**
     * Labels indexed by position; its length alone sets the item count, so intArry must be at
     * least as long.
     */
    private final String[] strings;//名称
    private OnItemClickListener mItemClickListener;
    /**
     * Passed unchanged to every onItemClick call so one listener can tell several grids apart.
     */
    private Integer Type;

    public RvAdapter(Context context, String[] strings, int[] intArry, Integer type) {
        this.context = context;
        this.strings = strings;
        this.intArry = intArry;
        Type = type;
    }

    @NonNull
    @Override
    public MyRecycleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homerecyclerviewitem, parent, false);
        MyRecycleAdapterHolder myRecycleAdapterHolder = new MyRecycleAdapterHolder(view);
        // The adapter itself handles every item's click, so positions have to be recovered from
        // tags rather than captured per holder.
        view.setOnClickListener(this);//设置监听
        return myRecycleAdapterHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecycleAdapterHolder holder, int position) {

        holder.home_recylerview_item.setText(strings[position]);
        // Drawables are resolved through the application context, whatever context the adapter was
        // given.
        Drawable drawable = context.getApplicationContext().getResources().getDrawable(intArry[position]);
        //对图片大小进行处理
        if ((drawable.getMinimumHeight() < 110) && (drawable.getMinimumHeight() > 79)) {
            // setCompoundDrawables draws nothing unless bounds are set, so both branches give the
            // drawable its intrinsic minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            int top = drawable.getMinimumHeight() - 84;
            holder.home_recylerview_item.setCompoundDrawablePadding(17 - top);//设置图片与文字之间的间隙
        } else {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        /**
         * Drawable代表一个可绘图图形的通用抽象。
         * 此类主要定义了一套操作和可绘图对象相关的状态的接口，例如对其进行绘制的目标（canvas），
         * <p>
         * 作用：
         * 让Drawable表示的对象用于自定义View的绘制效果
         * <p>
         * setCompoundDrawables() 设置每一个Drawable分别代表左、上、右、下的图片资源
         * 参数设为null即表示不需要绘制图片（left、right、top、bottom）
         */
        holder.home_recylerview_item.setCompoundDrawables(null, drawable, null, null);
        // Stores the bound position for onClick to read back.
        holder.rl.setTag(position);
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    //外界到用此方法进行传递监听、完成监听
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    @SingleClick
    @IsLogin
    @ClickStatiscs
    @Override
    public void onClick(View v) {

        // The tag is read only when a listener is set, so a click with no listener does nothing.
        int position;
        if (mItemClickListener != null) {
            position = (int) v.getTag();//获取当前点击的位置，此标签为利用setTag(i)设置的 i
            mItemClickListener.onItemClick((Integer) v.getTag(), Type);
        }
    }

    static class MyRecycleAdapterHolder extends RecyclerView.ViewHolder {

        public TextView home_recylerview_item;
        public ImageView gif_view;
        public RelativeLayout rl;

        public MyRecycleAdapterHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            home_recylerview_item = v.findViewById(R.id.home_recylerview_item);
            gif_view = v.findViewById(R.id.gif_view);//获取gif图片控件
            rl = v.findViewById(R.id.rl_home_rv);
        }
    }

    public interface OnItemClickListener {
        /**
         * @param Position 返回当前点击条目的位置
         * @param type     点击控件的类型
         */
        void onItemClick(int Position, Integer type);
    }
}
