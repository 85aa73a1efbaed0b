/*
 * Binds a RecyclerView list of shops and fills each row from the network. Each bind asks for a
 * session and then, with its token, asks for that shop's detail with signed parameters. The answer
 * fills the row's text and image and records the shop's business URL in the shared map. A click on
 * a row opens that URL in a web view, but only after the detail for that shop has arrived.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenratix.activity.DianPingActivity;
import com.zenratix.bean.DianPingSessionBean;
import com.zenratix.bean.DianPingShopBean;
import com.zenratix.bean.ShopDetailBean;
import com.zenratix.kankan.R;
import com.zenratix.network.request.OtherRequest;
import com.zenratix.utils.OtherUtils;
import com.zenratix.web.DianPingWebView;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyDianPingAdapter extends RecyclerView.Adapter<MyDianPingAdapter.MyDianPingHolder> implements View.OnClickListener {
    /**
     * Used by Glide when loading photos and for starting the web view activity from a click.
     */
    private Context context;
    /**
     * Holds the rows shown. The caller owns it and appends to it before calling addData.
     */
    private List<DianPingShopBean.DataEntity.ResultsEntity> list;
    /**
     * Holds the business URL for each shop id, keyed by openshopid. It is written only by a
     * successful detail answer in onBindViewHolder and read by onClick. A shop id with no entry
     * cannot be opened yet.
     */
    private HashMap<String, String> map;
    private OtherRequest otherRequest;
    private static final int BOTTOMVIEW = 2;

    public MyDianPingAdapter(Context context, List<DianPingShopBean.DataEntity.ResultsEntity> list, String session) {
        this.context = context;
        this.list = list;
        map = new HashMap<>();
        // Builds a Retrofit client with Gson conversion and the RxJava2 call adapter, so
        // OtherRequest calls return Observables that can be chained with flatMap.
        otherRequest = new Retrofit.Builder()
                .baseUrl("https://openapi.dianping.com/router/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(OtherRequest.class);
    }

    public void addData(List<DianPingShopBean.DataEntity.ResultsEntity> list){
        // Notifies the insertion of the page's rows (list) at the end, so the shared list must
        // already contain them. For example, 25 rows then a page of 2 gives positions 25 and 26.
        this.notifyItemRangeInserted(this.list.size() - list.size(), list.size());
    }

    @NonNull
    @Override
    public MyDianPingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyDianPingHolder holder = null;
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dianping_item_layout, parent, false);
        holder = new MyDianPingHolder(view);
        // The adapter itself is the click listener for every row's root view. onClick resolves the
        // row from that view's tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyDianPingHolder holder, int position) {
        String openshopid = list.get(position).getOpenshopid();
        // Stores the bound position as a tag so that onClick can map a view back to a row.
        holder.dianping_container.setTag(position);
        // Each bind makes two requests in sequence: first a session request, then in flatMap the
        // detail request that needs the session's access token. Rebinding the same row repeats
        // both requests.
        otherRequest.getsession("kkmzDianPing2024", "dpSecret#kkmz2024", "authorize_platform")
                .flatMap(new Function<DianPingSessionBean, ObservableSource<ShopDetailBean>>() {
                    @Override
                    public ObservableSource<ShopDetailBean> apply(DianPingSessionBean bean) throws Exception {
                        // The timestamp is formatted in the device's default time zone, in the
                        // form 2024-01-31 08:05:09.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        Map<String, String> map = new HashMap<>();
                        String app_key = "kkmzDianPing2024";
                        String deviceId = OtherUtils.getOaid();

                        map.put("app_key", app_key);
                        map.put("deviceId", deviceId);
                        map.put("format", "json");
                        map.put("v", "1");
                        map.put("openshopid", openshopid);
                        map.put("timestamp", simpleDateFormat.format(date));
                        map.put("session", bean.getAccess_token());
                        // The sign is computed over the map after every other parameter has been
                        // put, so it covers all seven of them and not itself. Any parameter put
                        // after this line would not be part of the sign.
                        map.put("sign", DianPingActivity.generateSign(map,"dpSecret#kkmz2024","MD5"));
                        return otherRequest.getShops(map);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ShopDetailBean bean) {
                        // Only code 200 updates the row, and only while the holder still shows this
                        // position (a recycled holder's late answer is dropped; its new bind asks
                        // again). Other codes and onError leave the holder showing whatever it
                        // showed before.
                        if (bean.getCode() == 200 && holder.getAdapterPosition() == position) {
                            ShopDetailBean.DataEntity data = bean.getData();
                            String openshopid = data.getOpenshopid();
                            String name = data.getName();
                            String branch_name = data.getBranch_name();
                            String address = data.getAddress();
                            double avg_rating = data.getAvg_rating();
                            int avg_price = data.getAvg_price();
                            holder.name.setText(name + "(" + branch_name + ")");
                            holder.rating.setText("评分" + avg_rating);
                            holder.price.setText("人均消费" + avg_price);
                            holder.address.setText(address);
                            // The photo loads as a Bitmap so that its pixel size is known when it
                            // is ready.
                            Glide.with(context).asBitmap().listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure as it normally
                                    // would.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    int height = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
                                    // Sets the ImageView's height to the bitmap's raw pixel
                                    // height. For example, a 640×360 photo makes the view 360 px
                                    // tall, whatever its width.
                                    layoutParams.height = height;
                                    holder.img.setLayoutParams(layoutParams);
                                    // Returning false lets Glide still put the bitmap into
                                    // holder.img.
                                    return false;
                                }
                            }).load(data.getPhoto_url()).into(holder.img);

                            String business_url = data.getBusiness_url();
                            Set<String> strings = map.keySet();
                            // The first URL stored for a shop id is kept, and later answers for
                            // the same shop do not overwrite it.
                            if (!strings.contains(openshopid)) {
                                map.put(openshopid, business_url);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // A view without an Integer tag gives null, and the click is ignored.
        Integer position = (Integer) v.getTag();
        if (position == null)
            return;

        String openshopid = list.get(position).getOpenshopid();

        Set<String> strings = map.keySet();
        // If the shop's detail has not arrived yet, or its request failed, there is no URL and the
        // click does nothing.
        if (strings.contains(openshopid)) {
            Intent intent = new Intent(context, DianPingWebView.class);
            intent.putExtra("url", map.get(openshopid));
            intent.putExtra("title", "店铺信息");
            // The context may not be an Activity. Starting an activity from a non-Activity context
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    static class MyDianPingHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView rating;
        private TextView price;
        private TextView address;
        private ImageView img;
        private RelativeLayout dianping_container;

        public MyDianPingHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            name = view.findViewById(R.id.shop_name);
            rating = view.findViewById(R.id.rating);
            price = view.findViewById(R.id.price);
            address = view.findViewById(R.id.address);
            img = view.findViewById(R.id.img);
            dianping_container = view.findViewById(R.id.dianping_container);
        }
    }

}
