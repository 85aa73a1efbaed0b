/*
 * Shows a row of images from SuccessBottomRvBean.ResultEntity and routes a tap by the entry's
 * resource type. Type 1 goes through AppRouter by menu name, and type 2 opens MyWebView with the
 * entry's name as title and resourceInfo as URL. Type 3 opens a mini program whose id and page
 * path are packed in resourceInfo. Type 4 opens IdPhotoCheck for one specific menu name, but only
 * when openPath is non-empty. openPath and ver are used only in that last case, and other types do
 * nothing.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.zenratix.bean.SuccessBottomRvBean;
import com.zenratix.idphoto.IdPhotoCheck;
import com.zenratix.kankan.R;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.CountEventUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.MyWebView;

import java.util.List;

public class SuccessBottomAdapter extends RecyclerView.Adapter<SuccessBottomAdapter.SuccessBottomHolder> implements View.OnClickListener {

    private final Context context;
    private final String openPath;
    private final int ver;
    private final List<SuccessBottomRvBean.ResultEntity> list;

    public SuccessBottomAdapter(Context context, List<SuccessBottomRvBean.ResultEntity> list, String openPath,int ver) {
        this.context = context;
        this.list = list;
        this.openPath = openPath;
        this.ver = ver;
    }

    @Override
    public SuccessBottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.auth_success_bottom_item_view, parent, false);
        return new SuccessBottomHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SuccessBottomHolder holder, int position) {
        SuccessBottomRvBean.ResultEntity resultEntity = list.get(position);
        // Using the current time as the Glide signature gives each bind a new cache key, so the
        // image is fetched again instead of served from Glide's cache, with succe_tingting shown
        // meanwhile.
        Glide.with(context)
                .asBitmap()
                .signature(new ObjectKey(System.currentTimeMillis()))
                .placeholder(R.drawable.succe_tingting)
                .load(resultEntity.getImage())
                .into(holder.img);
        // The adapter is the single listener for all rows, so the position tag set here is the
        // only way onClick learns which entry was tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @ClickStatiscs
    @Override
    public void onClick(View view) {

        int position = (int) view.getTag();

        if (list.get(position).getResourceType() == 1) {
            AppRouter.routerJump(context,list.get(position).getMenuName());
        } else if (list.get(position).getResourceType() == 2) {
            //webview
            Intent i = new Intent(context, MyWebView.class);
            i.putExtra("title", list.get(position).getMenuName());
            i.putExtra("url", list.get(position).getResourceInfo());
            context.startActivity(i);
        } else if (list.get(position).getResourceType() == 3) {
            //微信小程序
            String resourceInfo = list.get(position).getResourceInfo();
            // resourceInfo holds an id and an optional path joined by "&". "abc&pages/home" gives
            // id "abc" and path "pages/home", "abc&" gives an empty path, and "a&b&c" keeps only
            // "b". Without "&" the whole string is the id and the path stays empty.
            String path = "";
            if (resourceInfo.contains("&")) {
                String[] split = resourceInfo.split("&", -1);
                resourceInfo = split[0];
                path = split[1];
            }
            OtherUtils.smallProgram(context, resourceInfo, path);
        }else if(list.get(position).getResourceType() == 4){
            // Only an exact match on the menu name reaches this screen, and it opens only when
            // openPath is non-null and non-empty; otherwise the tap does nothing.
            if(list.get(position).getMenuName().equals("证件照")){
                //证件照
                if(openPath!=null && openPath.length()!=0){
                    CountEventUtils.setEventName(context,"record_success_idphoto");
                    Intent intent = new Intent(context, IdPhotoCheck.class);
                    // The image path and ver travel inside a nested Bundle stored under the
                    // "bundle" extra, not as top-level extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("img",openPath);
                    bundle.putInt("ver",ver);
                    intent.putExtra("bundle",bundle);
                    context.startActivity(intent);
                }
            }

        }
    }

    static class SuccessBottomHolder extends RecyclerView.ViewHolder{
        private ImageView img;
        public SuccessBottomHolder(View view)
        {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            img = (ImageView) view.findViewById(R.id.auth_success_image);
        }
    }
}
