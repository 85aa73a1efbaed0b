package com.zenratix.fragments.mainfragments;

import com.zenratix.basemvp.Model;
import com.zenratix.network.response.Response;

import io.reactivex.Observable;

/**
 * Model of the home screen's presenter. The home screen loads its menus through AppShow, so there
 * is no network data of its own here.
 */
public class HomeFragmentModel implements Model {

    @Override
    public Observable<Response<Object>> getNetData() {
        return null;
    }
}
