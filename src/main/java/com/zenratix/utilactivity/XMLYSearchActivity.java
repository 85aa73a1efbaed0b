/*
 * Runs an audio-album search screen. It shows hot-word tags and saved history tags above a search
 * field, a results list, and a no-results panel with recommended albums. The keyboard search key,
 * the search button and tag clicks all end in searchVoice. That method falls back to the field's
 * hint when the field is empty, runs the SDK album search, and switches which area is visible.
 * Each successful search is saved to a JSON history of at most seven entries, newest first, which
 * initSearchHistory and history-tag clicks read back.
 */
package com.zenratix.utilactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenratix.adapter.TjAdapter;
import com.zenratix.adapter.XMLYtjAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.XMLYSelfAlbumsBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.FlowLayoutManager;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.SpaceItemDecoration;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements XmlyItemClick so both tag adapters report clicks through xmlyItemClickListener, with
 * a code that tells hot words (1) from history (2).
 */
public class XMLYSearchActivity extends BasicActivity implements XMLYtjAdapter.XmlyItemClick {


    @BindView(R.id.xmly_search_back)
    ImageView xmlySearchBack;
    @BindView(R.id.xmly_search)
    RelativeLayout xmlySearch;
    @BindView(R.id.search_tj)
    TextView searchTj;
    @BindView(R.id.xmly_tj_rv)
    RecyclerView xmlyTjRv;
    @BindView(R.id.xmly_search_rv)
    RecyclerView xmlySearchRv;
    @BindView(R.id.search_xmly_bt)
    TextView searchXmlyBt;
    @BindView(R.id.xmly_search_et)
    EditText xmlySearchEt;
    @BindView(R.id.tj_container)
    RelativeLayout tjContainer;
    @BindView(R.id.search_history_rv)
    RecyclerView searchHistoryRv;
    @BindView(R.id.search_history_container)
    RelativeLayout searchHistoryContainer;
    @BindView(R.id.input_delet)
    ImageView inputDelet;
    @BindView(R.id.search_txt)
    TextView searchTxt;
    @BindView(R.id.wntj_rv)
    RecyclerView wntjRv;
    @BindView(R.id.nodata_scroll)
    NestedScrollView nodataScroll;

    /**
     * The adapter gets a list view of this array, so a clicked hot-word position indexes straight
     * into it.
     */
    private String[] hotWords;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmlysearchlayout);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind, so xmlySearchEt is already assigned when its hint is set.
        initIntent();
        hotWords = new String[]{
                "大力史", "易中天品三国", "乱世枭雄杜月笙", "河南豫剧名家名段", "于魁智", "米小圈上学记", "宝宝巴士",
                "白眉大侠", "岳飞传", "童林传", "《夜色钢琴曲》", "李峙的不老歌", "话说宋朝", "话说明朝", "三十六计的故事"
        };
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        xmlyTjRv.setLayoutManager(flowLayoutManager);
        // Puts 8 dp of spacing between tags, converted to pixels for the decoration.
        xmlyTjRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 8)));
        xmlyTjRv.setLayoutManager(flowLayoutManager);
        // Code 1 marks these as hot-word tags for the click callback.
        XMLYtjAdapter xmLYtjAdapter = new XMLYtjAdapter(this, Arrays.asList(hotWords), 1);
        xmLYtjAdapter.setXmlyItemClickListener(this);
        xmlyTjRv.setAdapter(xmLYtjAdapter);

        // Added once here, not in initSearchHistory. That method runs again after clears and
        // failures, and would otherwise stack another spacing decoration each time.
        searchHistoryRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 8)));
        initSearchHistory();

        // Makes the field single-line text with a search action key, which onEditorAction below
        // listens for.
        xmlySearchEt.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        xmlySearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        xmlySearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button while the field holds at least one character and hides it
                // once the field is emptied.
                if (OtherUtils.getEdittext(xmlySearchEt).length() >= 1) {
                    inputDelet.setVisibility(View.VISIBLE);
                } else {
                    inputDelet.setVisibility(View.GONE);
                }
            }
        });

        xmlySearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Closes the keyboard and then searches, but only when the input method
                    // reports itself active. The search key is consumed either way.
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        searchVoice();
                    }
                    return true;
                }
                // Returns false for other actions so the editor's default handling still runs.
                return false;
            }
        });
    }

    /**
     * A caller may pass a suggested query under "searchtxt", and it becomes the hint. searchVoice
     * searches the hint when the field is empty; a missing extra leaves the hint null.
     */
    private void initIntent() {
        Intent searchtxt = getIntent();
        String stringExtra = searchtxt.getStringExtra("searchtxt");
        xmlySearchEt.setHint(stringExtra);
    }

    /** A failed search: the results are hidden and the hot words and history come back. */
    private void showSearchFailed(MyLoading myLoading) {
        myLoading.dismiss();
        xmlySearchRv.setVisibility(View.GONE);
        nodataScroll.setVisibility(View.GONE);
        tjContainer.setVisibility(View.VISIBLE);
        searchHistoryContainer.setVisibility(View.VISIBLE);
        // Reloads the history tags because the container was just made visible again.
        initSearchHistory();
        ToastUtil.showToast("搜索失败，请稍后重试");
    }

    /**
     * Rebuilds the history tags from the saved string on each call. A null string hides the
     * container, but a non-null one does not show it, so callers make the container visible first
     * when needed.
     */
    private void initSearchHistory() {
        String account = SharedPreferencesUtil.getString("account", this, "searchhistory");
        if (account != null) {
            // getAccountList turns the saved string back into the list that searchVoice writes
            // with Gson, newest entry first.
            ArrayList<String> accountList = SharedPreferencesUtil.getAccountList(account);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            searchHistoryRv.setLayoutManager(flowLayoutManager);
            searchHistoryRv.setLayoutManager(flowLayoutManager);
            // Code 2 marks these as history tags; the click callback resolves them by reading the
            // saved list again.
            XMLYtjAdapter xmlYtjAdapter = new XMLYtjAdapter(this, accountList, 2);
            xmlYtjAdapter.setXmlyItemClickListener(this);
            searchHistoryRv.setAdapter(xmlYtjAdapter);
        } else {
            searchHistoryContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.xmly_search_back, R.id.search_xmly_bt, R.id.input_delet, R.id.search_history_del})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xmly_search_back:
                finish();
                break;
            case R.id.search_xmly_bt:
                searchVoice();
                break;
            case R.id.input_delet:
                // Clearing returns to the start state. The field is emptied, the results and
                // no-results panel are hidden, and hot words and history are shown. History is
                // reloaded so that searches saved since the last load appear.
                xmlySearchEt.setText(null);
                xmlySearchRv.setVisibility(View.GONE);
                tjContainer.setVisibility(View.VISIBLE);
                searchHistoryContainer.setVisibility(View.VISIBLE);
                nodataScroll.setVisibility(View.GONE);
                initSearchHistory();
                break;
            case R.id.search_history_del:
                // Deletes the saved history, so later loads get null and keep the container hidden
                // until a new search saves an entry.
                SharedPreferencesUtil.remove("account", this, "searchhistory");
                searchHistoryContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs one search for the field's text or, when the field is empty, for its hint; with
     * neither, it only shows a toast. The loading dialog is dismissed in both the success and the
     * error callback.
     */
    private void searchVoice() {
        //先收起输入法
        View view = getWindow().peekDecorView();//一个window可以被附加上一个view后，返回该view,否则返回null
        // peekDecorView returns null before the window has a decor view, and then there is no
        // token to hide the keyboard with.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        String edittext = OtherUtils.getEdittext(xmlySearchEt);
        if (edittext != null && edittext.length() != 0) {
            MyLoading myLoading = new MyLoading(this, "音频查找中。。");
            myLoading.show();
            Map<String, String> params = new HashMap<>();
            // Sends the query under "q" with category_id set to 0; the hint search below builds
            // the same two parameters.
            params.put("q", edittext);
            params.put("category_id", 0 + "");
            CommonRequest.getSearchedAlbums(params, new IDataCallBack<SearchAlbumList>() {
                @Override
                public void onSuccess(SearchAlbumList searchAlbumList) {
                    myLoading.dismiss();
                    // On success the hot-word and history areas give way to the results list
                    // before the album count is checked. The empty case below then swaps the list
                    // for the no-results panel.
                    tjContainer.setVisibility(View.GONE);
                    searchHistoryContainer.setVisibility(View.GONE);
                    xmlySearchRv.setVisibility(View.VISIBLE);
                    //保存本条搜索记录
                    String account = SharedPreferencesUtil.getString("account", XMLYSearchActivity.this, "searchhistory");
                    // Saves the history for every successful search, including one that finds zero
                    // albums. Nothing is saved on error.
                    if (account != null) {
                        //该账号下有搜索记录
                        ArrayList<String> accountList = SharedPreferencesUtil.getAccountList(account);
                        // A query already in the list stays where it is, so repeating a search
                        // does not move it to the front. The list is still written back unchanged.
                        if (!accountList.contains(edittext)) {
                            // At seven entries, the one at index 6 is dropped before the new query
                            // is inserted at index 0, which keeps the list at seven. For example,
                            // with [a,b,c,d,e,f,g] and query h, g is removed and the list becomes
                            // [h,a,b,c,d,e,f].
                            if (accountList.size() >= 7) {
                                //达到七个搜索记录时，把最早的一个删除
                                accountList.remove(accountList.get(6));
                            }
                            //新记录插到最前面
                            accountList.add(0, edittext);
                        }
                        SharedPreferencesUtil.putAccount("searchhistory", new Gson().toJson(accountList));
                    } else {
                        // With no saved history, the list starts with just this query.
                        ArrayList<String> accountList = new ArrayList<>();
                        accountList.add(edittext);
                        SharedPreferencesUtil.putAccount("searchhistory", new Gson().toJson(accountList));
                    }
                    List<Album> albums = searchAlbumList.getAlbums();
                    // With empty results, the no-results panel shows the query in quotes, in bold
                    // with a fixed color. A second request then fills the recommendation grid
                    // below it.
                    if (albums.size() == 0) {
                        searchTxt.getPaint().setFakeBoldText(true);
                        searchTxt.setTextColor(Color.parseColor("#4c4c4c"));
                        searchTxt.setText("“" + edittext + "”");
                        xmlySearchRv.setVisibility(View.GONE);
                        tjContainer.setVisibility(View.GONE);
                        searchHistoryContainer.setVisibility(View.GONE);
                        nodataScroll.setVisibility(View.VISIBLE);
                        Map<String, String> likeTjmap = new HashMap<>();
                        likeTjmap.put("like_count", "50");
                        CommonRequest.getGuessLikeAlbum(likeTjmap, new IDataCallBack<GussLikeAlbumList>() {
                            @Override
                            public void onSuccess(GussLikeAlbumList gussLikeAlbumList) {
                                List<Album> albumList = gussLikeAlbumList.getAlbumList();
                                List<XMLYSelfAlbumsBean.AlbumsBean> albumsBeans = new ArrayList<>();
                                // Copies each SDK Album into an AlbumsBean, the type TjAdapter
                                // takes, with title, large cover, play count as a string, and id.
                                for (int i = 0; i < albumList.size(); i++) {
                                    Album xmlyAlbum = albumList.get(i);
                                    XMLYSelfAlbumsBean.AlbumsBean albumsBean = new XMLYSelfAlbumsBean.AlbumsBean();
                                    albumsBean.setAlbum_title(xmlyAlbum.getAlbumTitle());
                                    albumsBean.setCover_url_large(xmlyAlbum.getCoverUrlLarge());
                                    albumsBean.setPlay_count(xmlyAlbum.getPlayCount() + "");
                                    // Narrows the long id to an int with intValue, which keeps its
                                    // low 32 bits.
                                    albumsBean.setId(new Long(xmlyAlbum.getId()).intValue());
                                    albumsBeans.add(albumsBean);
                                }
                                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                wntjRv.setLayoutManager(staggeredGridLayoutManager);
                                wntjRv.setAdapter(new TjAdapter(XMLYSearchActivity.this, albumsBeans));
                                // Only the first empty search adds the 4 dp spacing. Later ones
                                // reuse it instead of stacking another decoration with each new
                                // adapter.
                                if (wntjRv.getItemDecorationCount() == 0) {
                                    wntjRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(XMLYSearchActivity.this, 4)));
                                }
                            }

                            // A failed recommendation request changes nothing, so the grid keeps
                            // whatever an earlier empty search put there.
                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    } else {
                        // When albums are found, the panel from any earlier empty search is hidden
                        // and a new vertical list adapter replaces the old one.
                        nodataScroll.setVisibility(View.GONE);
                        xmlySearchRv.setLayoutManager(new LinearLayoutManager(XMLYSearchActivity.this));
                        xmlySearchRv.setAdapter(new AlbumListAdapter(XMLYSearchActivity.this, albums));
                    }

                }

                @Override
                public void onError(int i, String s) {
                    // Dismisses the dialog and restores the start view.
                    showSearchFailed(myLoading);
                }
            });
        } else {
            // With an empty field, the hint from initIntent stands in for the query.
            CharSequence hint = xmlySearchEt.getHint();
            if (hint != null && !OtherUtils.isEmpty(hint.toString())) {
                // Writes the hint into the field so the field shows what was searched and the
                // saved history entry matches it.
                xmlySearchEt.setText(hint.toString());
                String text = xmlySearchEt.getText().toString();
                MyLoading myLoading = new MyLoading(this, "音频查找中。。");
                myLoading.show();
                Map<String, String> params = new HashMap<>();
                params.put("q", text);
                params.put("category_id", 0 + "");
                // Handles success and error the same way as the branch above, using text in place
                // of edittext.
                CommonRequest.getSearchedAlbums(params, new IDataCallBack<SearchAlbumList>() {
                    @Override
                    public void onSuccess(SearchAlbumList searchAlbumList) {
                        myLoading.dismiss();
                        tjContainer.setVisibility(View.GONE);
                        searchHistoryContainer.setVisibility(View.GONE);
                        xmlySearchRv.setVisibility(View.VISIBLE);
                        //保存本条搜索记录
                        String account = SharedPreferencesUtil.getString("account", XMLYSearchActivity.this, "searchhistory");
                        if (account != null) {
                            //该账号下有搜索记录
                            ArrayList<String> accountList = SharedPreferencesUtil.getAccountList(account);
                            if (!accountList.contains(text)) {
                                if (accountList.size() >= 7) {
                                    //达到七个搜索记录时，把最早的一个删除
                                    accountList.remove(accountList.get(6));
                                }
                                //新记录插到最前面
                                accountList.add(0, text);
                            }
                            SharedPreferencesUtil.putAccount("searchhistory", new Gson().toJson(accountList));
                        } else {
                            ArrayList<String> accountList = new ArrayList<>();
                            accountList.add(text);
                            SharedPreferencesUtil.putAccount("searchhistory", new Gson().toJson(accountList));
                        }
                        List<Album> albums = searchAlbumList.getAlbums();
                        if (albums.size() == 0) {
                            searchTxt.getPaint().setFakeBoldText(true);
                            searchTxt.setTextColor(Color.parseColor("#4c4c4c"));
                            searchTxt.setText("“" + text + "”");
                            xmlySearchRv.setVisibility(View.GONE);
                            tjContainer.setVisibility(View.GONE);
                            searchHistoryContainer.setVisibility(View.GONE);
                            nodataScroll.setVisibility(View.VISIBLE);
                            Map<String, String> likeTjmap = new HashMap<>();
                            likeTjmap.put("like_count", "50");
                            CommonRequest.getGuessLikeAlbum(likeTjmap, new IDataCallBack<GussLikeAlbumList>() {
                                @Override
                                public void onSuccess(GussLikeAlbumList gussLikeAlbumList) {
                                    List<Album> albumList = gussLikeAlbumList.getAlbumList();
                                    List<XMLYSelfAlbumsBean.AlbumsBean> albumsBeans = new ArrayList<>();
                                    for (int i = 0; i < albumList.size(); i++) {
                                        Album xmlyAlbum = albumList.get(i);
                                        XMLYSelfAlbumsBean.AlbumsBean albumsBean = new XMLYSelfAlbumsBean.AlbumsBean();
                                        albumsBean.setAlbum_title(xmlyAlbum.getAlbumTitle());
                                        albumsBean.setCover_url_large(xmlyAlbum.getCoverUrlLarge());
                                        albumsBean.setPlay_count(xmlyAlbum.getPlayCount() + "");
                                        albumsBean.setId(new Long(xmlyAlbum.getId()).intValue());
                                        albumsBeans.add(albumsBean);
                                    }
                                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    wntjRv.setLayoutManager(staggeredGridLayoutManager);
                                    wntjRv.setAdapter(new TjAdapter(XMLYSearchActivity.this, albumsBeans));
                                    if (wntjRv.getItemDecorationCount() == 0) {
                                        wntjRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(XMLYSearchActivity.this, 4)));
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        } else {
                            nodataScroll.setVisibility(View.GONE);
                            xmlySearchRv.setLayoutManager(new LinearLayoutManager(XMLYSearchActivity.this));
                            xmlySearchRv.setAdapter(new AlbumListAdapter(XMLYSearchActivity.this, albums));
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        showSearchFailed(myLoading);
                    }
                });
            } else {
                // Shown when there is neither typed text nor a hint.
                ToastUtil.showToast("请输入想要搜索的内容");
            }
        }
    }

    /**
     * The position comes from the tag adapter that was clicked, and the code says which adapter it
     * was. Other codes are ignored.
     */
    @Override
    public void xmlyItemClickListener(int position, int code) {
        if (code == 1) {
            //点击了热门搜索标签
            String s = hotWords[position];
            // searchVoice reads the field, so putting the tag text there first makes it the query.
            xmlySearchEt.setText(s);
            searchVoice();
        } else if (code == 2) {
            //点击了搜素记录标签
            String account = SharedPreferencesUtil.getString("account", this, "searchhistory");
            // Resolves the history position against the saved list as read now, not against the
            // adapter's own copy.
            ArrayList<String> accountList = SharedPreferencesUtil.getAccountList(account);
            String s = accountList.get(position);
            xmlySearchEt.setText(s);
            searchVoice();
        }
    }
}
