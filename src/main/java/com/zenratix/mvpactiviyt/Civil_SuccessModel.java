/*
 * Implements Model for the success screen; its getNetData returns null rather than an Observable
 * of responses.
 */
package com.zenratix.mvpactiviyt;

import com.zenratix.basemvp.Model;
import com.zenratix.network.response.Response;

import io.reactivex.Observable;

public class Civil_SuccessModel implements Model {

    @Override
    public Observable<Response<Object>> getNetData() {
        return null;
    }
}
