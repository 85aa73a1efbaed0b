package com.zenratix.kankan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenratix.base.BaseActivity;
import com.zenratix.bean.User;
import com.zenratix.utils.DES;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.VerifyID;

import java.text.ParseException;

/**
 * 申领电子社保卡: applies for a new e-card for a family member. The member's name and ID number go
 * with the user's phone through MainActivityModelImp.getSdkSign into the e-card SDK, which signs
 * the card; its result "111" closes this screen, and the family list reloads on return.
 */
public class ESSCard2Activity extends BaseActivity implements View.OnClickListener {

    private EditText mEditName;
    private EditText mEditId;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_s_s_card2);
        TextView titlebarName = findViewById(R.id.titlebar_name);
        mEditName = findViewById(R.id.edit_name);
        mEditId = findViewById(R.id.edit_id);
        findViewById(R.id.about_return).setOnClickListener(this);
        findViewById(R.id.ess_card_button).setOnClickListener(this);
        titlebarName.setText("申领电子社保卡");
        mUser = SPUtil.getUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.ess_card_button:
                String name = OtherUtils.getEdittext(mEditName);
                if (name.equals("")) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                String idCard = OtherUtils.getEdittext(mEditId).toUpperCase();
                try {
                    String verify = VerifyID.IDCardValidate(idCard);
                    if (!verify.equals("0")) {
                        ToastUtil.showToast(verify);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                    return;
                }
                String phone = DES.decrypt(mUser.getTelphone());
                new MainActivityModelImp(this).getSdkSign(news2Money, mUser.getId(), name, idCard, phone, "", "3", false);
                break;
        }
    }
}
