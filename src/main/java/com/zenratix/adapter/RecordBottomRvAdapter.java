/*
 * Shows a grid of menu entries, each an image from Glide drawn above its menu name, and on tap
 * runs the action chosen by the entry's resource type. Type 1 calls AppRouter.routerJump with the
 * menu name, except that one name starts WXPayWebActivity and another is mapped to a different
 * route name. Type 2 passes the menu name and resourceInfo to OtherActivityUtil.wxPayWebview. Type
 * 3 reads a user id and path from the JSON in resourceInfo and hands them to
 * OtherUtils.smallProgram. Any other type does nothing, and the constructor's Socail_civil_Bean is
 * used only as an extra for WXPayWebActivity.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.bean.recordbottomBean;
import com.zenratix.bean.test;
import com.zenratix.kankan.R;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.WXPayWebActivity;

import java.util.List;

public class RecordBottomRvAdapter extends RecyclerView.Adapter<RecordBottomRvAdapter.RecordBottomRvHolder> implements View.OnClickListener {

    private final Context context;
    private final List<recordbottomBean.ResultEntity> list;
    private final Socail_civil_Bean bean;

    public RecordBottomRvAdapter(Context context, List<recordbottomBean.ResultEntity> list, Socail_civil_Bean bean) {
        this.context = context;
        this.list = list;
        this.bean = bean;
    }

    @Override
    public RecordBottomRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recordbottomviewlayout, parent, false);
        RecordBottomRvHolder holder = new RecordBottomRvHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecordBottomRvHolder holder, int position) {
        // This local bean is the row entity and hides the constructor's bean field inside this
        // method.
        recordbottomBean.ResultEntity bean = list.get(position);
        Glide.with(context).asDrawable().load(bean.getImage()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // setCompoundDrawables needs bounds set first; the image keeps its minimum size.
                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                holder.textView.setCompoundDrawables(null, resource, null, null);
            }
        });
        holder.textView.setText(bean.getMenuName());
        // The adapter itself handles every row tap; onClick reads the position back from the
        // clicked view's tag.
        holder.rl.setOnClickListener(this);
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @ClickStatiscs
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        recordbottomBean.ResultEntity entity = list.get(position);
        int resourceType = entity.getResourceType();
        if (resourceType == 1) {
            // Names are compared with equals on getMenuName, so a type-1 entry with a null name
            // throws here.
            if (entity.getMenuName().equals("领钱群")) {
                Intent wechatpay = new Intent(context, WXPayWebActivity.class);
                // Starting an activity from a context that is not an Activity requires this flag.
                wechatpay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wechatpay.putExtra("socail_civil_bean", bean);
                context.startActivity(wechatpay);
            } else if (entity.getMenuName().equals("赚金币")) {
                // This menu name is routed under a different route name.
                AppRouter.routerJump(context, "看视频赚金币");
            } else {
                AppRouter.routerJump(context, entity.getMenuName());
            }
        } else if (resourceType == 2) {
            String resourceInfo = entity.getResourceInfo();
            // Types 2 and 3 ignore the tap when resourceInfo is null.
            if (resourceInfo != null) {
                OtherActivityUtil.wxPayWebview(context, entity.getMenuName(), resourceInfo);
            }
        } else if (resourceType == 3) {
            String resourceInfo = entity.getResourceInfo();
            if (resourceInfo != null) {
                test test = GsonUtil.parseJsonToBean(resourceInfo, test.class);
                String userId = test.getUserId();
                String path = test.getPath();
                OtherUtils.smallProgram(context, userId, path);
            }
        }
    }

    class RecordBottomRvHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private RelativeLayout rl;

        public RecordBottomRvHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            textView = itemView.findViewById(R.id.recordbottom_item_txt);
            rl = itemView.findViewById(R.id.record_success_bot_rl);
        }
    }
}
