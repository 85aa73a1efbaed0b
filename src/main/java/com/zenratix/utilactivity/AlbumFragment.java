/*
 * Loads an album history list from the network and shows it in a RecyclerView. A loading dialog is
 * shown before the request and dismissed on every outcome. The request is keyed by the stored
 * user's phone number, or by the device id when no user is stored. A reply with state 200 fills
 * the list through HistoryAlbumAdapter; any other state shows the reply's describe text as a
 * toast.
 */
package com.zenratix.utilactivity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.adapter.HistoryAlbumAdapter;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.HistoryAlbumsBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.Constans;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumFragment extends Fragment {
    private RecyclerView rv;
    private Call<HistoryAlbumsBean> albums;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.albumfragment, container, false);
        rv = view.findViewById(R.id.album);
        final Request request = RetrofitManager.getXMLYRequest().create(Request.class);
        //显示对话框
        final MyLoading myLoading = new MyLoading(getContext(), "数据加载中。。。");
        myLoading.show();
        // With no stored user, the device id is sent instead, which requires phone-state
        // permission.
        if (Constans.user == null) {
            String deviceId;
            // If that permission is refused, getDeviceId throws SecurityException; the dialog is
            // closed and the empty view is returned without sending any request.
            try {
                deviceId = ((TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                //隐藏对话框
                myLoading.dismiss();
                return view;
            }
            albums = request.albums(deviceId);
        } else {
            albums = request.albums(Constans.user.getTelphone());
        }
        // enqueue sends the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so they can set up the list directly.
        albums.enqueue(new Callback<HistoryAlbumsBean>() {
            @Override
            public void onResponse(Call<HistoryAlbumsBean> call, Response<HistoryAlbumsBean> response) {
                //隐藏对话框
                myLoading.dismiss();
                if (response.isSuccessful() && response != null) {
                    HistoryAlbumsBean body = response.body();
                    if (body.getState() == 200) {
                        List<HistoryAlbumsBean.DataEntity> data = body.getResult();
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        rv.setAdapter(new HistoryAlbumAdapter(getActivity(), data));
                    } else {
                        ToastUtil.showToast(body.getDescribe());
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryAlbumsBean> call, Throwable t) {
                //隐藏对话框
                myLoading.dismiss();
            }
        });
        return view;

    }
}
