/*
 * Lists people whose data is held as JSON strings, parsing each string into AuthSuccessPeople
 * every time its row is bound. A row shows the first character of idname in a badge, with the full
 * idname beside it. Tapping the badge calls the item listener with the row position, and
 * long-pressing it calls the remove listener. Both listeners are set after construction.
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
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;

public class AuthSuccessRecyclerAdapter extends RecyclerView.Adapter<AuthSuccessRecyclerAdapter.ViewHolder>{

    

    private Context context;
    /**
     * Each element is a JSON string. The constructor keeps the caller's list itself, so the
     * caller's changes show up here once the adapter is notified.
     */
    private ArrayList<String> mSuccessList;
    private AuthSuccessRecyclerAdapter.OnItemClickListener listener;
    private OnremoveListnner onremoveListnner;



    public AuthSuccessRecyclerAdapter(Context context, ArrayList<String> successList){
        this.mSuccessList = successList;
        this.context = context;
    }


    @Override
    public AuthSuccessRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.auth_success_item_view, parent,false);
        return new AuthSuccessRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthSuccessRecyclerAdapter.ViewHolder holder, int position) {

        // The JSON is parsed again on every bind, including when scrolling brings a row back.
        String idname = GsonUtil.parseJsonToBean(mSuccessList.get(position), AuthSuccessPeople.class).getIdname();
        // Cleared first so a recycled holder does not keep the previous row's initial when idname
        // is null or empty.
        holder.surname.setText("");
        if (idname != null){
            try {
                // The first character of idname goes into the surname badge. An empty idname
                // throws, the exception is swallowed, and the badge stays blank.
                holder.surname.setText(idname.substring(0, 1));
            }catch (Exception e){}
        }
        // A null idname leaves the name blank too, since TextView shows null text as empty.
        holder.name.setText(idname);

        holder.surname.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Passes the position captured when this row was bound, not the holder's
                    // current adapter position.
                    listener.onClick(position);
                }
            }
        });



        holder.surname.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This has no null check, so setOnremoveListnner must be called before any row can
                // be long-pressed. Returning true consumes the long click.
                onremoveListnner.ondelect(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSuccessList.size() ;
    }

    public void setOnItemClickListener(AuthSuccessRecyclerAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public void setOnremoveListnner(OnremoveListnner onremoveListnner){
        this.onremoveListnner = onremoveListnner;
    }

    class ViewHolder extends RecyclerView.ViewHolder{


        TextView surname;
        TextView name;

        public ViewHolder(@NonNull View view) {
            super(view);
            surname = (TextView) view.findViewById(R.id.auth_success_surname);
            name = (TextView) view.findViewById(R.id.auth_success_name);
        }
    }



    public interface OnItemClickListener{
        /**
         * position is the index into the adapter's JSON list as of the last bind.
         */
        void onClick(int position);
    }

    public interface OnremoveListnner{
        /**
         * Receives the bind-time position of the long-pressed row; any removal and notification is
         * left to the implementer.
         */
        void ondelect(int position);
    }

}
