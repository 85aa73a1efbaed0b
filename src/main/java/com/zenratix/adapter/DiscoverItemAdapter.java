/*
 * Shows a list of icon-and-label entries and turns a tap on one entry into navigation. The
 * constructor takes two parallel lists, drawable IDs and labels, plus a fromTag that picks which
 * of four fixed menus the entries belong to. onBindViewHolder stores each row's position as a tag
 * on its clickable layout, and the adapter itself is the one click listener shared by all rows.
 * onClick reads the tag back and switches first on fromTag, then on the position. Depending on the
 * entry, it starts an activity, opens a web page, routes by name, or sends a request whose reply
 * decides which page opens.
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

import com.zenratix.activity.GovernmentNewActivity;
import com.zenratix.activity.JinTieQueryActivity;
import com.zenratix.activity.MinZhengQueryActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.bean.HaodaifuBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.highagecollection.AdvanceAgeModelCheckActivity;
import com.zenratix.imp.LuckDrawActivityModelImp;
import com.zenratix.kankan.R;
import com.zenratix.mvpactiviyt.CivilAffairs;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.MyWebView;
import com.zenratix.web.WXPayWebActivity;
import com.zenratix.web.WYWebActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverItemAdapter extends RecyclerView.Adapter<DiscoverItemAdapter.DiscoverItemHolder> implements View.OnClickListener {


    private final Context context;
    /**
     * Drawable resource IDs, one per row. Its size is the item count, so strList must hold at
     * least as many labels or binding a row fails with an index error.
     */
    private final List<Integer> imgList;
    /**
     * Row labels, matched to imgList by index.
     */
    private final List<String> strList;
    /**
     * Selects the menu in onClick. Only 0, 1, 2 and 3 have branches, so any other value makes
     * every tap do nothing.
     */
    private final int fromTag;
    /**
     * The lists are raw, so their element types are not checked here. imgList must really hold
     * Integer resource IDs, or reading one in onBindViewHolder fails with a cast error.
     */
    public DiscoverItemAdapter(Context context, List imgList, List strList, int fromTag_) {
        this.context=context;
        this.imgList = imgList;
        this.strList=strList;
        this.fromTag=fromTag_;
    }

    @Override
    public DiscoverItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.discover_item_layout, parent,false);
        DiscoverItemHolder holder = new DiscoverItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DiscoverItemHolder holder, int position) {
        holder.textView.setText(strList.get(position));
        // Loads this row's icon through the application context's resources.
        Drawable drawable= context.getApplicationContext().getResources().getDrawable(imgList.get(position));
        // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set to
        // its minimum size first. Without this step the bounds stay empty and the icon does not
        // appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the top slot, above the label.
        holder.textView.setCompoundDrawables(null, drawable, null, null);

        // The position is stored on the clickable layout so the shared onClick can tell which
        // entry was tapped. It is reset on each bind because holders are reused for other
        // positions.
        holder.rv.setTag(position);
        holder.rv.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // The count comes from imgList alone.
        return imgList.size();
    }

    //按入口类型 fromTag 和条目位置 tag 分发跳转
    @ClickStatiscs
    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder is an Integer position. A view without that tag would
        // make this cast fail.
        int tag= (int) v.getTag();
        switch (fromTag){
            case 0:
                // In menu 0 every entry needs a logged-in user. When logged out, the login screen
                // opens whichever entry was tapped, and no entry is opened here.
                if (!OtherUtils.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // Positions 0 to 5 each have a target; a larger position falls through and
                    // does nothing.
                    switch (tag){
                        case 0:
                            Intent intent = new Intent(context, AdvanceAgeModelCheckActivity.class);
                            intent.putExtra("title","民政办理");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(context, CivilAffairs.class);
                            intent1.putExtra("title","民政认证");
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, MinZhengQueryActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(context, JinTieQueryActivity.class);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent3);
                            break;
                        case 4:
                            OtherActivityUtil.toOtherActivity(context, GovernmentNewActivity.class);
                            break;
                        case 5:
                            InvokeMethod.invokeHome(context, "computePension");
                            break;
                    }
                }
                break;
            // Menu 1 has targets for positions 0 to 3, 5 and 6. Any other position, including 4,
            // does nothing. Only position 2 checks login.
            case 1:
                switch (tag){
                    case 0:
                        Intent intent = new Intent(context, MyWebView.class);
                        intent.putExtra("title","诸葛找房");
                        // MyWebView receives the page through the title and url extras.
                        intent.putExtra("url","http://m.zhuge.com/city/house/?ad_source=cpc_kankanshebao&spread=sem_cpc_kankanshebao");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 1:
                        Intent intentCalendar = new Intent(context, WXPayWebActivity.class);
                        // WXPayWebActivity takes its title under the titlebarName key rather than
                        // title.
                        intentCalendar.putExtra("titlebarName","万年历");
                        intentCalendar.putExtra("url","https://h5.app.example/appH5/calendar/#/");
                        context.startActivity(intentCalendar);
                        break;
                    case 2:
                        LogUtils.info("金币抽奖");
                        // The lottery entry opens only for a logged-in user; otherwise the login
                        // screen opens instead.
                        if (OtherUtils.isLogin()) {
                            new LuckDrawActivityModelImp(context).toLuckDrawActivity();
                        } else {
                            Intent intentLogin = new Intent(context, LoginActivity.class);
                            intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentLogin);
                        }
                        break;
                    case 3:
                        Intent intentRecipe = new Intent(context, MyWebView.class);
                        intentRecipe.putExtra("title","菜谱");
                        intentRecipe.putExtra("url","https://m.renrenshipu.com/indexnew.html");
                        intentRecipe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentRecipe);
                        break;
                    case 5:
                        Intent intentTrip = new Intent(context, MyWebView.class);
                        intentTrip.putExtra("title","周边游");
                        intentTrip.putExtra("url","https://www.ctrip.com/");
                        intentTrip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentTrip);
                        break;
                    case 6:
                        AppRouter.routerJump(context,"问律师");
                        break;
                }
                break;
            // Menu 2 maps positions 0, 1 and 2 to web pages. The cases are written out of order,
            // but the switch matches by value.
            case 2:
                switch (tag){
                    case 2:
                        Intent intent1=new Intent(context, MyWebView.class);
                        intent1.putExtra("title", "酒店");
                        intent1.putExtra("url", "http://m.ctrip.com/webapp/Hotel/?allianceid=452800&sid=949980&sourceid=xx&popup=close&autoawaken=close");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    case 0:
                        Intent intent = new Intent(context, MyWebView.class);
                        intent.putExtra("title", "汽车票");
                        intent.putExtra("url", "https://m.ctrip.com/webapp/bus/?allianceid=452800&sid=949980&sourceid=2055&popup=close&autoawaken=close");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 1:
                        Intent intentfly = new Intent(context, MyWebView.class);
                        intentfly.putExtra("title", "飞机票");
                        intentfly.putExtra("url", "https://m.ctrip.com/html5/Flight/?allianceid=452800&sid=949980&sourceid=2055&popup=close&autoawaken=close");
                        intentfly.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentfly);
                        break;
                }
                break;
            case 3:
                switch (tag){
                    case 3:
                        // Position 3 asks the server for a page address, sending the user's id and
                        // phone. Constans.user is read directly, so it must be set before this
                        // tap. The call returns at once, and the page opens later from the
                        // callback.
                        RetrofitManager.getXMLYRequest().create(Request.class)
                                .postHaodaifu(Constans.user.getId(),Constans.user.getTelphone())
                                .enqueue(new Callback<HaodaifuBean>() {
                                    // The page opens only when the body's state is 200 and its
                                    // result is a non-empty string. In any other case the tap has
                                    // no visible effect.
                                    @Override public void onResponse(Call<HaodaifuBean> call, Response<HaodaifuBean> response) {
                                        if (response.isSuccessful()&&response!=null){
                                            HaodaifuBean haodaifuBean=response.body();
                                            if (haodaifuBean.getState()==200){
                                                String url=haodaifuBean.getResult();
                                                if (url.length()!=0){
                                                    Intent intent=new Intent(context, MyWebView.class);
                                                    intent.putExtra("title","医院挂号");
                                                    intent.putExtra("url",url);
                                                    context.startActivity(intent);

                                                }
                                            }
                                        }
                                    }

                                    // A failed request is ignored, so the tap then does nothing.
                                    @Override public void onFailure(Call<HaodaifuBean> call, Throwable t) {

                                    }
                                });
                        break;
                    case 1:
                        AppRouter.routerJump(context,"极速义诊");
                        break;
                    case 0:
                        // WYWebActivity takes its title under the name key rather than title.
                        Intent intentQk = new Intent(context, WYWebActivity.class);
                        intentQk.putExtra("name", "大病筹款");
                        intentQk.putExtra("url", "https://www.shuidichou.com/tf/ads/business/register?channel=BD_cooperation_index_kankanshebao");
                        intentQk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentQk);
                        break;
                    case 2:
                        // Only this entry in menu 3 checks login, because its address includes the
                        // user's id.
                        if (!OtherUtils.isLogin()) {
                            Intent intent2 = new Intent(context, LoginActivity.class);
                            context.startActivity(intent2);
                        } else {
                            Intent intentMouHai = new Intent(context, MyWebView.class);
                            intentMouHai.putExtra("title", "海外医疗");
                            // The user's id is appended to the address as the loginId query value.
                            intentMouHai.putExtra("url", "http://www.zhonghuijia.cn?channel=kankan&loginId=" + Constans.user.getId());
                            intentMouHai.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentMouHai);
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Holds the label view and the clickable layout, looked up once for each inflated row.
     */
    public static class DiscoverItemHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout rv;

        public DiscoverItemHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            textView = itemView.findViewById(R.id.discover_item_txt);
            rv = itemView.findViewById(R.id.dicover_item_rv);
        }
    }
}
