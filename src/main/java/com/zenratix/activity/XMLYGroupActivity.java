/*
 * Shows a tabbed screen of audio categories: a hot tab first, then one tab per category whose name
 * is in the saved channel list or the bundled default list, plus a ViewFlipper of rotating search
 * hints. onCreate starts two independent async loads. setMSG fills the flipper from a Retrofit
 * call. initXMLY_Data fetches the categories and then calls initXmlyFragment, which builds the
 * parallel title and fragments lists and wires up the pager, the tabs and the colour listeners. An
 * AddEvent rebuilds the tabs from the saved channels, and onResume shows the current track's cover
 * in the floating view.
 */
package com.zenratix.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;
import com.zenratix.app.MyApplication;
import com.zenratix.base.XMLYBaseActivty;
import com.zenratix.bean.VFDataBean;
import com.zenratix.eventbus.AddEvent;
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
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XMLYGroupActivity extends XMLYBaseActivty {
    @BindView(R.id.xmly_group_return)
    TextView xmlyGroupReturn;
    @BindView(R.id.newfragment_tablayout)
    TabLayout tablayout;
    @BindView(R.id.newxmly_add_more)
    ImageView newxmlyAddMore;
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.xmly_fg_search)
    RelativeLayout xmlyFgSearch;
    @BindView(R.id.listen_history)
    ImageView listen_history;
    @BindView(R.id.self_search_container)
    RelativeLayout self_search_container;
    @BindView(R.id.newfragment_viewPager)
    ViewPager viewPager;
    @BindView(R.id.floating_img)
    MyRoatView floatingImg;
    /**
     * Hint texts in the same order as the flipper's child views, so the index of the displayed
     * child picks the matching hint on a search click; stays null until setMSG gets a body with
     * state 200.
     */
    private ArrayList<String> list;
    private ArgbEvaluator evaluator;
    /**
     * Channel names allowed as tabs, read from the saved preference or, when that is empty, from
     * R.array.channel_list.
     */
    private List<String> result;
    /**
     * All categories from the last successful fetch; tab order follows this list, not result.
     */
    private List<Category> categories;
    /**
     * Tab titles, kept index-aligned with fragments because the pager adapter reads both lists at
     * the same position.
     */
    private ArrayList<String> title;
    private ArrayList<Fragment> fragments;
    /**
     * Hot-tab fragment, created once and reused at index 0 each time the tab lists are rebuilt.
     */
    private Fragment fragment1;
    /**
     * Cover image placed inside floatingImg by onResume; onResume recreates it if it is null.
     */
    private ImageView img;
    /**
     * Rotation animation started on the cover while a track plays and cleared otherwise.
     */
    private Animation mLoadingAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmlygroup);
        ButterKnife.bind(this);
        // The status bar colour is given as opaque ARGB, with alpha 0xff.
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        img = new ImageView(this);
        // Layout params take raw pixels, so the cover is 190 by 190 px whatever the screen
        // density.
        img.setLayoutParams(new RelativeLayout.LayoutParams(190, 190));
        evaluator = new ArgbEvaluator();
        // Registered before the category load, so a sticky AddEvent delivered on registration
        // finds fragments still null and is ignored by event.
        EventBus.getDefault().register(this);
        // Starts in the hot-tab header style, matching page 0, which is shown first.
        newxmlyAddMore.setImageResource(R.drawable.xmly_add);
        newxmlyAddMore.setBackgroundResource(R.color.background_titlebar);
        mLoadingAnim = AnimationUtils.loadAnimation(this, R.anim.albumrotaanim);
        // Tabs and flipper hints load independently, and either callback can finish first.
        initXMLY_Data();
        setMSG(vf);
    }

    //吧下面滑动的消息填进去
    public void setMSG(final ViewFlipper flipper) {
        // Retrofit on Android runs these callbacks on the main thread, so the views can be changed
        // directly.
        RetrofitManager.getXMLYRequest().create(Request.class).getHotblum("1").enqueue(new Callback<VFDataBean>() {
            @Override
            public void onResponse(Call<VFDataBean> call, Response<VFDataBean> response) {
                if (response.isSuccessful() && response != null) {
                    VFDataBean dataBean = response.body();
                    // Only a body state of 200 is handled; any other state leaves the flipper
                    // empty and list unchanged.
                    if (dataBean.getState() == 200) {
                    list = dataBean.getResult();


                    // One single-line TextView per hint is added in list order, which keeps each
                    // child index equal to its list index for the search click.
                    if (list != null && list.size() != 0) {
                        flipper.setInAnimation(XMLYGroupActivity.this, R.anim.viewfiller_in);
                        flipper.setOutAnimation(XMLYGroupActivity.this, R.anim.viewfiller_out);
                        for (int i = 0; i < list.size(); i++) {
                            TextView textView = new TextView(XMLYGroupActivity.this);
                            textView.setSingleLine(true);//设置单行显示
                            textView.setEllipsize(TextUtils.TruncateAt.END);//超出的文字用省略号表示
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setPadding(30, 0, 15, 0);
                            textView.setTextColor(XMLYGroupActivity.this.getResources().getColor(R.color.fast_mail_name));
                            textView.setText(list.get(i).toString());
                            flipper.addView(textView);
                        }

                        // Starts cycling through the added children with the in and out animations
                        // set above.
                        flipper.startFlipping();
                    } else {
                        // A missing or empty result falls back to five fixed hints, so list is not
                        // null and a search click still has text to pass.
                        list = new ArrayList<>();
                        list.add("抖音热门歌曲");
                        list.add("经典老歌");
                        list.add("郭德纲相声专场");
                        list.add("单田芳经典");
                        list.add("张作霖大传");
                        flipper.setInAnimation(XMLYGroupActivity.this, R.anim.viewfiller_in);
                        flipper.setOutAnimation(XMLYGroupActivity.this, R.anim.viewfiller_out);
                        for (int i = 0; i < list.size(); i++) {
                            TextView textView = new TextView(XMLYGroupActivity.this);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setPadding(30, 0, 0, 0);
                            textView.setTextColor(XMLYGroupActivity.this.getResources().getColor(R.color.fast_mail_name));
                            textView.setText(list.get(i).toString());
                            flipper.addView(textView);
                        }
                        flipper.startFlipping();
                    }
                }
                }
            }

            @Override
            public void onFailure(Call<VFDataBean> call, Throwable t) {
                // On failure only a toast is shown; the flipper stays empty and list stays null,
                // so the search screen opens with no text.
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Fetches all categories and then builds the tab lists; the pager has no adapter until
     * onSuccess runs.
     */
    private void initXMLY_Data() {
        CommonRequest mXimalaya = CommonRequest.getInstanse();
        mXimalaya.setDefaultPagesize(100);
        Map<String, String> map = new HashMap<String, String>();
        CommonRequest.getCategories(map, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList categoryList) {
                // Kept so that event can rebuild the tabs later without fetching again.
                categories = categoryList.getCategories();
                title = new ArrayList<>();
                fragments = new ArrayList<>();
                // Both builders put the hot tab at position 0, which the page and tab listeners
                // test to pick the colour scheme.
                title.add("热门");
                if (fragment1 == null) {
                    fragment1 = new TjFragment();
                }
                fragments.add(fragment1);

                //获取的是频道列表
                String xmlychannel = SharedPreferencesUtil.getString("xmly", XMLYGroupActivity.this, "xmlychannel");
                if (xmlychannel != null && xmlychannel.length() > 0) {
                    result = SharedPreferencesUtil.getAccountList(xmlychannel);
                } else {
                    String[] stringArray = getResources().getStringArray(R.array.channel_list);
                    result = Arrays.asList(stringArray);
                }

                // Called only after both lists are seeded with the hot entry, because
                // initXmlyFragment only appends to them.
                initXmlyFragment();

            }

            @Override
            public void onError(int i, String s) {
                // On error the pager stays without an adapter and only the error text is shown.
                ToastUtil.showToast(s);
            }
        });
    }

    /**
     * Titles and fragments both follow the category list's order and include only names found in
     * both lists, so each tab's title names the category its fragment shows.
     */
    private void initXmlyFragment() {
        //将xmly的分类添加到集合中去
        if (result.size() > 0) {
            // Walks categories, not result, so a saved name without a matching category is skipped
            // and a duplicate name in result adds no extra tab; for example, categories [A, B, C]
            // with result [C, A] give the tabs hot, A, C.
            for (int i = 0; i < categories.size(); i++) {
                if (result.contains(categories.get(i).getCategoryName())) {
                    title.add(categories.get(i).getCategoryName());
                    // Each matching category gets a new MyFragment whose arguments carry the
                    // category id as a string under the key id.
                    Fragment xmlyDetailFragment = new MyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", categories.get(i).getId() + "");
                    xmlyDetailFragment.setArguments(bundle);
                    fragments.add(xmlyDetailFragment);
                }
            }

            // The offscreen limit follows the category count, capped at 3, with 1 for one or zero
            // categories; for example, 5 categories keep 3 pages on each side of the current one
            // alive.
            if (categories.size() >= 3) {
                viewPager.setOffscreenPageLimit(3);
            } else if (categories.size() == 2) {
                viewPager.setOffscreenPageLimit(2);
            } else if (categories.size() == 1) {
                viewPager.setOffscreenPageLimit(1);
            } else {
                viewPager.setOffscreenPageLimit(1);
            }

            // The adapter reads fragments and title at the same position, so both lists must grow
            // together; each rebuild installs a new adapter in place of the old one.
            viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return title.get(position);
                }
            });

            // Tabs are created from the adapter's page titles, so tab i matches fragment i.
            tablayout.setupWithViewPager(viewPager);
            // The indicator spans the tab's content rather than the whole tab width.
            tablayout.setTabIndicatorFullWidth(false);

            // Restyles the header on each page change: page 0 blends the colours by
            // Constans.scrollHight, and every other page uses the fixed white scheme.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // The listener's own evaluator, separate from the activity field, created anew
                // each time page 0 is selected.
                private ArgbEvaluator evaluator;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    if (position == 0) {//如果选择的是热门页面

                        if (fragment1 != null) {
                            evaluator = new ArgbEvaluator();
                            // A scrollHight up to 1.0 acts as a blend fraction, and startColor -1
                            // is opaque white (0xFFFFFFFF). At 0 the text is white on a
                            // titlebar-coloured background, at 1 it is titlebar-coloured on white,
                            // and at 0.5 both colours are the midpoint of the two.
                            if (Constans.scrollHight <= 1.0f) {
                                int startColor = -1;
                                int endColor = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                                int evaluateColor = (int) evaluator.evaluate(Constans.scrollHight, startColor, endColor);
                                int evaluateColor1 = (int) evaluator.evaluate(Constans.scrollHight, endColor, startColor);
                                tablayout.setBackgroundColor(evaluateColor1);
                                tablayout.setTabTextColors(evaluateColor, evaluateColor);
                                tablayout.setSelectedTabIndicatorColor(evaluateColor);
                                // Here the search container gets the solid titlebar colour, while
                                // the tab listener gives it the blended background colour.
                                self_search_container.setBackgroundResource(R.color.background_titlebar);
                                listen_history.setImageResource(R.drawable.history);
                                newxmlyAddMore.setImageResource(R.drawable.xmly_add);
                                newxmlyAddMore.setBackgroundResource(R.color.background_titlebar);
                            } else {
                                // Above 1.0 the fixed white scheme with the gray history icon and
                                // the add-more icon is used instead of a blend.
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
                        // Every page other than the hot page gets the same fixed white scheme.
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
            // Runs when a tab is selected. For tab 0 it applies the blend again, using the
            // activity's evaluator field set in onCreate, and it also blends the search
            // container's background.
            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {

                        if (Constans.scrollHight <= 1.0f) {
                            int startColor = -1;
                            int endColor = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                            int evaluateColor = (int) evaluator.evaluate(Constans.scrollHight, startColor, endColor);
                            int evaluateColor1 = (int) evaluator.evaluate(Constans.scrollHight, endColor, startColor);
                            tablayout.setBackgroundColor(evaluateColor1);
                            tablayout.setTabTextColors(evaluateColor, evaluateColor);
                            tablayout.setSelectedTabIndicatorColor(evaluateColor);
                            self_search_container.setBackgroundColor(evaluateColor1);
                            listen_history.setImageResource(R.drawable.history);
                        } else {
                            int endColor = MyApplication.context.getResources().getColor(R.color.background_titlebar);
                            tablayout.setBackgroundColor(MyApplication.context.getResources().getColor(R.color.white));
                            tablayout.setTabTextColors(endColor, endColor);
                            tablayout.setSelectedTabIndicatorColor(endColor);
                            self_search_container.setBackgroundResource(R.color.white);
                            listen_history.setImageResource(R.drawable.history_gray);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // 获得mLayout.getChildAt(i)之后可以拿到每一列，再getChildAt(1)可以拿到每一列的TextView，在对TextView设为默认状态
                    LinearLayout mLayout = (LinearLayout) tablayout.getChildAt(0);
                    // The tab's position indexes the strip's children directly, so tab positions
                    // and strip children must match one to one.
                    LinearLayout mTextView = (LinearLayout) mLayout.getChildAt(tab.getPosition());
                    TextView mChildAt = (TextView) mTextView.getChildAt(1);
                    mChildAt.setTextAppearance(XMLYGroupActivity.this, 0);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
    }

    /**
     * Handles clicks from the five views bound in XMLYGroupActivity_ViewBinding, choosing the
     * action by view id.
     */
    @OnClick({R.id.xmly_group_return, R.id.listen_history, R.id.newxmly_add_more, R.id.xmly_fg_search, R.id.floating_img})
    @ClickStatiscs
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.xmly_group_return:
                finish();
                break;
            case R.id.floating_img:
                startActivity(new Intent(XMLYGroupActivity.this, TrucksItemActivity.class));
                break;
            case R.id.newxmly_add_more:

                intent = new Intent(this, XmlyAddMoreActivity.class);
                startActivity(intent);
                break;
            case R.id.xmly_fg_search:

                // The flipper's current child selects the matching hint; for example, when the
                // third hint is showing, displayedChild is 2 and list.get(2) is passed.
                int displayedChild = vf.getDisplayedChild();
                //通过这个展开的子view获取流量数据中对应位置的数据
                String txt = list == null ? null : list.get(displayedChild);
                intent = new Intent(this, XMLYSearchActivity.class);
                // When no hints have loaded, txt is null and is still put as the extra.
                intent.putExtra("searchtxt", txt);
                startActivity(intent);
                break;
            case R.id.listen_history:
                intent = new Intent(this, ListenHistory.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A sticky subscriber with priority 100 on the main thread: the last posted AddEvent is also
     * delivered at registration, and this handler runs before subscribers with lower priority.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 100)
    public void event(AddEvent event) {
        // Rebuilds only after the first category load, because fragments stays null until then;
        // when isB is false nothing happens.
        if (event.isB() && fragments != null) {
            // The header goes back to the hot-tab style, matching page 0 of the rebuilt pager.
            newxmlyAddMore.setImageResource(R.drawable.xmly_add);
            newxmlyAddMore.setBackgroundResource(R.color.background_titlebar);
            // Both lists are cleared and reseeded in place, because initXmlyFragment and the
            // adapters it installs read these same list objects.
            fragments.clear();
            title.clear();
            title.add("热门");
            if (fragment1 == null) {
                fragment1 = new TjFragment();
            }
            fragments.add(fragment1);
            if (categories != null && fragments != null && title != null) {
                // The saved channels are read again, so channels added or removed since the last
                // build take effect.
                String xmlychannel = SharedPreferencesUtil.getString("xmly", this, "xmlychannel");
                if (xmlychannel != null && xmlychannel.length() > 0) {
                    result = SharedPreferencesUtil.getAccountList(xmlychannel);
                } else {
                    String[] stringArray = getResources().getStringArray(R.array.channel_list);
                    result = Arrays.asList(stringArray);
                }
                initXmlyFragment();
            }
        }
    }

    /**
     * Shows the current track's cover in floatingImg. The cover rotates while playing and is still
     * for player status 3 or 5. For any other status its animation is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        XmPlayerManager playerManager = XMLYPlayManager.getInstance();
        if (playerManager.isPlaying()) {
            int index = playerManager.getCurrentIndex();
            // The current index is looked up in the player's common track list, and the item is
            // cast to Track.
            Track track = (Track) playerManager.getCommonTrackList().getTracks().get(index);
            // Glide loads the large cover as a circle-cropped bitmap into img.
            Glide.with(this)
                    .asBitmap()
                    .load(track.getCoverUrlLarge())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img);

            // img is added at index 0 only when the container does not already have exactly one
            // child.
            if (floatingImg.getChildCount() != 1) {
                floatingImg.setVisibility(View.VISIBLE);
                floatingImg.addView(img, 0);
            }
            // Attaches the rotation to img and starts it.
            if (mLoadingAnim != null) {
                img.setAnimation(mLoadingAnim);
                img.startAnimation(mLoadingAnim);
            }


        } else {
            int playerStatus = playerManager.getPlayerStatus();
            // For other statuses the cover is kept but stops rotating; this branch does not remove
            // it.
            if (playerStatus != 3 && playerStatus != 5) {
                if (floatingImg.getChildCount() == 1 && img != null) {
                    img.clearAnimation();
                }
            } else {
                // Recreates img at the same size of 190 by 190 px if it is missing.
                if (img == null) {
                    img = new ImageView(this);
                    img.setLayoutParams(new RelativeLayout.LayoutParams(190, 190));
                }
                int index = playerManager.getCurrentIndex();
                Track track = (Track) playerManager.getCommonTrackList().getTracks().get(index);
                String coverUrlLarge = track.getCoverUrlLarge();
                Glide.with(this).asBitmap().load(coverUrlLarge).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                // In this branch the cover is added only to an empty container, while the playing
                // branch checks for exactly one child.
                if (floatingImg.getChildCount() == 0) {
                    floatingImg.setVisibility(View.VISIBLE);
                    floatingImg.addView(img, 0);
                }
                // Status 3 or 5 shows a still cover, so any rotation left over is cleared.
                if (mLoadingAnim != null) {
                    img.clearAnimation();
                }
            }
        }
    }
}
