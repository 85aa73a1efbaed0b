package com.vivo.push.h;

import com.vivo.push.model.RemoteNotificationContent;
import com.vivo.push.sdk.IExtensionCallback;

final class r implements IExtensionCallback {
    final q a;

    r(q arriveTask) {
        this.a = arriveTask;
    }

    @Override
    public final void onFinish(RemoteNotificationContent remoteNotificationContent) {
        com.vivo.push.util.f.a().a(this.a.c.d);
        com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "finish onReceiveRemoteNotification:" + this.a.a.k() + " cancel taskId:" + this.a.c.d);
        p task = this.a.c;
        com.vivo.push.b.m arrived = this.a.a;
        // only the first finish (callback or expiry) acks to core
        if (!task.e.compareAndSet(false, true)) {
            com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "already ack to core");
            return;
        }
        com.vivo.push.b.m ack = new com.vivo.push.b.m();
        ack.a(remoteNotificationContent);
        ack.c(arrived.k());
        ack.a(arrived.g());
        ack.b(System.currentTimeMillis());
        String destination = com.vivo.push.restructure.a_2.a().e().k();
        com.vivo.push.a.a_2.a(task.a, destination, ack);
    }
}
