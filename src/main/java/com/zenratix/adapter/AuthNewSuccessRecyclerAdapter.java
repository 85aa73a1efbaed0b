/*
 * Lists people as a one-character surname badge next to the full name. When type is 100 the stored
 * idname is shown as it is; otherwise it is first decrypted with AES. The first character of the
 * result fills the surname view. Click and long-click listeners sit only on the surname view and
 * report the holder's current adapter position.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.AuthSuccessPeople;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;

import java.util.List;

public class AuthNewSuccessRecyclerAdapter extends RecyclerView.Adapter<AuthNewSuccessRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<AuthSuccessPeople> mSuccessList;
    private AuthNewSuccessRecyclerAdapter.OnItemClickListener listener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Defaults to 0 with the two-argument constructor, which selects the decrypt path; only 100
     * shows idname unchanged.
     */
    private int mType;

    public AuthNewSuccessRecyclerAdapter(Context context, List<AuthSuccessPeople> mSuccessList) {
        this.mSuccessList = mSuccessList;
        this.context = context;
    }


    public AuthNewSuccessRecyclerAdapter(Context context, List<AuthSuccessPeople> mSuccessList, int type) {
        this.mSuccessList = mSuccessList;
        this.context = context;
        this.mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.auth_success_item_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String idname = mSuccessList.get(position).idname;

        if (mType == 100) {
            // Requires a non-empty idname, because substring(0, 1) needs one character. Example: a
            // three-character name shows its first character as the surname and all three as the
            // name.
            holder.surname.setText(idname.substring(0, 1));
            holder.name.setText(idname);
        } else {
            // Starting empty means a failed decryption shows an empty name and clears the surname.
            String  decrypt = "";
            try {
                // The fixed key lives in the code; any exception is only printed, and decrypt
                // keeps its starting value.
                decrypt = AES.Decrypt(idname, "Ex9cHgPr1zQ4mW7u");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This also covers a Decrypt call that returns null without throwing; then the surname
            // is cleared and the name view receives null.
            if(decrypt!=null && decrypt.length() > 0){
                holder.surname.setText(decrypt.substring(0,1));
            } else {
                holder.surname.setText("");
            }
            holder.name.setText(decrypt);
        }
        // The click reports getAdapterPosition at tap time, not the position bound here.
        holder.surname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });

        holder.surname.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSuccessList.size();
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView surname;

        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            surname = itemView.findViewById(R.id.auth_success_surname);
            name = itemView.findViewById(R.id.auth_success_name);
        }
    }

    public void setOnItemClickListener(AuthNewSuccessRecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }

}
