/*
 * Builds an audio home screen from several independent asynchronous loads, all started from
 * onCreateView. Those loads fill a horizontal category strip, a two-column album grid and a
 * three-album pick from a like list, and a flipper of search hints is started as well. Tapping a
 * category reloads the grid, either from the self-album endpoint (first tab) or from the SDK album
 * list for that category id. Every grid request bumps albumRequestSeq, and only a response that
 * still matches it may touch the grid. onResume reads the player's shared state to show the
 * current cover, spinning while playing and still when the status is 3 or 5. Taps on the search
 * bar, cover, history icon and listen-more button all go through onViewClicked.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zenratix.adapter.CategrayAdapter;
import com.zenratix.adapter.FmAdapter;
import com.zenratix.adapter.TjAdapter;
import com.zenratix.bean.CategoryBean;
import com.zenratix.bean.XMLYSelfAlbumsBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utilactivity.IdentityImageView;
import com.zenratix.utilactivity.ListenHistory;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.zenratix.utilactivity.XMLYSearchActivity;
import com.zenratix.utils.DiscolourScrollView;
import com.zenratix.utils.ListRandom;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SpaceItemDecoration;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the category strip's click listener and as a player status listener, though onPlayStop
 * is the only player callback that does anything.
 */
public class XMLYFragment extends Fragment implements CategrayAdapter.ItemClickListener, IXmPlayerStatusListener {


    private Unbinder unbinder;

    @BindView(R.id.categray)
    RecyclerView categray;
    @BindView(R.id.categray_item)
    RecyclerView categrayItem;
    @BindView(R.id.xmly_title_layout)
    RelativeLayout xmlyTitleLayout;
    @BindView(R.id.xmly_fg_imgcontainer)
    RelativeLayout xmlyFgImgcontainer;
    @BindView(R.id.fm_container)
    RelativeLayout fmContainer;
    @BindView(R.id.xmly_fm)
    RecyclerView xmlyFm;
    @BindView(R.id.listen_history)
    ImageView listenHistory;
    @BindView(R.id.self_search_container)
    RelativeLayout selfSearchContainer;
    @BindView(R.id.xmly_search_hu)
    ImageView xmlySearchHu;
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.my_scrollview)
    DiscolourScrollView myScrollview;
    /**
     * Rotation for the cover image, loaded once in onCreateView and started only in onResume's
     * playing branch.
     */
    private Animation mLoadingAnim;

    /**
     * Cover view built in code rather than in the layout; onResume inserts it at index 0 of
     * xmlyFgImgcontainer once a current track exists.
     */
    IdentityImageView circleImageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View inflate = inflater.inflate(R.layout.xmlyfragmentlayout, container, false);
        // Binding has to happen before every step below, since each of them uses the @BindView
        // fields.
        unbinder = ButterKnife.bind(this, inflate);
        //初始化专辑旋转光标动画
        circleImageView = new IdentityImageView(getActivity());
        // Fixed 190 by 190 pixels, as RelativeLayout params to match the container it is later
        // added to.
        circleImageView.setLayoutParams(new RelativeLayout.LayoutParams(190, 190));
        mLoadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.albumrotaanim);
        // Undone in onDestroyView; until then, onPlayStop can hide the cover container.
        XmPlayerManager.getInstance(getContext()).addPlayerStatusListener(this);
        // Set once here because the adapters are replaced on every category change, while the
        // decoration stays on the RecyclerView.
        categrayItem.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(getContext(), 4.0F)));
        // These loads run concurrently and fill different views, so their callbacks do not depend
        // on each other's order; initXMLYFG takes grid sequence number 1.
        initXMLY_Data();
        initXMLYFG();
        initGuessLike();
        setMSG(vf);
        return inflate;
    }

    /**
     * Hint texts in the same order as the flipper's children, which lets onViewClicked map
     * getDisplayedChild to a text.
     */
    private ArrayList<String> list;

    /**
     * Incremented by each grid request in initXMLYFG and itemClick, and captured by its callback,
     * which drops its result unless the value still matches. For example, tapping tab 2 (seq 2)
     * and then tab 0 (seq 3) makes a late tab-2 response be ignored.
     */
    private int albumRequestSeq;

    /**
     * Adds one TextView per hint to the flipper and starts auto flipping. It is called once, from
     * onCreateView; a second call would append another full set of views while replacing list.
     */
    public void setMSG(ViewFlipper viewFlipper) {
        list = new ArrayList<>();
        list.add("抖音热门歌曲");
        list.add("经典老歌");
        list.add("郭德纲相声专场");
        list.add("单田芳经典");
        list.add("张作霖大传");
        viewFlipper.setInAnimation(getContext(), R.anim.viewfiller_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.viewfiller_out);
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(30, 0, 0, 0);
            tv.setTextColor(getContext().getResources().getColor(R.color.fast_mail_name));
            String string = list.get(i).toString();
            tv.setText(string);
            viewFlipper.addView(tv);
        }
        viewFlipper.startFlipping();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the flipper and unregisters the listener, so that later player callbacks no longer
        // touch this fragment's views.
        vf.stopFlipping();
        XmPlayerManager.getInstance(getContext()).removePlayerStatusListener(this);
    }

    /**
     * Requests a like list with like_count 100 and shows the three albums chosen by
     * ListRandom.random. It runs at creation and again on each listen-more tap, installing a new
     * layout manager and adapter every time.
     */
    private void initGuessLike() {
        Map<String, String> map = new HashMap<>();
        map.put("like_count", "100");
        CommonRequest.getGuessLikeAlbum(map, new IDataCallBack<GussLikeAlbumList>() {
            @Override
            public void onSuccess(@Nullable GussLikeAlbumList rList) {
                List<Album> randomList = ListRandom.random(rList.getAlbumList(), 3);
                xmlyFm.setLayoutManager(new LinearLayoutManager(getContext()));
                FmAdapter fmAdapter = new FmAdapter(getContext(), randomList);
                xmlyFm.setAdapter(fmAdapter);
            }

            // Errors leave the previous pick on screen.
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    //初始化专辑图片数据
    private void initXMLYFG() {
        // The FM block belongs to the default first tab; itemClick hides it for other tabs and
        // shows it again on tab 0.
        fmContainer.setVisibility(View.VISIBLE);
        // Takes a new sequence number, which makes any older grid request still in flight be
        // ignored.
        final int seq = ++albumRequestSeq;
        RetrofitManager.getXMLYRequest().create(Request.class)
                .getSelfAlbums("0", "100")
                .enqueue(new Callback<XMLYSelfAlbumsBean>() {
                    @Override
                    public void onResponse(Call<XMLYSelfAlbumsBean> call, Response<XMLYSelfAlbumsBean> response) {
                        // Applies the result only if no newer grid request has started meanwhile
                        // and the HTTP status was in the 2xx range.
                        if (seq == albumRequestSeq && response.isSuccessful() && response != null) {
                            List<XMLYSelfAlbumsBean.AlbumsBean> albums = response.body().getAlbums();
                            // A two-column vertical staggered grid, rebuilt together with the
                            // adapter for each result.
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            categrayItem.setLayoutManager(layoutManager);
                            TjAdapter tjAdapter = new TjAdapter(getContext(), albums);
                            categrayItem.setAdapter(tjAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<XMLYSelfAlbumsBean> call, Throwable t) {
                        // Failures are only logged, and the grid keeps what it showed before.
                        LogUtils.info(t.getMessage());
                    }
                });
    }


    /**
     * Refreshes the cover from the player's state on each resume, with separate handling for
     * playing, status 3 or 5, and any other status.
     */
    @Override
    public void onResume() {
        super.onResume();
        XmPlayerManager mXmPlayerManager = XMLYPlayManager.getInstance();
        boolean playing = mXmPlayerManager.isPlaying();
        int playerStatus = mXmPlayerManager.getPlayerStatus();
        LogUtils.info("播放器状态" + playerStatus + "播放状态" + playing);
        if (playing) {
            int currentIndex = mXmPlayerManager.getCurrentIndex();
            // The current track is found by indexing the player's track list with getCurrentIndex,
            // so that list must already hold that index.
            Track currentTrack = (Track) mXmPlayerManager.getCommonTrackList().getTracks().get(currentIndex);
            String coverUrlLarge = currentTrack.getCoverUrlLarge();
            Glide.with(this).asBitmap().load(coverUrlLarge).into(circleImageView.getBigCircleImageView());
            xmlyFgImgcontainer.setVisibility(View.VISIBLE);
            // Adds the cover unless the container already has exactly one child, so repeated
            // resumes do not insert it again.
            if (xmlyFgImgcontainer.getChildCount() != 1) {
                xmlyFgImgcontainer.addView(circleImageView, 0);
            }
            // Only this branch starts the rotation; the other two branches clear it.
            if (mLoadingAnim != null) {
                circleImageView.getBigCircleImageView().setAnimation(mLoadingAnim);
                circleImageView.getBigCircleImageView().startAnimation(mLoadingAnim);
                //设置进度环颜色和进度
                circleImageView.setProgressColor(R.color.red);
                circleImageView.setProgress(5000.0F);
            }
        } else if (playerStatus == 3 || playerStatus == 5) {
            // Status 3 or 5 shows the current cover without rotation, and the view is rebuilt with
            // the same 190 px params if it is missing.
            if (circleImageView == null) {
                circleImageView = new IdentityImageView(getActivity());
                circleImageView.setLayoutParams(new RelativeLayout.LayoutParams(190, 190));
            }
            List<Track> tracks = mXmPlayerManager.getCommonTrackList().getTracks();
            int currentIndex = mXmPlayerManager.getCurrentIndex();
            Track track = tracks.get(currentIndex);
            String coverUrlLarge = track.getCoverUrlLarge();
            Glide.with(this).asBitmap().load(coverUrlLarge).into(circleImageView.getBigCircleImageView());
            // Unlike the playing branch, this one shows the container and adds the view only when
            // the container is empty.
            if (xmlyFgImgcontainer.getChildCount() == 0) {
                xmlyFgImgcontainer.setVisibility(View.VISIBLE);
                xmlyFgImgcontainer.addView(circleImageView, 0);
            }
            if (mLoadingAnim != null) {
                // Stops any rotation left over from an earlier playing state.
                circleImageView.getBigCircleImageView().clearAnimation();
            }
        } else {
            // In every other state a cover that is present stays in place but is frozen; the
            // container's visibility is not changed here.
            if (xmlyFgImgcontainer.getChildCount() == 1) {
                if (circleImageView != null) {
                    circleImageView.getBigCircleImageView().clearAnimation();
                }
            }
        }
    }

    //初始化喜马拉雅分类数据
    private void initXMLY_Data() {
        // Sets the SDK's default page size on its shared instance before the category request is
        // sent.
        CommonRequest.getInstanse().setDefaultPagesize(100);
        CommonRequest.getCategories(new HashMap<>(), new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(@Nullable CategoryList categoryList) {
                List<Category> categories = categoryList.getCategories();
                ArrayList<CategoryBean> list = new ArrayList<>();
                // A fixed first entry with id "tj" always takes position 0; itemClick treats
                // position 0 as this tab and never sends this id to the SDK.
                CategoryBean categoryBean0 = new CategoryBean();
                categoryBean0.setId("tj");
                categoryBean0.setCategoryname("热门");
                list.add(categoryBean0);
                for (int i = 0; i < categories.size(); i++) {
                    String categoryName = categories.get(i).getCategoryName();
                    // Keeps only the categories whose names match one of the six cases, in server
                    // order; any other name falls through the switch and is dropped, and a
                    // repeated name would be added once per occurrence.
                    switch (categoryName) {
                        case "儿童":
                        case "戏曲":
                        case "音乐":
                        case "有声书":
                        case "国学书院":
                        case "相声评书":
                            CategoryBean categoryBean = new CategoryBean();
                            // The numeric id is stored as a string and returns as categoryId in
                            // itemClick, where it becomes the category_id parameter.
                            categoryBean.setId("" + categories.get(i).getId());
                            categoryBean.setCategoryname(categories.get(i).getCategoryName());
                            list.add(categoryBean);
                            break;
                    }
                }
                categray.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                CategrayAdapter categrayAdapter = new CategrayAdapter(getContext(), list, 0);
                // Routes taps on the strip to itemClick.
                categrayAdapter.setCategrayItemClickListener(XMLYFragment.this);
                categray.setAdapter(categrayAdapter);
            }

            @Override
            public void onError(int i, String s) {
                // On error the strip stays empty and nothing retries.
                LogUtils.info("getCategories error " + i + " " + s);
            }
        });
    }

    @Override
    public void itemClick(int position, String categoryId) {
        // Scrolls back to the top first, so the new grid starts in view.
        myScrollview.scrollTo(0, 0);
        // Shares the counter with initXMLYFG, so a tap also invalidates the startup load if it is
        // still pending.
        final int seq = ++albumRequestSeq;
        if (position == 0) {
            fmContainer.setVisibility(View.VISIBLE);
            categray.setBackgroundResource(R.color.background_titlebar);
            selfSearchContainer.setBackgroundResource(R.color.background_titlebar);
            xmlySearchHu.setVisibility(View.VISIBLE);

            listenHistory.setImageResource(R.drawable.history);
            // Builds a separate Retrofit client with Gson conversion for this call instead of
            // using RetrofitManager.getXMLYRequest(); both issue getSelfAlbums("0", "100").
            new Retrofit.Builder()
                    .baseUrl("http://h5.host.example/20200228/ximalaya/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Request.class)
                    .getSelfAlbums("0", "100")
                    .enqueue(new Callback<XMLYSelfAlbumsBean>() {
                        @Override
                        public void onResponse(Call<XMLYSelfAlbumsBean> call, Response<XMLYSelfAlbumsBean> response) {
                            // Same staleness and status check as in initXMLYFG.
                            if (seq == albumRequestSeq && response.isSuccessful() && response != null) {
                                List<XMLYSelfAlbumsBean.AlbumsBean> albums = response.body().getAlbums();
                                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                categrayItem.setLayoutManager(layoutManager);
                                TjAdapter tjAdapter = new TjAdapter(getContext(), albums);
                                categrayItem.setAdapter(tjAdapter);
                            }
                        }

                        @Override
                        public void onFailure(Call<XMLYSelfAlbumsBean> call, Throwable t) {
                            LogUtils.info(t.getMessage());
                        }
                    });
        } else {
            listenHistory.setImageResource(R.drawable.history_gray);
            categray.setBackgroundResource(R.color.white);
            selfSearchContainer.setBackgroundResource(R.color.white);

            xmlySearchHu.setVisibility(View.GONE);
            fmContainer.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            // Values are strings, and concatenation turns a null categoryId into the text "null".
            map.put("category_id", "" + categoryId);
            map.put("calc_dimension", "1");
            CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
                @Override
                public void onSuccess(@Nullable AlbumList albumList) {
                    // Drops the result if another tab was tapped in the meantime.
                    if (seq != albumRequestSeq) {
                        return;
                    }
                    List<Album> albums = albumList.getAlbums();
                    List<XMLYSelfAlbumsBean.AlbumsBean> xmlySelfAlbumsBeans = new ArrayList<>();
                    // Copies each SDK Album into the same bean type the self-album endpoint
                    // returns, so that one TjAdapter can show either source.
                    for (int i = 0; i < albums.size(); i++) {
                        Album album = albums.get(i);
                        XMLYSelfAlbumsBean.AlbumsBean albumsBean = new XMLYSelfAlbumsBean.AlbumsBean();
                        albumsBean.setAlbum_title(album.getAlbumTitle());
                        albumsBean.setCover_url_large(album.getCoverUrlLarge());
                        albumsBean.setPlay_count("" + album.getPlayCount());
                        // The long id is narrowed to an int, so an id of 2147483648 would become
                        // -2147483648.
                        albumsBean.setId(new Long(album.getId()).intValue());
                        xmlySelfAlbumsBeans.add(albumsBean);
                    }
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    categrayItem.setLayoutManager(layoutManager);
                    TjAdapter tjAdapter = new TjAdapter(getContext(), xmlySelfAlbumsBeans);
                    categrayItem.setAdapter(tjAdapter);

                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.info("getAlbumList error " + i + " " + s);
                    // Clears the grid on error only for the latest request, so a stale failure
                    // cannot blank a newer result.
                    if (seq == albumRequestSeq) {
                        categrayItem.setAdapter(null);
                    }
                }
            });
        }


    }

    @ClickStatiscs
    @OnClick({R.id.listen_history, R.id.xmly_fg_imgcontainer, R.id.xmly_fg_search, R.id.xmly_listen_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xmly_fg_search:
                // The hint visible at tap time becomes the search text; the index lines up because
                // setMSG added the views in list order.
                int displayedChild = vf.getDisplayedChild();
                String txt = list.get(displayedChild);
                Intent intent = new Intent(getActivity(), XMLYSearchActivity.class);
                intent.putExtra("searchtxt", txt);
                getActivity().startActivity(intent);
                break;
            case R.id.xmly_fg_imgcontainer:
                Intent intent2 = new Intent(getActivity(), TrucksItemActivity.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.listen_history:
                Intent intent1 = new Intent(getContext(), ListenHistory.class);
                startActivity(intent1);
                break;
            case R.id.xmly_listen_more:
                // Re-runs the like request so that a new trio is drawn from a fresh list.
                initGuessLike();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the cover view when it is the container's only child.
        if (xmlyFgImgcontainer.getChildCount() == 1) {
            xmlyFgImgcontainer.removeAllViews();
        }
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {
        // Hides the container but leaves the cover in it, so the next onResume while playing makes
        // it visible again.
        xmlyFgImgcontainer.setVisibility(View.GONE);
    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int currPos, int duration) {

    }

    @Override
    public boolean onError(XmPlayerException e) {
        // Reports false for every player error.
        return false;
    }
}
