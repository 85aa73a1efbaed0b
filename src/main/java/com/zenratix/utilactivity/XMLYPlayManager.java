/*
 * Lazily creates and initialises one shared player from the application context; the synchronized
 * getInstance runs init only once across threads.
 */
package com.zenratix.utilactivity;

import com.zenratix.app.MyApplication;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

public class XMLYPlayManager {
    private static XmPlayerManager instance;

    public synchronized static XmPlayerManager getInstance() {
        if (instance == null) {
            instance = XmPlayerManager.getInstance(MyApplication.context);
            instance.init();
        }
        return instance;
    }
}
