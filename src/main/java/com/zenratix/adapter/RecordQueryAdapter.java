/*
 * Fills rows for verification records. Each bind maps the record's match state to a status label
 * and text colour, decrypts the name and ID number with the shared AES key, and masks the ID
 * through OtherUtils.hideId. It then writes these into the row along with the record time, address
 * and record type. If decryption fails, the row is still filled, only without name and ID.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.app.MyApplication;
import com.zenratix.bean.RecordResultBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;

import java.util.List;

public class RecordQueryAdapter extends RecyclerView.Adapter<RecordQueryAdapter.RecordHolder> {

    private Context context;
    /**
     * Package-private list read by position in every bind; getItemCount uses its size.
     */
    List<RecordResultBean.ResultBean> list;

    public RecordQueryAdapter(Context context, List<RecordResultBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recordquerylayout, parent, false);
        RecordHolder holderview = new RecordHolder(view);
        return holderview;
    }


    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        RecordResultBean.ResultBean resultBean = list.get(position);
        String name = resultBean.getName();
        String idCard = resultBean.getIdCard();
        String recordAddress = resultBean.getRecordAddress();


        String matchState = resultBean.getMatchState();// 验证结果: 0认证成功；2认证失败；3认证审核中
        resultBean.getVerifyType();
        String stutas = "";
        // A null match state makes this switch throw; a code other than 0, 2 or 3 leaves the
        // status empty and keeps whatever text colour the recycled view last had.
        switch (matchState) {
            case "0":
                stutas = "认证成功";
                // Colours are resolved through the application context, not the adapter's context.
                holder.code.setTextColor(MyApplication.context.getResources().getColor(R.color.btn_normal_mainactivity));
                break;
            case "2":
                stutas = "认证失败";
                holder.code.setTextColor(MyApplication.context.getResources().getColor(R.color.red));
                break;
            case "3":
                stutas = "认证审核中";
                holder.code.setTextColor(MyApplication.context.getResources().getColor(R.color.wallet_press));
                break;
        }
        String recordType = resultBean.getRecordType();
        String nameStr = null;
        String idCardStr = null;
        // Every setText below sits inside the try. If either decrypt throws, the name and ID texts
        // are cleared, the other texts are still written and the exception is printed.
        try {
            nameStr = AES.Decrypt(name, Constans.AES_key);
            idCardStr = AES.Decrypt(idCard, Constans.AES_key);
            holder.code.setText(stutas);
            String recordTime = resultBean.getRecordTime();
            holder.time.setText(recordTime);
            holder.username.setText(nameStr);
            // Runs only after both decrypts succeed; an exception from it also lands in the catch
            // below, which then clears the name that was just written.
            String newId = OtherUtils.hideId(idCardStr);
            holder.num.setText(newId);
            holder.address.setText(recordAddress);
            holder.record_query_verifyType.setText(recordType);
        } catch (Exception e) {
            e.printStackTrace();
            // Repeats every write from the try so a row reused from a successful record shows no
            // stale name or ID.
            holder.code.setText(stutas);
            holder.time.setText(resultBean.getRecordTime());
            holder.username.setText("");
            holder.num.setText("");
            holder.address.setText(recordAddress);
            holder.record_query_verifyType.setText(recordType);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Static, so holders keep no reference to the adapter; the six text views are looked up once
     * per inflated row.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {

        private TextView code;
        private TextView time;
        private TextView username;
        private TextView num;
        private TextView address;
        private TextView record_query_verifyType;

        public RecordHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            code = itemView.findViewById(R.id.recordcode);
            time = itemView.findViewById(R.id.recordtime);
            username = itemView.findViewById(R.id.record_query_username);
            num = itemView.findViewById(R.id.record_query_idnum);
            address = itemView.findViewById(R.id.record_query_address);
            record_query_verifyType = itemView.findViewById(R.id.record_query_verifyType);
        }
    }
}
