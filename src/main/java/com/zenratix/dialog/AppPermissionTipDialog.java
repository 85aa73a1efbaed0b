/*
 * Shows a tip at the top of the screen while an app permission is requested: the heading names the
 * app and the permission, and a second line shows explanation text supplied by the caller. The
 * constructor stores both texts, and initView applies them to the TextViews bound by
 * AppPermissionTipDialog_ViewBinding.
 */
package com.zenratix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenratix.app.MyApplication;
import com.zenratix.kankan.R;
import com.zenratix.utils.AbstractDialog;
import com.zenratix.utils.ScreenUtil;

/**
 * 申请应用权限时的提示弹窗
 */
public class AppPermissionTipDialog extends AbstractDialog {
    private Context mContext;
    private String permissionText;
    private String permission_tipText;
    @BindView(R.id.permission)
    TextView permission;
    @BindView(R.id.permission_tip)
    TextView permission_tip;

    public AppPermissionTipDialog(Context mContext, String permissionText,String permission_tipText) {
        super(mContext, R.style.readnews_dialog_orders);
        this.mContext = mContext;
        this.permissionText=permissionText;
        this.permission_tipText=permission_tipText;
    }

    @Override
    protected void initView() {
        // Passes top gravity and 95% of the screen width truncated to int, so 1080 px gives 1026,
        // alongside wrap-content.
        initDialogView(mContext, Gravity.TOP, false, 0, 0, (int) (ScreenUtil.getScreenWidth(mContext) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The heading reads as app name, "needs to request", the permission text, then
        // "permission"; app_name is read through MyApplication.context, not mContext.
        permission.setText(MyApplication.context.getString(R.string.app_name)+"需要申请"+permissionText+"权限");
        permission_tip.setText(permission_tipText);

    }

    @Override
    protected void abstractSetContentView() {
        setContentView(R.layout.dialog_app_permission_tip);
    }


}
