/*
 * Shows sleep cards in a two-column grid. onCreate sets up the grid and the spacing, then asks for
 * the first page of cards with a raw GET through CommonRequest.baseGetRequest. The second callback
 * turns the response text into OperationCategories with Gson, and the first callback's onSuccess
 * receives that object and attaches a SleepAdapter. A failure shows the SDK's message as a toast.
 */
package com.zenratix.utilactivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenratix.adapter.SleepAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.OperationCategories;
import com.zenratix.kankan.R;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SpaceItemDecoration;
import com.zenratix.utils.ToastUtil;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 助眠：喜马拉雅助眠运营卡片（专辑包或单条声音）两列展示，点专辑卡片打开专辑（SleepAdapter）。
 */
public class SleepActivity extends BasicActivity {

    /**
     * 助眠运营卡片的地址，由 CommonRequest.baseGetRequest 请求，返回的 JSON 自己解析成 OperationCategories。
     */
    private static final String SLEEP_URL = "https://api.ximalaya.com/operation/categories";

    private RecyclerView sleepRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        sleepRv = findViewById(R.id.sleep_rv);
        findViewById(R.id.sleep_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The grid and the spacing are set before the data arrives, so the adapter only needs to
        // be attached in onSuccess.
        sleepRv.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing is given in dp and converted to pixels for this screen's density.
        sleepRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 4)));
        initSleep();
    }

    private void initSleep() {
        Map<String, String> map = new HashMap<>();
        // Only page 1 with 20 cards is requested; this screen requests no further pages.
        map.put("page", "1");
        map.put("count", "20");
        CommonRequest.baseGetRequest(SLEEP_URL, map, new IDataCallBack<OperationCategories>() {
            @Override
            public void onSuccess(OperationCategories operationCategories) {
                // The adapter gets the list of cards inside the parsed response.
                sleepRv.setAdapter(new SleepAdapter(SleepActivity.this, operationCategories.getOperationCategories()));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(message);
            }
        }, new CommonRequest.IRequestCallBack<OperationCategories>() {
            @Override
            public OperationCategories success(String responseContent) throws Exception {
                // baseGetRequest hands only the raw response text to this callback, so the JSON
                // fields are mapped onto OperationCategories here.
                return new Gson().fromJson(responseContent, OperationCategories.class);
            }
        });
    }
}
