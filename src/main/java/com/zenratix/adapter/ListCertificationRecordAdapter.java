/*
 * Lists one of two kinds of record, chosen by constructor: certification records, or collection
 * records when built with flag 666. Count, item lookup and binding all branch on the flag. Each
 * row shows a status text and colour derived from a numeric state, a creation time, a decrypted
 * name, a decrypted ID number masked in the middle, and a hint. Certification rows decrypt with
 * `AES1` and collection rows with `AES`, each using its own key from `Constans`.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratix.app.MyApplication;
import com.zenratix.bean.CertificationRecord;
import com.zenratix.bean.CollectRecord;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;
import com.zenratix.utils.AES1;
import com.zenratix.utils.Constans;

import java.util.List;

public class ListCertificationRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<CertificationRecord> mArrayList;
    private List<CollectRecord> cArrayList;
    /**
     * Selects the data source: 666 means `cArrayList`, and any other value means `mArrayList`. The
     * first constructor leaves it 0, which is also the value `getView` needs to bind certification
     * rows.
     */
    private int flag = 0;

    public ListCertificationRecordAdapter(Context mContext, List<CertificationRecord> arrayList) {
        mArrayList = arrayList;
        this.mContext = mContext;
    }

    /**
     * 采集记录适配器
     *
     * @param flag 666
     */
    public ListCertificationRecordAdapter(Context mContext, List<CollectRecord> cArrayList, int flag) {
        this.cArrayList = cArrayList;
        this.mContext = mContext;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // A null list on the selected side gives zero rows. With the second constructor and a flag
        // other than 666, `mArrayList` stays null, so the count is 0.
        if (flag == 666) {
            return cArrayList == null ? 0 : cArrayList.size();
        } else {
            return mArrayList == null ? 0 : mArrayList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (flag == 666) {
            return cArrayList == null ? null : cArrayList.get(position);
        } else {
            return mArrayList == null ? null : mArrayList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Also inflates when a reused view carries no tag, so `getTag` is never cast from null to
        // a holder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_listview_certification_record, null, false);
            holder.certification_status = convertView
                    .findViewById(R.id.certification_status);
            holder.certification_time = convertView
                    .findViewById(R.id.certification_time);
            holder.certification_name = convertView
                    .findViewById(R.id.certification_name);
            holder.certification_id = convertView
                    .findViewById(R.id.certification_id);
            holder.certification_hint = convertView
                    .findViewById(R.id.certification_hint);
            holder.address_id = convertView
                    .findViewById(R.id.address_id);
            holder.certification_address =convertView
                    .findViewById(R.id.certification_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as from decryption, is printed, the name and ID are
        // cleared, and the row is still returned.
        try {
            // Certification branch. States 0 to 3 map to success, incomplete, failed and under
            // review. A state outside 0 to 3 sets nothing, so the status keeps what the reused row
            // last showed.
            if (mArrayList != null && flag == 0) {
                CertificationRecord record = mArrayList.get(position);
                int match_state = record.getMatch_state();
                switch (match_state) {
                    case 0:
                        holder.certification_status.setText("认证成功");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.btn_normal_mainactivity));
                        break;
                    case 1:
                        holder.certification_status.setText("认证未完成");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.background_titlebar));
                        break;
                    case 2:
                        holder.certification_status.setText("认证失败");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.red));
                        break;
                    case 3:
                        holder.certification_status.setText("审核中");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.background_titlebar));
                        break;
                }
                holder.certification_address.setText(record.getNowAddress());
                holder.certification_time.setText(record.getCreateTime());
                // The name and ID are stored encrypted and decrypted with `AES1` for display; a
                // decryption exception lands in the catch below.
                holder.certification_name.setText(AES1.Decrypt(record.getPersonName(), Constans.AES1_key));
                // Masks the middle of any run of 18 word characters: the first 3 and the last 2
                // are kept, and the 13 between become 12 asterisks. For example, a value starting
                // with 123 and ending with 4X shows as 123************4X. Shorter values pass
                // through unmasked.
                holder.certification_id.setText(AES1.Decrypt(record.getIdentityNumber(), Constans.AES1_key).replaceAll("(\\w{3})\\w{13}(\\w{2})", "$1************$2"));
                holder.certification_hint.setText(record.getSuggest());
            }
            if (cArrayList != null && flag == 666) {
                // Collection rows hide the address block. An adapter instance binds only one kind
                // of record, so every row it reuses is in the same visibility state.
                holder.address_id.setVisibility(View.GONE);
                CollectRecord record = cArrayList.get(position);
                int data_state = record.getData_state();
                // Six collection states, 0 to 5, each with its own text and colour; any other
                // value leaves the previous status in place.
                switch (data_state) {
                    case 0:
                        holder.certification_status.setText("采集成功");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.btn_normal_mainactivity));
                        break;
                    case 1:
                        holder.certification_status.setText("审核中");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.background_titlebar));
                        break;
                    case 2:
                        holder.certification_status.setText("审核失败");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.red));
                        break;
                    case 3:
                        holder.certification_status.setText("采集失败");
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.background_titlebar));
                        break;
                    case 4:
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.red));
                        holder.certification_status.setText("停止发放");
                        break;
                    case 5:
                        holder.certification_status.setTextColor(MyApplication.context.getResources().getColor(R.color.red));
                        holder.certification_status.setText("死亡");
                        break;
                }

                holder.certification_time.setText(record.getCreateTime());
                // Collection records use `AES` with `Constans.AES_key` and read the name from
                // `getName`, unlike the certification branch.
                holder.certification_name.setText(AES.Decrypt(record.getName(), Constans.AES_key));
                // Applies the same 18-character masking as the certification ID above.
                holder.certification_id.setText(AES.Decrypt(record.getIdentityNumber(), Constans.AES_key).replaceAll("(\\w{3})\\w{13}(\\w{2})", "$1************$2"));
                holder.certification_hint.setText(record.getDescription());
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.certification_name.setText("");
            holder.certification_id.setText("");
        }

        return convertView;
    }

    private class ViewHolder {
        TextView certification_status;// 采集状态
        TextView certification_time;// 采集时间
        TextView certification_name;// 采集姓名
        TextView certification_id;// 身份证号
        TextView certification_hint;// 审核提示
        /**
         * Set only for certification rows.
         */
        TextView certification_address;
        /**
         * Container for the address line; hidden for collection rows.
         */
        LinearLayout address_id;

    }

}
