/*
 * Shows a full-width list at the bottom of the screen, filled from a network request started in
 * initView. When the reply's state is 200, its string list fills the RecyclerView. Tapping an
 * entry hands that entry's text to OnSetClick and closes the dialog. Until the reply arrives, or
 * if its state is anything else, the list stays empty.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenratix.bean.EsskinshipListBean;
import com.zenratix.bean.SuccessEssShipAdapter;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.OkhttpPost;

import java.util.List;

import retrofit2.Call;

public class SuccessEssShipDialog extends AbstractDialog {
    private Context mContext;
    private OnSetClick mOnSetClick;
    @BindView(R.id.shipview)
    RecyclerView shipView;

    public SuccessEssShipDialog(Context context, OnSetClick onSetClick) {
        super(context, R.style.dialog_orders);
        mContext = context;
        mOnSetClick = onSetClick;

    }

    @Override
    protected void initView() {
        initDialogView(mContext, Gravity.BOTTOM, false, 0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The layout manager is set before the adapter arrives, so the RecyclerView can lay out
        // items as soon as the adapter is attached.
        shipView.setLayoutManager(new LinearLayoutManager(mContext));
        Call<EsskinshipListBean> kinship = RetrofitManager.getGoldRequest().create(News2Money.class).getKinship();
        OkhttpPost<EsskinshipListBean> esskinshipOkhttpPost = new OkhttpPost<>();
        // The request is sent each time initView runs; the answer comes back later through
        // success.
        esskinshipOkhttpPost.postRequest(kinship, new OkhttpPost.successResponse<EsskinshipListBean>() {

            @Override
            public void success(EsskinshipListBean json) {
                // Any other state is ignored without a message, which leaves the list empty.
                if (json.getState() == 200) {
                    List<String> result = json.getResult();
                    SuccessEssShipAdapter adapter = new SuccessEssShipAdapter(mContext, result);
                    shipView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new SuccessEssShipAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(String content) {
                            // Without a listener, a tap does nothing, not even closing the dialog.
                            if (mOnSetClick != null) {
                                mOnSetClick.click(content);
                                SuccessEssShipDialog.this.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.dialog_success_ess_ship);
    }

    public interface OnSetClick {
        void click(String content);
    }
}
