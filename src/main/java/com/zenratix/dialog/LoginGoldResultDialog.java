/*
 * Shows a centred dialog with a result number handed in by the caller and, below it, one feed ad
 * loaded from the Ks ad SDK into adContainer. initView fills in the text and starts the ad
 * request. The ad arrives later through a callback that adds its view to the container, and hides
 * the container again if the user dislikes it. The single button only dismisses the dialog.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class LoginGoldResultDialog extends AbstractDialog {

    private Context mContext;
    @BindView(R.id.login_gold_result_num)
    TextView mLoginGoldResultNum;
    @BindView(R.id.ad_container)
    RelativeLayout adContainer;
    /**
     * Shown exactly as given in mLoginGoldResultNum; the dialog does no formatting.
     */
    private String mResultNum;

    public LoginGoldResultDialog(Context context, String resultNum) {
        super(context, R.style.dialog_orders);
        mContext = context;
        mResultNum = resultNum;

    }

    @Override
    protected void initView() {
        // Width is 85% of the screen width, cut to int: for a 1080-pixel screen, (int)(1080 *
        // 0.85f) gives 918. Height wraps the content.
        initDialogView(mContext, Gravity.CENTER, false, 0, 0,
                (int) (ScreenUtil.getScreenWidth(mContext) * 0.85f), RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLoginGoldResultNum.setText(mResultNum);

        // Asks for a single ad (adNum 1) sized to adContainer's width as read at this moment.
        KsScene scene = new KsScene.Builder(6030000141L).width(adContainer.getWidth()).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                // Load failures are only logged under the tag "ks"; the dialog stays usable and
                // the container is left as it was.
                Log.e("ks", s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {

                // Only the first ad in the list is used; a null or empty list leaves the container
                // untouched.
                if (list != null && !list.isEmpty()) {
                    KsFeedAd ksFeedAd = list.get(0);
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(ksFeedAd.getFeedView(mContext));
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onDislikeClicked() {
                            // Dislike hides the whole container with GONE, so it stops taking
                            // space in the wrap-content dialog.
                            adContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.login_gold_result);
    }


    @OnClick({R.id.login_gold_result_btn})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_gold_result_btn:
                this.dismiss();
                break;
        }
    }


}
