/*
 * Implements the base Model for the main screen, but getNetData returns null instead of an
 * Observable.
 */
package com.zenratix.kankan;

import com.zenratix.basemvp.Model;
import com.zenratix.network.response.Response;

import io.reactivex.Observable;

public class MainModel implements Model {

    @Override
    public Observable<Response<Object>> getNetData() {
        return null;
    }
}
