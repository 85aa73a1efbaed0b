/*
 * Handles an arrival command for an extension notification, ending early through super.a with a
 * distinct code when the command's extension service is unset, a check fails or the notification
 * info is missing. Otherwise it schedules a delayed task, then runs a second task on an executor,
 * and keeps the scheduled id in d. The flag e is shared with the finish callbacks, so only the
 * first of them sends an ack.
 */
package com.vivo.push.h;

import com.vivo.push.model.RemoteNotificationInfo;
import com.vivo.push.sdk.IPushExtensionService;

import java.util.concurrent.atomic.AtomicBoolean;

public final class p extends ag {
    /**
     * Set from false to true by compareAndSet in the finish callbacks; whichever finishes first
     * builds and sends the ack, and any later finish returns early.
     */
    AtomicBoolean e = new AtomicBoolean(false);
    /**
     * Must be supplied through a(IPushExtensionService) before the command runs; while it is null
     * the run ends with code 2814.
     */
    IPushExtensionService c;
    /**
     * Id returned when the delayed task is scheduled, -1 until then; a finish callback passes it
     * back to f.a().a to cancel it, and volatile lets that other thread see the stored value.
     */
    volatile int d = -1;

    p(com.vivo.push.w pushCommand) {
        super(pushCommand);
    }

    public final void a(IPushExtensionService extensionService) {
        this.c = extensionService;
    }

    @Override
    protected final void a(com.vivo.push.w pushCommand) {
        if (pushCommand == null) {
            com.vivo.push.util.w.a("OnExtensionNotificationArriveTask", "pushCommand is null");
            return;
        }
        // The cast assumes a com.vivo.push.b.m; any other command type throws ClassCastException
        // here.
        com.vivo.push.b.m arriveCommand = (com.vivo.push.b.m) pushCommand;
        if (this.c == null) {
            com.vivo.push.util.w.a("OnExtensionNotificationArriveTask", "mPushExtensionCallback is null");
            super.a(2814);
            return;
        }
        // This command is built from the message id and handed on before the later checks, so it
        // is sent even when those checks end the run.
        com.vivo.push.b.h messageCommand = new com.vivo.push.b.h(String.valueOf(arriveCommand.k()));
        com.vivo.push.n.a().a(messageCommand);
        // The check runs only when n.a().g() is true; a false result from a(...) ends the run with
        // code 1021.
        if (com.vivo.push.n.a().g() && !a(com.vivo.push.util.ak.c(this.a), arriveCommand.e(), arriveCommand.l())) {
            super.a(1021);
            return;
        }
        RemoteNotificationInfo info = arriveCommand.f();
        if (info == null) {
            super.a(2815);
            return;
        }
        // hand the notification to the extension service and schedule a fallback ack for when it expires
        // The fallback fires one second before h() seconds run out. For example, h() = 10 gives a
        // 9000 ms delay.
        this.d = com.vivo.push.util.f.a().a(new s(this, arriveCommand, info), ((long) (arriveCommand.h() - 1)) * 1000);
        // d is assigned on the line above before this task is queued, so a callback that reads d
        // later sees the scheduled id rather than -1.
        com.vivo.push.util.i.a().execute(new q(this, arriveCommand, info));
        com.vivo.push.util.w.c("OnExtensionNotificationArriveTask", "dispatch to service:" + arriveCommand.k() + " arriveTime" + arriveCommand.g() + " taskId:" + this.d);
    }
}
