/*
 * Turns an ID number into a ready-to-run lookup request. getData AES-encrypts the number and asks
 * the quierIDCard request to build a Retrofit call, which the caller must still execute or
 * enqueue. getNetData supplies no observable.
 */
package com.zenratix.mvpactiviyt;

import com.zenratix.basemvp.Model;
import com.zenratix.bean.Civil_QueryID;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.response.Response;
import com.zenratix.utils.AES;

import io.reactivex.Observable;

import retrofit2.Call;

public class CivilAffairsModel implements Model {
    /**
     * Holds the last call that was built, and keeps it between getData calls.
     */
    private Call<Civil_QueryID> responseBodyCall;

    public Call<Civil_QueryID> getData( String id) {
        try {
            String encryption = AES.Encrypt(id);
             responseBodyCall = NetWorkManager.getRequestLiu().quierIDCard(encryption);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBodyCall;
    }

    @Override
    public Observable<Response<Object>> getNetData() {
        return null;
    }
}
