package com.vivo.push.h;

import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.sdk.IExtensionCallback;

/**
 * Finish callback for the timer path. Unlike r, it cancels nothing, because the timer has already
 * fired.
 */
final class t implements IExtensionCallback {
    final s a;

    t(s expireTask) {
        this.a = expireTask;
    }

    @Override
    public final void onFinish(RemoteNotificationContent remoteNotificationContent) {
        com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "finish expire:" + this.a.a.k());
        p task = this.a.c;
        com.vivo.push.b.m arrived = this.a.a;
        // only the first finish (callback or expiry) acks to core
        // Set before the ack is built so that a later finish returns here.
        if (!task.e.compareAndSet(false, true)) {
            com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "already ack to core");
            return;
        }
        com.vivo.push.b.m ack = new com.vivo.push.b.m();
        ack.a(remoteNotificationContent);
        ack.c(arrived.k());
        // The ack carries the original arrival time from g(). b() gets the finish time.
        ack.a(arrived.g());
        ack.b(System.currentTimeMillis());
        String destination = com.vivo.push.restructure.a_2.a().e().k();
        com.vivo.push.a.a_2.a(task.a, destination, ack);
    }
}
