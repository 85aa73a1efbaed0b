/*
 * Shows one of three plain-text agreements bundled in the app's assets, chosen from the launching
 * intent. A "bundle" extra whose "open_account" entry equals "open_account" loads ms.txt. Without
 * a bundle, a "loginoff" extra equal to "loginoff" loads loginoff.txt and retitles the screen.
 * With neither extra, agreement_details.txt is read. Each reader opens its asset and hands the
 * stream to one shared line reader, whose text fills the content view.
 */
package com.zenratix.utilactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BaseActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AgreementContentActivity extends BaseActivity {

    @BindView(R.id.xieyi_title)
    TextView titlebarName;
    @BindView(R.id.service_content)
    TextView serviceContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_content);
        ButterKnife.bind(this);
        titlebarName.setText("用户协议");
        Intent intent = getIntent();
        Bundle bundle=intent.getBundleExtra("bundle");
        String loginoff=intent.getStringExtra("loginoff");
        // A present bundle wins even when its value does not match; nothing is then loaded, and
        // the content view keeps whatever the layout gives it.
        if(bundle!=null){
            // The empty default keeps equals from being called on null when the key is absent.
            String one = bundle.getString("open_account", "");
            if (one.equals("open_account")) {
                readMS();
            }
        }else if(loginoff!=null && loginoff.equals("loginoff")){
            titlebarName.setText("注销协议");
            readLoginoff();
        }else{
            readFromAssets();
        }
    }


    @OnClick(R.id.xieyi_out)
    @ClickStatiscs
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xieyi_out:
                finish();
                break;
        }
    }

    private void readMS() {
        // Any failure to open or read the asset is only printed, so the content view is left
        // unchanged.
        try {
            String filename = "ms.txt"; // 设置读取文件名
            String res = readTextFromSDcard(getResources().getAssets()
                    .open(filename));
            serviceContent.setText(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readFromAssets() {
        try {
            String filename = "agreement_details.txt"; // 设置读取文件名
            String res = readTextFromSDcard(getResources().getAssets()
                    .open(filename));
            serviceContent.setText(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readLoginoff() {
        try {
            String filename = "loginoff.txt"; // 设置读取文件名
            String res = readTextFromSDcard(getResources().getAssets()
                    .open(filename));
            serviceContent.setText(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按行读取输入流中的文本
     */
    private String readTextFromSDcard(InputStream is) throws Exception {

        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);

        StringBuffer buffer = new StringBuffer("");

        String str;
        try {
            // readLine drops line terminators, so each line gets a "\n" back. For example,
            // "a\r\nb" becomes "a\nb\n", and an empty stream yields "".
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
        } finally {
            // Closing the buffered reader also closes the wrapped reader and asset stream, even
            // when reading throws.
            bufferedReader.close();
        }

        return buffer.toString();

    }

}
