package com.zenratix.network;

import android.content.Context;

import com.zenratix.service.BiCaiInterface;
import com.zenratix.utils.Constans;

/**
 * Creates the services whose methods carry full URLs (@Url or absolute paths):
 * InformationService for ForeignAccessImp, BiCaiInterface for the menu configuration (AppShow).
 */
public class RequestManager {

    private static BiCaiInterface biCaiInterface;

    /**
     * The service on Constans.SOCIAL, where its relative paths (kankan/…) live.
     */
    public static <T> T creat(Context context, Class<T> service) {
        return RetrofitManager.getInstance(Constans.SOCIAL).create(service);
    }

    public static synchronized BiCaiInterface creatBC() {
        if (biCaiInterface == null) {
            biCaiInterface = RetrofitManager.getInstance(BiCaiInterface.url + "/").create(BiCaiInterface.class);
        }
        return biCaiInterface;
    }
}
