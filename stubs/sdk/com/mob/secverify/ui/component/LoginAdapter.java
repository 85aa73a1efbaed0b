// Stand-in for the SecVerify SDK (com.mob.secverify.ui.component.LoginAdapter): the base of an
// app's custom one-key login page. The SDK creates the adapter on its authorisation page and fills
// in the page and its views. No authorisation page opens here (no SIM; see SecVerify), so no
// adapter is ever created; the views stay unset.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

public class LoginAdapter {

    private Activity activity;
    private View bodyView;
    private ViewGroup containerView;
    private CheckBox agreementCheckbox;
    private View loginBtn;
    private TextView securityPhoneText;

    public void onCreate() {
    }

    public void onResume() {
    }

    public Activity getActivity() {
        return activity;
    }

    public View getBodyView() {
        return bodyView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }

    public View getLoginBtn() {
        return loginBtn;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }
}
