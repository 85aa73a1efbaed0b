package com.zenratix.mvpactiviyt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.MyActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

/**
 * 民政代收: an authorised account (account_type 0) enters the name and ID number of the person it
 * collects for; 下一步 checks them and goes on to CollectionTypeChecke (extras "username", "idnum"),
 * where the insurance type and address are picked and the record is submitted.
 */
public class CivilCollection extends MyActivity implements View.OnClickListener {

    private EditText civilCollectionName;
    private EditText civilCollectionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.civicollectlayout);
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        civilCollectionName = findViewById(R.id.civil_collection_name);
        civilCollectionEdit = findViewById(R.id.civil_collection_edit);
        findViewById(R.id.civil_collection_next).setOnClickListener(this);
        findViewById(R.id.collection_record_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_record_return:
                finish();
                break;
            case R.id.civil_collection_next:
                String name = OtherUtils.getEdittext(civilCollectionName);
                String idnum = OtherUtils.getEdittext(civilCollectionEdit);
                if (OtherUtils.isEmpty(name)) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                if (OtherUtils.isEmpty(idnum)) {
                    ToastUtil.showToast("身份证号码不能为空");
                    return;
                }
                // As on the civil-affairs screen, a lowercase x check character is accepted.
                String upperCase = idnum.toUpperCase();
                if (!OtherUtils.getInvalidId(upperCase)) {
                    ToastUtil.showToast("身份证号不合法");
                    return;
                }
                Intent intent = new Intent(this, CollectionTypeChecke.class);
                intent.putExtra("username", name);
                intent.putExtra("idnum", upperCase);
                startActivity(intent);
                break;
        }
    }
}
