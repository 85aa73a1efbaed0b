/*
 * Shows one expandable card per ShenLingBean.ResultBean. Each card shows the person's name and
 * identity number, both decrypted with AES, and the data state as it is. The identity number is
 * masked by OtherUtils.hideId before display. Each card holds a nested RecyclerView that
 * ShenlingitemAdapter fills with that entry's progresses. Tapping the card header shows or hides
 * that nested list and swaps the header image. The list is held by reference, so its current size
 * is the item count.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.ShenLingBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;

import java.util.List;

public class ShenlingRvAdapter extends RecyclerView.Adapter<ShenlingRvAdapter.ShenlingHolder> implements View.OnClickListener {

    private Context context;
    private List<ShenLingBean.ResultBean> list;

    public ShenlingRvAdapter(Context context, List<ShenLingBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShenlingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.shenlingitemlayout, parent, false);
        return new ShenlingHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ShenlingHolder holder, int position) {
        ShenLingBean.ResultBean resultBean = list.get(position);
        String identityNumber = resultBean.getIdentityNumber();
        String personName = resultBean.getPersonName();
        List<ShenLingBean.ResultBean.ProgressesBean> progresses = resultBean.getProgresses();
        resultBean.getVerifyType();
        String dataState = resultBean.getDataState();
        holder.shenling_datastate.setText(dataState);
        // A new LinearLayoutManager and ShenlingitemAdapter are built on every bind, so a recycled
        // holder shows the progresses of the entry now at this position, not those of the row it
        // showed before.
        holder.itemrv.setLayoutManager(new LinearLayoutManager(context));
        ShenlingitemAdapter shenlingitemAdapter = new ShenlingitemAdapter(context, progresses);
        holder.itemrv.setAdapter(shenlingitemAdapter);
        // Both fields are blanked before decrypting so that, if AES.Decrypt throws, a recycled
        // holder shows empty text rather than the name or id of its previous row.
        holder.name.setText("");
        holder.id.setText("");
        try {
            // Both values use the same Constans.AES_key, and nothing is set until both decryptions
            // succeed, so a failure on the id also leaves the name blank.
            String name = AES.Decrypt(personName, Constans.AES_key);
            String id = AES.Decrypt(identityNumber, Constans.AES_key);
            holder.name.setText(name);
            holder.id.setText(OtherUtils.hideId(id));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested list's visibility is the only expansion state: GONE means collapsed,
                // so a tap shows it with the open image, and any other visibility hides it with
                // the default image.
                if (holder.itemrv.getVisibility() == View.GONE) {
                    holder.itemrv.setVisibility(View.VISIBLE);
                    holder.img.setImageResource(R.drawable.this_id_img_open);
                } else {
                    holder.itemrv.setVisibility(View.GONE);
                    holder.img.setImageResource(R.drawable.this_id_img_default);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Keeps the row's views found once at creation, so each bind works on these references instead
     * of searching the layout again.
     */
    static class ShenlingHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layout;
        private TextView name, id;
        private TextView shenling_datastate;
        private ImageView img;
        private RecyclerView itemrv;


        public ShenlingHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.default_line);
            name = (TextView) view.findViewById(R.id.this_name);
            img = (ImageView) view.findViewById(R.id.this_img);
            id = (TextView) view.findViewById(R.id.this_id);
            itemrv = (RecyclerView) view.findViewById(R.id.shengling_item_rv);
            shenling_datastate = (TextView) view.findViewById(R.id.shenling_datastate);
        }
    }
}
