/*
 * Asks the Ximalaya SDK once, in onCreate, for up to 50 guessed albums and shows them in a
 * vertical list through FgTitleAdapter. If the request fails, a toast shows the SDK's message and
 * the list stays empty.
 */
package com.zenratix.utilactivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.adapter.FgTitleAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.ToastUtil;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;

import java.util.HashMap;
import java.util.Map;

/**
 * 猜你喜欢：喜马拉雅推荐的专辑列表，点一个专辑打开它的声音列表（FgTitleAdapter）。
 */
public class GuessLikeActivity extends BasicActivity {

    private RecyclerView guesslikeRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guesslikelayout);
        guesslikeRv = findViewById(R.id.guesslike_rv);
        findViewById(R.id.guesslike_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initGuessLike();
    }

    private void initGuessLike() {
        Map<String, String> map = new HashMap<>();
        // The request size is passed as text, so "50" asks for at most fifty albums.
        map.put("like_count", "50");
        CommonRequest.getGuessLikeAlbum(map, new IDataCallBack<GussLikeAlbumList>() {
            @Override
            public void onSuccess(GussLikeAlbumList gussLikeAlbumList) {
                // The layout manager is attached only when data arrives, so the RecyclerView has
                // no layout manager and draws nothing until the request succeeds.
                guesslikeRv.setLayoutManager(new LinearLayoutManager(GuessLikeActivity.this));
                guesslikeRv.setAdapter(new FgTitleAdapter(GuessLikeActivity.this, gussLikeAlbumList.getAlbumList()));
            }

            @Override
            public void onError(int code, String message) {
                // The error code is ignored and only the message is shown to the user.
                ToastUtil.showToast(message);
            }
        });
    }
}
