/*
 * Shows two album lists and recolours the host activity's title bar as the page scrolls.
 * onCreateView binds the views, then starts two independent asynchronous loads. The SDK's
 * guess-like albums, narrowed by ListRandom.random with a count of 3, go into the vertical xmlyFm
 * list. The self albums from the Retrofit Request go into a two-column staggered grid in
 * categrayItem. The scroll listener writes the ratio of scroll offset to xmlyFm height into the
 * shared static Constans.scrollHight, which onDestroy resets to 0; onDestroyView cancels the
 * pending self-albums call, and tapping tj_listen_more repeats the guess-like load.
 */
package com.zenratix.utilactivity;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.adapter.FmAdapter;
import com.zenratix.adapter.TjAdapter;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.XMLYSelfAlbumsBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.Constans;
import com.zenratix.utils.ListRandom;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SpaceItemDecoration;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TjFragment extends Fragment {


    @BindView(R.id.tj_listen_more)
    TextView tjListenMore;
    @BindView(R.id.tj_listen_container)
    RelativeLayout tjListenContainer;
    @BindView(R.id.xmly_fm)
    RecyclerView xmlyFm;
    @BindView(R.id.tj_container)
    RelativeLayout tjContainer;
    @BindView(R.id.categray_item)
    RecyclerView categrayItem;
    @BindView(R.id.tj_fragment_scroll)
    NestedScrollView tjFragmentScroll;
    private Unbinder unbinder;
    private Boolean hasMeasured = false;
    private ArgbEvaluator evaluator;
    /**
     * Kept so onDestroyView can cancel the self-albums request if it is still pending.
     */
    private Call<XMLYSelfAlbumsBean> selfAlbumsCall;

    @Override
    public void onResume() {
        super.onResume();

        // Each resume returns the page to the top; if the position changes, the scroll listener
        // fires and restores the unscrolled title bar colours.
        tjFragmentScroll.scrollTo(0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tjfragmentlayout, container, false);

        unbinder = ButterKnife.bind(this, view);

        initGuessLike();
        initXMLYFG();
        // These views belong to the hosting activity, not this fragment's layout, so the activity
        // must contain all four ids; the listener below uses them without null checks.
        TabLayout tab = (TabLayout) getActivity().findViewById(R.id.newfragment_tablayout);
        RelativeLayout selfSearchContainer1 = (RelativeLayout) getActivity().findViewById(R.id.self_search_container);
        ImageView listenHistory1 = (ImageView) getActivity().findViewById(R.id.listen_history);
        ImageView addMore = (ImageView) getActivity().findViewById(R.id.newxmly_add_more);
        // Blend the title bar colours with the scroll position relative to the FM list height
        tjFragmentScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int he = xmlyFm.getHeight();
                // Ratio of scroll offset to the xmlyFm list height: scrollY 150 over a height of
                // 300 gives 0.5, a half-way colour blend. Before xmlyFm is laid out its height is
                // 0, so a positive offset gives infinity and 0 over 0 gives NaN, and both take the
                // else branch.
                float cs = Math.abs((float) scrollY / he);
                evaluator = new ArgbEvaluator();
                Constans.scrollHight = cs;
                if (cs <= 1) {
                    int deafultColor = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                    // At cs = 0, text and indicator are white on the title bar colour. At cs = 1 the
                    // colours are swapped.
                    int evaluate = (int) evaluator.evaluate(cs, Color.WHITE, deafultColor);
                    int evaluate1 = (int) evaluator.evaluate(cs, deafultColor, Color.WHITE);
                    tab.setBackgroundColor(evaluate1);
                    tab.setTabTextColors(evaluate, evaluate);
                    tab.setSelectedTabIndicatorColor(evaluate);
                    selfSearchContainer1.setBackgroundColor(evaluate1);
                    listenHistory1.setImageResource(R.drawable.history);
                    addMore.setImageResource(R.drawable.xmly_add);
                    addMore.setBackgroundColor(evaluate1);
                } else {
                    // Past one list height the bar is fixed: a white background,
                    // title-bar-coloured text and indicator, and the gray or alternate icons.
                    int deafultColor = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                    tab.setBackgroundColor(MyApplication.context.getResources().getColor(R.color.white));
                    tab.setTabTextColors(deafultColor, deafultColor);
                    tab.setSelectedTabIndicatorColor(deafultColor);
                    selfSearchContainer1.setBackgroundResource(R.color.white);
                    listenHistory1.setImageResource(R.drawable.history_gray);
                    addMore.setImageResource(R.drawable.xmly_add_more);
                    addMore.setBackgroundResource(R.color.white);
                }
            }
        });
        return view;
    }

    private void initGuessLike() {
        Map<String, String> params = new HashMap<>();

        // Asks for 100 guess-like albums as the pool; only the reduced selection from
        // ListRandom.random is displayed.
        params.put("like_count", "100");

        CommonRequest.getGuessLikeAlbum(params, new IDataCallBack<GussLikeAlbumList>() {
            @Override
            public void onSuccess(GussLikeAlbumList gussLikeAlbumList) {
                List fmBean = ListRandom.random(gussLikeAlbumList.getAlbumList(), 3);
                // A new layout manager and adapter are set on every success, so a repeat load from
                // tj_listen_more replaces the shown albums rather than adding to them.
                xmlyFm.setLayoutManager(new LinearLayoutManager(getContext()));
                FmAdapter fmAdapter = new FmAdapter(getContext(), fmBean);
                xmlyFm.setAdapter(fmAdapter);
            }

            // Errors are ignored, so the list keeps whatever it showed before.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void initXMLYFG() {
        Request request = RetrofitManager.getXMLYRequest().create(Request.class);
        // The call is stored before enqueueing so that a cancel in onDestroyView can reach it.
        Call<XMLYSelfAlbumsBean> xmlySelfAlbums = request.getSelfAlbums("0", "100");
        selfAlbumsCall = xmlySelfAlbums;
        xmlySelfAlbums.enqueue(new Callback<XMLYSelfAlbumsBean>() {
            @Override
            public void onResponse(Call<XMLYSelfAlbumsBean> call, Response<XMLYSelfAlbumsBean> response) {
                if (response.isSuccessful() && response != null) {
                    List<XMLYSelfAlbumsBean.AlbumsBean> albums = response.body().getAlbums();
                    // Two columns, scrolling vertically.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    categrayItem.setLayoutManager(staggeredGridLayoutManager);
                    categrayItem.setAdapter(new TjAdapter(getContext(), albums));
                    // Adds 4 dp of spacing, converted to pixels by OtherUtils.dip2px; decorations
                    // stack if added again, and this callback runs once for the single request
                    // made in onCreateView.
                    categrayItem.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(getContext(), 4)));

                }
            }

            @Override
            public void onFailure(Call<XMLYSelfAlbumsBean> call, Throwable t) {
                // Failures, including the cancellation from onDestroyView, are only logged and
                // leave the grid empty.
                LogUtils.info(t.getMessage());
            }
        });
    }


    @OnClick(R.id.tj_listen_more)
    @ClickStatiscs
    public void onViewClicked(View view) {

        // Only tj_listen_more is bound to this handler, and it reloads the guess-like albums.
        switch (view.getId()) {
            case R.id.tj_listen_more:
                initGuessLike();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps the self-albums callback from reaching bound views once the view is
        // gone.
        if (selfAlbumsCall != null) {
            selfAlbumsCall.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared scroll ratio so other readers of Constans.scrollHight see the
        // unscrolled state after this fragment is gone.
        Constans.scrollHight = 0;
    }
}
