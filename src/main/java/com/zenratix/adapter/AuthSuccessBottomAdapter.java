/*
 * Shows a list of menu entries from the server, or one built-in row when there are none. Each
 * server row shows a remote icon, a name, and a button whose caption is read from the entry's JSON
 * tag. The built-in row uses a local drawable and a fixed caption instead. getItemCount and
 * onBindViewHolder use the same null-or-empty test on result, so the row count and the branch
 * taken match. Button taps go to the listener set through setOnItemClickListener, with the bean
 * for server rows and null for the built-in row.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GlideUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthSuccessBottomAdapter extends RecyclerView.Adapter<AuthSuccessBottomAdapter.ViewHolder>{

    private Context context;

    /**
     * icon and title are parallel arrays for the built-in rows. getItemCount returns icon.length,
     * so title needs at least as many entries as icon.
     */
    private int[] icon;
    private String[] title;

    private OnItemClickListener listener;

    /**
     * May be null; null and an empty list both select the built-in row.
     */
    private List<HomeQhbBean.ResultBean> result;

    public AuthSuccessBottomAdapter(Context context, List<HomeQhbBean.ResultBean> result){
        icon = new int[]{R.drawable.auth_success_bottom_01};
        title = new String[]{"立即体验"};
        this.context = context;
        this.result = result;
    }

    @NonNull
    @Override
    public AuthSuccessBottomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.auth_success_bottom_new_item_view, parent,false);
        return new AuthSuccessBottomAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthSuccessBottomAdapter.ViewHolder holder, int position) {
        // This is the same test getItemCount uses. With one built-in entry the else branch only
        // ever sees position 0.
        if(result != null && result.size() > 0) {
            final HomeQhbBean.ResultBean resultBean = result.get(position);
            String menuIcon = resultBean.getMenuIcon();
            String menuName = resultBean.getMenuName();
            String menuTag = resultBean.getMenuTag();
            holder.auth_success_title.setText(menuName);
            try {
                // menuTag must be a JSON object with a "clickTitle" string. If parsing fails or
                // the key is missing, the exception is caught and the button text is cleared.
                JSONObject obj = new JSONObject(menuTag);
                holder.auth_success_button.setText(obj.getString("clickTitle"));
            } catch (JSONException e) {
                holder.auth_success_button.setText("");
                e.printStackTrace();
            }
            // menuIcon is treated as a relative path and appended to a fixed base URL before
            // GlideUtil loads it into the image.
            GlideUtil.loadNormal(context,"http://media-bucket.example/" + menuIcon,holder.auth_success_image);
            holder.auth_success_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // The position is read at click time, so it follows later moves, while
                        // resultBean was captured at bind time.
                        listener.onClick(holder.getAdapterPosition(), resultBean);
                    }
                }
            });
        }else {
            holder.auth_success_image.setImageResource(icon[position]);
            holder.auth_success_button.setText(title[position]);
            holder.auth_success_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // A null bean tells the listener that the built-in row was tapped rather
                        // than a server entry.
                        listener.onClick(holder.getAdapterPosition(), null);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(result != null && result.size() > 0){
            return result.size();
        }
        return icon.length ;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView auth_success_image;
        TextView auth_success_title;
        Button auth_success_button;

        public ViewHolder(@NonNull View view) {
            super(view);
            auth_success_image = (ImageView) view.findViewById(R.id.auth_success_image);
            auth_success_title = (TextView) view.findViewById(R.id.auth_success_title);
            // The button is looked up under the id auth_success_text, not a button-named id.
            auth_success_button = (Button) view.findViewById(R.id.auth_success_text);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        /**
         * resultBean is null when the built-in row was tapped.
         */
        void onClick(int position, HomeQhbBean.ResultBean resultBean);
    }

}
