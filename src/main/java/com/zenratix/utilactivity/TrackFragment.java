/*
 * Loads the listening history from the server on every resume and shows it in a vertical list,
 * cancelling the request on pause. The history is requested for the logged-in user's phone number,
 * or for the device id when no user is set. A modal loading dialog covers the wait, and every path
 * dismisses it. A body state of 200 fills the list; any other state shows the body's description
 * as a toast.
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

import com.zenratix.adapter.HistoryTracksAdapter;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.HistoryTracksBean;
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

public class TrackFragment extends Fragment {
    private RecyclerView historyTrackLayout;
    /**
     * Held so onPause can cancel a request still in flight.
     */
    public Call<HistoryTracksBean> tracks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.history_track, container, false);

        historyTrackLayout = (RecyclerView) view.findViewById(R.id.history_track_layout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Request request = RetrofitManager.getXMLYRequest().create(Request.class);
        MyLoading myLoading = new MyLoading(getContext(), "数据加载中。。。");
        myLoading.show();
        // Without a logged-in user the history is keyed by the device id
        if (Constans.user == null) {
            try {
                // Reading the device id can throw SecurityException without the phone-state
                // permission; then nothing is requested and the dialog is closed.
                tracks = request.tracks(((TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
            } catch (SecurityException e) {
                myLoading.dismiss();
                return;
            }
        } else {
            tracks = request.tracks(Constans.user.getTelphone());
        }
        tracks.enqueue(new Callback<HistoryTracksBean>() {
            @Override
            public void onResponse(Call<HistoryTracksBean> call, Response<HistoryTracksBean> response) {
                myLoading.dismiss();
                if (response.isSuccessful() && response != null) {
                    HistoryTracksBean historyTracksBean = response.body();

                    // The body's own state code decides success, separately from the HTTP status
                    // checked above.
                    if (historyTracksBean.getState() == 200) {
                        List<HistoryTracksBean.DataEntity> historyList = historyTracksBean.getResult();

                        historyTrackLayout.setLayoutManager(new LinearLayoutManager(getContext()));
                        historyTrackLayout.setAdapter(new HistoryTracksAdapter(getContext(), historyList));
                    } else {
                        ToastUtil.showToast(historyTracksBean.getDescribe());
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryTracksBean> call, Throwable t) {
                myLoading.dismiss();
                // A cancel from onPause also arrives here and is not shown as an error.
                if (!call.isCanceled()) {
                    ToastUtil.showToast(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Cancelling on pause stops a late response from updating the list or showing a toast;
        // each resume starts a fresh request.
        if (tracks != null) {
            tracks.cancel();
        }
        super.onPause();
    }
}
