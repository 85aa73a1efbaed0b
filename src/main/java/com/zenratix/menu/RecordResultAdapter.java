/*
 * Shows four fixed result-filter chips in a RecyclerView and highlights the one at mposition. Each
 * chip's TextView carries its position as a tag. onClick reads the tag back, passes the position
 * to the registered listener and then rebinds every row. The adapter never changes mposition
 * itself: the listener has to call setMposition, and the refresh in onClick then shows the new
 * highlight.
 */
package com.zenratix.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;

import java.util.ArrayList;

class RecordResultAdapter extends RecyclerView.Adapter<RecordResultAdapter.RecordResultViewHolder> implements View.OnClickListener{
    private final Activity context;
    private final ArrayList<String> list;
    private OnRecordResultItemClickListener mItemClickListener;
    /**
     * Chip order fixes the positions the listener receives: 0 all, 1 success, 2 failure, 3 in
     * review.
     */
    public RecordResultAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
        list.add("全部");
        list.add("认证成功");
        list.add("认证失败");
        list.add("审核中");
    }

    @Override
    public RecordResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recordresultitem, viewGroup,false );
        return new RecordResultViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecordResultViewHolder recordResultViewHolder, int i) {
        recordResultViewHolder.txt.setText(list.get(i));
        // The tag is how the one shared click handler, this adapter, learns which row was tapped.
        recordResultViewHolder.txt.setTag(i);
        recordResultViewHolder.txt.setOnClickListener(this);
        // Only the chip whose position equals mposition gets the checked shape and white text; all
        // other chips are reset, which matters for recycled holders.
        if(i == mposition){
            recordResultViewHolder.txt.setBackgroundResource(R.drawable.circle_shape_checke);
            recordResultViewHolder.txt.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            recordResultViewHolder.txt.setBackgroundResource(R.drawable.circle_shape);
            recordResultViewHolder.txt.setTextColor(context.getResources().getColor(R.color.input_color));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RecordResultViewHolder extends RecyclerView.ViewHolder{
        private TextView txt;
        private LinearLayout item_ll;

        public RecordResultViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            txt = view.findViewById(R.id.record_result_item_txt);
            item_ll = view.findViewById(R.id.item_ll);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, a tap neither reports anything nor refreshes the rows.
        if (mItemClickListener != null) {
            mItemClickListener.onResultItemClick((Integer) v.getTag());
            // The refresh runs after the listener returns, so a setMposition call made inside the
            // listener is already visible when rows rebind.
            notifyDataSetChanged();
        }
    }

    /**
     * Defaults to 0, so the "all" chip is highlighted before any selection is made.
     */
    private int mposition;

    public int getMposition() {
        return mposition;
    }

    public void setMposition(int mposition) {
        this.mposition = mposition;
    }

    //供外部使用的自定义点击事件接口
    public interface OnRecordResultItemClickListener {
        public abstract void onResultItemClick(int position);
    }

    //获得外部自定义点击事件
    public void setResultItemClickListener(OnRecordResultItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
