/*
 * Shows an authorization tip with caller-supplied text, centred at 83% of screen width. For type
 * 102, it also picks an image by exact match of the text against six fixed region strings. Layout
 * inflation and view setup come from abstractSetContentView and initView, which AbstractDialog
 * calls. Cancel always dismisses. The go button runs the onClick callback and dismisses only when
 * a callback is set.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;

public class Dialog_Third_Auth_Tip extends AbstractDialog {

    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.image_tip)
    ImageView mImageTip;
    private Context mContext;
    private onClick mOnClick;
    private String mString;
    /**
     * Only 102 has meaning in the shown code. Any other value skips the image choice.
     */
    private int mType;

    public Dialog_Third_Auth_Tip(Context context, onClick onClick, String str, int type) {
        super(context, R.style.dialog_orders);
        mContext = context;
        mOnClick = onClick;
        mString = str;
        mType = type;
    }

    @Override
    protected void initView() {
        // Example: a 1080 px wide screen gives (int) (1080 * 0.83) = 896 px.
        int mWidth = (int) (ScreenUtil.getScreenWidth(mContext) * 0.83F);
        initDialogView(mContext, Gravity.CENTER, false, 0, 0,mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // mString must be non-null when type is 102, because equals is called on it below.
        mTip.setText(mString);

        // Text that matches none of the six strings leaves the image the layout defines.
        if (mType == 102){
            if (mString.equals("河南省洛阳市")){
                mImageTip.setImageResource(R.drawable.third_bt_tip_image_henanluoyang);
            }else if (mString.equals("河南省")){
                mImageTip.setImageResource(R.drawable.third_bt_tip_image_henan);
            }else if (mString.equals("河北省廊坊市")){
                mImageTip.setImageResource(R.drawable.third_bt_tip_image_hebeilangfang);
            }else if (mString.equals("广西省")){
                mImageTip.setImageResource(R.drawable.third_bt_tip_image_guangxi);
            }else if (mString.equals("江西省")){
                mImageTip.setImageResource(R.drawable.third_bt_tip_image_jiangxi);
            }else if (mString.equals("云南省")){
                mImageTip.setImageResource(R.drawable.third_bt_tip_image_yunnan);
            }
        }

    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.dialog_third_auth_tip);
    }

    @OnClick({R.id.cancel_auth, R.id.goto_auth})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_auth:
                dismiss();
                break;
            case R.id.goto_auth:
                // Without a callback the go button does nothing and the dialog stays open.
                if (mOnClick != null) {
                    mOnClick.click();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface onClick {
        void click();
    }

    /**
     * Replaces the callback given to the constructor. Passing null turns the go button into a
     * no-op.
     */
    public void setOnClick(onClick onClick) {
        mOnClick = onClick;
    }
}
