package com.zenratix.activity.login;

import com.zenratix.app.MyApplication;
import com.zenratix.basemvp.Model;
import com.zenratix.bean.ClassInfo;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.UserLogin;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.response.Response;
import com.zenratix.utils.DES;
import com.zenratix.utils.OtherUtils;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 登录的数据层: 短信验证码、账号密码登录、验证码登录和本机号码一键登录.
 * Phone numbers, passwords and codes go out DES-encrypted, the form the server keeps them in (the
 * saved "cusname"/"cuspw" pair that MainActivity logs in with again is that form).
 */
public class LoginModel implements Model {

    /**
     * @param targetflag 1003 验证码登录, 1004 微信绑定手机号
     */
    public Call<ResponseBody> getMSGCode(String phone, int targetflag, String uid) throws Exception {
        return NetWorkManager.getRequest().getVerificationcode(DES.encrypt(phone), targetflag, 0, uid);
    }

    public Call<UserLogin> login(String user, String pw) throws Exception {
        return NetWorkManager.getRequest().login(DES.encrypt(user), DES.encrypt(pw), "", 1, "", "", "", "");
    }

    public Call<ClassInfo<ResultBean>> msgCodeLogin(String phone, String code) throws Exception {
        return NetWorkManager.getRequest().convenientLogin(DES.encrypt(phone), DES.encrypt(code));
    }

    /**
     * 本机号码一键登录: the operator token from SecVerify is exchanged for the account of that number.
     */
    public Observable<Response<ResultBean>> replacePhoneno(String opToken, String token, String operator) {
        return NetWorkManager.getSocailRequest().miaoYanLogin("kkmz", token,
                OtherUtils.getVersionCode(MyApplication.context) + "", "1",
                System.currentTimeMillis() + "", opToken, token, operator);
    }

    @Override
    public Observable<Response<Object>> getNetData() {
        return null;
    }
}
