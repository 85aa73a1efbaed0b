/*
 * Lists records that carry an amount, a person name, an identity number, a bank, a time and a bank
 * number, one row each. The name and identity number arrive encrypted and are decrypted with AES
 * and Constans.AES_key on every bind. The identity number and bank number then go through
 * OtherUtils helpers before display. The list is held by reference, so changes to it appear only
 * after the owner notifies the adapter.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.JinTieFaFangBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;

import java.util.List;

public class JinTieFaFangAdapter extends RecyclerView.Adapter<JinTieFaFangAdapter.JinTieViewHolder> {
    private final Context context;
    private final List<JinTieFaFangBean.ResultBean> result;

    public JinTieFaFangAdapter(Context context, List<JinTieFaFangBean.ResultBean> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public JinTieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.jintiefafangitem, parent, false);
        JinTieViewHolder jinTieViewHolder = new JinTieViewHolder(view);

        return jinTieViewHolder;
    }

    @Override
    public void onBindViewHolder(JinTieViewHolder holder, int position) {
        JinTieFaFangBean.ResultBean resultBean = result.get(position);
        // Concatenating with an empty string turns whatever getMoney returns into text.
        holder.jintie_money.setText(resultBean.getMoney()+"");
        // A failure in either decrypt skips both setText calls and is only logged. The name and id
        // views are cleared first, so they then stay blank.
        holder.jintie_name.setText("");
        holder.jintie_id.setText("");
        try {
            String jintie_name = AES.Decrypt(resultBean.getPersonName(), Constans.AES_key);
            String jintie_idcard = AES.Decrypt(resultBean.getIdentityNumber(), Constans.AES_key);
            holder.jintie_name.setText(jintie_name);
            // Only the identity number goes through hideId; the decrypted name is shown as it is.
            holder.jintie_id.setText(OtherUtils.hideId(jintie_idcard));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These fields are set outside the try block, so they still appear when decryption fails.
        holder.jintie_bank.setText(resultBean.getBankName());
        holder.jintie_time.setText(resultBean.getPlayTime());
        String cardNO = resultBean.getBankNo();
        // The raw bank number is never shown directly; only the hideBankNO result reaches the
        // view.
        holder.jintie_bankno.setText(OtherUtils.hideBankNO(cardNO));
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Finds all six text views once per inflated row, so each bind only sets text.
     */
    static class JinTieViewHolder extends RecyclerView.ViewHolder {
        private TextView jintie_money;
        private TextView jintie_name;
        private TextView jintie_id;
        private TextView jintie_bank;
        private TextView jintie_time;
        private TextView jintie_bankno;

        public JinTieViewHolder(View inflate) {
            super(inflate);
            initView(inflate);
        }

        private void initView(View itemView) {
            jintie_money = itemView.findViewById(R.id.jintie_money);
            jintie_name = itemView.findViewById(R.id.jintie_name);
            jintie_id = itemView.findViewById(R.id.jintie_id);
            jintie_bank = itemView.findViewById(R.id.jintie_bank);
            jintie_time = itemView.findViewById(R.id.jintie_time);
            jintie_bankno = itemView.findViewById(R.id.jintie_bankno);
        }
    }
}
