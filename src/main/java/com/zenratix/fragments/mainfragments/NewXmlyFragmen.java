/*
 * Builds an audio-listening home page: a ViewFlipper cycles through suggested search phrases
 * fetched from the server, and a TabLayout over a ViewPager shows a fixed first page plus one page
 * per SDK category named in the user's channel list. onCreateView binds the views and starts the
 * phrase request. onStart rebuilds the tabs and pages on every start by running the SDK category
 * request and then, from its callback, the channel-list request. onResume shows the current
 * track's cover in a floating, rotating image. Tab and page listeners recolor the title bar from
 * the shared Constans.scrollHight value, and clicks open the search, history, track or add-more
 * screens.
 */
package com.zenratix.fragments.mainfragments;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.UserChannelListBean;
import com.zenratix.bean.VFDataBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.popuwindow.MyRoatView;
import com.zenratix.utilactivity.ListenHistory;
import com.zenratix.utilactivity.MyFragment;
import com.zenratix.utilactivity.TjFragment;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.zenratix.utilactivity.XMLYSearchActivity;
import com.zenratix.utilactivity.XmlyAddMoreActivity;
import com.zenratix.utils.Constans;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewXmlyFragmen extends Fragment {

    @BindView(R.id.xmly_fg_search)
    RelativeLayout xmlyFgSearch;
    @BindView(R.id.listen_history)
    ImageView listenHistory;
    @BindView(R.id.newfragment_tablayout)
    TabLayout newfragmentTablayout;

    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.self_search_container)
    RelativeLayout selfSearchContainer;
    @BindView(R.id.newfragment_viewPager)
    ViewPager newfragmentViewPager;
    /**
     * Container for the cover image; onResume adds img as its child at index 0 and checks its
     * child count so the image is not added twice.
     */
    @BindView(R.id.floating_img)
    MyRoatView floatingImg;

    @BindView(R.id.newxmly_add_more)
    ImageView newxmlyAddMore;

    /**
     * Used by the tab-selected listener to blend colors; the page-change listener keeps its own
     * instance in a field of the same name.
     */
    private ArgbEvaluator evaluator;
    private ImageView listen_history;
    private TabLayout tablayout;
    private Animation mLoadingAnim;
    /**
     * Phrases shown in the flipper, in the same order as its child views. It stays null until the
     * phrase request returns state 200, and onViewClicked relies on that null check.
     */
    private ArrayList<String> list;
    private RelativeLayout self_search_container;
    private ViewPager viewPager;
    /**
     * Cover image, created once per view and reused by every onResume; its LayoutParams size of
     * 190 by 190 is in pixels.
     */
    private ImageView img;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.xmlyfragment_layout, container, false);
        // Fills the @BindView fields and routes clicks to onViewClicked; the findViewById calls
        // below fetch the same views into the plain fields.
        ButterKnife.bind(this, view);
        viewPager = view.findViewById(R.id.newfragment_viewPager);
        tablayout = view.findViewById(R.id.newfragment_tablayout);
        self_search_container = view.findViewById(R.id.self_search_container);
        listen_history = view.findViewById(R.id.listen_history);
        // Rotation for the cover image, loaded once here and then started or cleared in onResume
        // depending on the player state.
        mLoadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.albumrotaanim);
        img = new ImageView(getActivity());
        LayoutParams layoutParams = new LayoutParams(190, 190);
        img.setLayoutParams(layoutParams);
        evaluator = new ArgbEvaluator();
        // The tabs and pager adapter are built in onStart, from fresh server data each time the
        // fragment starts (building them here as well left a first set of pages whose answers
        // came to detached pages).


        //滚动的数据
        setMSG(vf);
        return view;
    }

    /**
     * Fetches phrases asynchronously with argument "1", adds one TextView per phrase to the given
     * flipper and starts flipping. It is called once per new view from onCreateView; a second call
     * on the same flipper would append a second set of views.
     */
    public void setMSG(final ViewFlipper viewFlipper) {
        Request request_case = RetrofitManager.getXMLYRequest().create(Request.class);
        Call<VFDataBean> call = request_case.getHotblum("1");
        call.enqueue(new Callback<VFDataBean>() {
            @Override
            public void onResponse(Call<VFDataBean> call, Response<VFDataBean> response) {
                // The callback can arrive after the fragment has been detached; without a context
                // no TextViews or colors can be made, so the result is dropped.
                if (getContext() == null) {
                    return;
                }
                if (response.isSuccessful() && response != null) {
                    VFDataBean bean = response.body();
                    // Any state other than 200 leaves the flipper empty and list unchanged.
                    if (bean.getState() != 200) {

                    } else {
                        list = bean.getResult();
                        // A null or empty result falls back to five fixed phrases. They are stored
                        // in list so that taps on the search box still map to a phrase.
                        if (list == null || list.size() == 0) {
                            list = new ArrayList<>();
                            list.add("抖音热门歌曲");
                            list.add("经典老歌");
                            list.add("郭德纲相声专场");
                            list.add("单田芳经典");
                            list.add("张作霖大传");
                            int resId = R.anim.viewfiller_in;
                            viewFlipper.setInAnimation(getContext(), resId);
                            int resId2 = R.anim.viewfiller_out;
                            viewFlipper.setOutAnimation(getContext(), resId2);
                            // Fallback labels are not forced onto one line, are not ellipsized and
                            // have no right padding.
                            for (int i = 0; i < list.size(); i++) {
                                TextView tv = new TextView(getContext());
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setPadding(30, 0, 0, 0);
                                tv.setTextColor(getContext().getResources().getColor(R.color.fast_mail_name));
                                tv.setText(list.get(i).toString());
                                viewFlipper.addView(tv);
                            }

                            // Flipping starts only after all children are added, so the first
                            // child is shown first.
                            viewFlipper.startFlipping();
                        } else {
                            int resId = R.anim.viewfiller_in;
                            viewFlipper.setInAnimation(getContext(), resId);
                            int resId2 = R.anim.viewfiller_out;
                            viewFlipper.setOutAnimation(getContext(), resId2);
                            // Server phrases are kept to a single line, cut with an ellipsis at
                            // the end, with 30 px left and 15 px right padding.
                            for (int i = 0; i < list.size(); i++) {
                                TextView tv = new TextView(getContext());
                                tv.setSingleLine(true);
                                tv.setEllipsize(TextUtils.TruncateAt.END);
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setPadding(30, 0, 15, 0);
                                tv.setTextColor(getContext().getResources().getColor(R.color.fast_mail_name));
                                tv.setText(list.get(i).toString());
                                viewFlipper.addView(tv);
                            }

                            viewFlipper.startFlipping();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VFDataBean> call, Throwable t) {
                // A network failure only shows the message; list stays null, so taps on the search
                // box do nothing.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }



    /**
     * Runs from onStart. It asks the SDK for all categories, then asks for the user's channel list
     * inside that callback, and only when both succeed with state 200 does it replace the pager
     * adapter and the tab listeners. Pages are rebuilt from scratch each time.
     */
    private void initXMLY_Data() {
        final Map<String, String> map = new HashMap<>();
        // The default page size of 100 is set on the shared CommonRequest before the request; the
        // empty map adds no parameters.
        CommonRequest.getInstanse().setDefaultPagesize(100);
        CommonRequest.getCategories(map, new IDataCallBack<CategoryList>() {

            @Override
            public void onSuccess(CategoryList categoryList) {
                final List<Category> categories = categoryList.getCategories();
                // title and fragments are parallel lists: entry i of each is the tab text and page
                // for position i. Entry 0 is always the fixed TjFragment page.
                final ArrayList<String> title = new ArrayList<>();
                final ArrayList<Fragment> fragments = new ArrayList<>();
                title.add("热门");
                final Fragment fragment1 = new TjFragment();
                fragments.add(fragment1);

                Request request = RetrofitManager.getXMLYRequest().create(Request.class);
                // Requires Constans.user to be set; its id selects whose channel names are
                // fetched.
                Call<UserChannelListBean> call = request.getUserChannelList(Constans.user.getId());
                call.enqueue(new Callback<UserChannelListBean>() {
                    @Override
                    public void onResponse(Call<UserChannelListBean> call, Response<UserChannelListBean> response) {
                        if (response.isSuccessful() && response != null) {
                            //设置“添加更多按钮”图片一样
                            newxmlyAddMore.setImageResource(R.drawable.xmly_add);
                            newxmlyAddMore.setBackgroundResource(R.color.background_titlebar);
                            // A state other than 200 keeps the existing adapter and tabs as they
                            // are.
                            if (!(response.body().getState() == 200)) {

                            } else {
                                List<String> result = response.body().getResult();
                                // Walks categories in SDK order and keeps those whose name appears
                                // in the result, so tab order follows the SDK list and not the
                                // channel list. Example: categories A, B, C with result [C, A]
                                // give tabs fixed, A, C.
                                for (int i = 0; i < categories.size(); i++) {
                                    if (result.contains(categories.get(i).getCategoryName())) {
                                        title.add(categories.get(i).getCategoryName());
                                        MyFragment fragment = new MyFragment();
                                        //传送Fragment的Id
                                        Bundle data = new Bundle();
                                        // The category id is passed to the page as a string under
                                        // key "id", so id 12 becomes "12".
                                        data.putString("id", "" + categories.get(i).getId());
                                        fragment.setArguments(data);
                                        fragments.add(fragment);
                                    }
                                }
                                // The offscreen limit follows the total category count, not the
                                // number of pages kept: 3 or more categories give 3, exactly 2
                                // give 2, and 1 or none give 1.
                                if (categories.size() >= 3) {
                                    viewPager.setOffscreenPageLimit(3);
                                } else if (categories.size() == 2) {
                                    viewPager.setOffscreenPageLimit(2);
                                } else if (categories.size() == 1) {
                                    viewPager.setOffscreenPageLimit(1);
                                } else {
                                    viewPager.setOffscreenPageLimit(1);
                                }

                                // A fresh adapter is created on each run over child fragments of
                                // this fragment. getItem returns the prebuilt instance at that
                                // position, so fragments and title must not change while the
                                // adapter is in use.
                                viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                                    @Override
                                    public Fragment getItem(int position) {
                                        return fragments.get(position);
                                    }

                                    @Override
                                    public int getCount() {
                                        return fragments.size();
                                    }

                                    @Nullable
                                    @Override
                                    public CharSequence getPageTitle(int position) {
                                        return title.get(position);
                                    }
                                });

                                // Listeners from the previous start are removed before
                                // setupWithViewPager, which adds the TabLayout's own page
                                // listener. Clearing after that call would cut the tabs off from
                                // paging, and not clearing would stack another set of color
                                // listeners on every start.
                                viewPager.clearOnPageChangeListeners();
                                tablayout.clearOnTabSelectedListeners();
                                tablayout.setupWithViewPager(viewPager);
                                tablayout.setTabIndicatorFullWidth(false);
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    // Recreated on each selection of page 0; it shadows the
                                    // fragment's evaluator field.
                                    private ArgbEvaluator evaluator;

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // Page 0 takes its colors from Constans.scrollHight; every
                                        // other page gets a white bar, title-bar colored text and
                                        // the gray icons.
                                        if (position == 0) {
                                            if (fragment1 != null) {
                                                evaluator = new ArgbEvaluator();
                                                // Values up to 1 blend between white (-1 is the ARGB
                                                // int 0xFFFFFFFF) and the title-bar color. At 0 the
                                                // text is white on the title-bar color, at 1 the
                                                // text is the title-bar color on white, and at 0.5
                                                // both sit at the midpoint. Values above 1 use the
                                                // fixed white scheme below.
                                                if (Constans.scrollHight <= 1) {
                                                    final int start = -1;
                                                    int colorEnd = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                                                    int evaluate = (int) evaluator.evaluate(Constans.scrollHight, start, colorEnd);
                                                    int evaluate1 = (int) evaluator.evaluate(Constans.scrollHight, colorEnd, start);
                                                    tablayout.setBackgroundColor(evaluate1);
                                                    tablayout.setTabTextColors(evaluate, evaluate);
                                                    tablayout.setSelectedTabIndicatorColor(evaluate);
                                                    // Here the search container gets the plain title-bar
                                                    // color, whereas the tab listener gives it the
                                                    // blended color evaluate1.
                                                    self_search_container.setBackgroundResource(R.color.background_titlebar);
                                                    listen_history.setImageResource(R.drawable.history);

                                                    newxmlyAddMore.setImageResource(R.drawable.xmly_add);
                                                    newxmlyAddMore.setBackgroundResource(R.color.background_titlebar);

                                                } else {
                                                    // Same white scheme as other pages, including the
                                                    // gray history icon and the add-more icon on white.
                                                    tablayout.setBackgroundResource(R.color.white);
                                                    tablayout.setTabTextColors(MyApplication.context.getResources().getColor(R.color.background_titlebar), MyApplication.context.getResources().getColor(R.color.background_titlebar));
                                                    tablayout.setSelectedTabIndicatorColor(MyApplication.context.getResources().getColor(R.color.background_titlebar));
                                                    self_search_container.setBackgroundResource(R.color.white);
                                                    listen_history.setImageResource(R.drawable.history_gray);

                                                    newxmlyAddMore.setImageResource(R.drawable.xmly_add_more);
                                                    newxmlyAddMore.setBackgroundResource(R.color.white);
                                                }
                                            }
                                        } else {
                                            tablayout.setBackgroundResource(R.color.white);
                                            tablayout.setTabTextColors(MyApplication.context.getResources().getColor(R.color.background_titlebar), MyApplication.context.getResources().getColor(R.color.background_titlebar));
                                            tablayout.setSelectedTabIndicatorColor(MyApplication.context.getResources().getColor(R.color.background_titlebar));
                                            self_search_container.setBackgroundResource(R.color.white);
                                            listen_history.setImageResource(R.drawable.history_gray);
                                            newxmlyAddMore.setImageResource(R.drawable.xmly_add_more);
                                            newxmlyAddMore.setBackgroundResource(R.color.white);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                // Repeats the page-0 coloring when tab 0 is selected, using the
                                // fragment's evaluator, but leaves the add-more icon alone. For
                                // other tabs it does nothing, and the page listener does the
                                // recoloring.
                                tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        if (tab.getPosition() == 0) {
                                            if (Constans.scrollHight <= 1) {
                                                final int start = -1;
                                                int colorEnd = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                                                // Same blend as in onPageSelected, with the search
                                                // container taking evaluate1 as well.
                                                int evaluate = (int) evaluator.evaluate(Constans.scrollHight, start, colorEnd);
                                                int evaluate1 = (int) evaluator.evaluate(Constans.scrollHight, colorEnd, start);
                                                tablayout.setBackgroundColor(evaluate1);
                                                tablayout.setTabTextColors(evaluate, evaluate);
                                                tablayout.setSelectedTabIndicatorColor(evaluate);
                                                self_search_container.setBackgroundColor(evaluate1);
                                                listen_history.setImageResource(R.drawable.history);
                                            } else {
                                                int color = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                                                tablayout.setBackgroundColor(MyApplication.context.getResources().getColor(R.color.white));
                                                tablayout.setTabTextColors(color, color);
                                                tablayout.setSelectedTabIndicatorColor(color);
                                                self_search_container.setBackgroundResource(R.color.white);
                                                listen_history.setImageResource(R.drawable.history_gray);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        // Reaches into the TabLayout's view tree. Child 0 must be
                                        // a LinearLayout holding one tab view per position, and
                                        // child 1 of that tab view must be a TextView, or the
                                        // casts fail. Style resource 0 is then applied to the
                                        // unselected tab's text.
                                        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                                        linearLayout = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                                        TextView tabTextView = (TextView) linearLayout.getChildAt(1);
                                        tabTextView.setTextAppearance(getActivity(), 0);
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserChannelListBean> call, Throwable t) {
                        // A failure only shows the message; tabs and pages from the previous start
                        // stay in place.
                        ToastUtil.showToast(t.getMessage());
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // An SDK error only shows its message, and the channel-list request is never made.
                ToastUtil.showToast(message);
            }
        });
    }


    /**
     * One handler for the four clickable views wired by the binding class; the view id picks the
     * screen to open.
     */
    @OnClick({R.id.xmly_fg_search, R.id.listen_history, R.id.floating_img, R.id.newxmly_add_more})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xmly_fg_search:
                // The displayed child index matches the phrase index in list because setMSG added
                // one view per entry, in order.
                int position = vf.getDisplayedChild();
                // Before the phrase request has filled list, a tap on the search box does nothing.
                if (list == null) {
                    break;
                }
                String s = list.get(position);
                Intent intent = new Intent(getActivity(), XMLYSearchActivity.class);
                // The tapped phrase reaches the search screen as the "searchtxt" extra.
                intent.putExtra("searchtxt", s);
                getActivity().startActivity(intent);
                break;
            case R.id.listen_history:
                startActivity(new Intent(getContext(), ListenHistory.class));
                break;
            case R.id.floating_img:
                Intent intent1 = new Intent(getActivity(), TrucksItemActivity.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.newxmly_add_more:
                Intent intent2 = new Intent(getActivity(), XmlyAddMoreActivity.class);
                getActivity().startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to this fragment fetches fresh categories and
        // channels and rebuilds the tabs.
        initXMLY_Data();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While playing, the cover rotates; for player status 3 or 5 it is shown still; otherwise
        // a cover already attached just stops rotating.
        XmPlayerManager instance = XMLYPlayManager.getInstance();
        if (instance.isPlaying()) {
            int currentIndex = instance.getCurrentIndex();
            // Takes the track at the player's current index from its current track list, and loads
            // its large cover cropped to a circle.
            Track track = (Track) instance.getCommonTrackList().getTracks().get(currentIndex);
            Glide.with(this)
                    .asBitmap()
                    .load(track.getCoverUrlLarge())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img);
            // The child-count check keeps img from being added twice across resumes; the container
            // is made visible on the first add.
            if (floatingImg.getChildCount() != 1) {
                floatingImg.setVisibility(View.VISIBLE);
                floatingImg.addView(img, 0);
            }
            if (mLoadingAnim != null) {
                img.setAnimation(mLoadingAnim);
                img.startAnimation(mLoadingAnim);
            }
        } else {
            int playerStatus = instance.getPlayerStatus();
            // For status 3 or 5 the cover is loaded and attached but not rotated.
            if (playerStatus == 3 || playerStatus == 5) {
                if (img == null) {
                    img = new ImageView(getActivity());
                    LayoutParams layoutParams = new LayoutParams(190, 190);
                    img.setLayoutParams(layoutParams);
                }
                List<Track> tracks = instance.getCommonTrackList().getTracks();
                Track currentTrack = tracks.get(instance.getCurrentIndex());
                String coverUrlLarge = currentTrack.getCoverUrlLarge();
                Glide.with(this)
                        .asBitmap()
                        .load(coverUrlLarge)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(img);
                // In this branch img is added only to an empty container, whereas the playing
                // branch adds it whenever the count is not 1.
                if (floatingImg.getChildCount() == 0) {
                    floatingImg.setVisibility(View.VISIBLE);
                    floatingImg.addView(img, 0);
                }
                if (mLoadingAnim != null) {
                    // Clearing the animation leaves the cover standing still at its current frame.
                    img.clearAnimation();
                }
            } else {
                // Any other status only stops the rotation of an attached cover and leaves it
                // visible.
                if (floatingImg.getChildCount() == 1) {
                    if (img != null) {
                        img.clearAnimation();
                    }
                }
            }
        }
    }
}
