/*
 * Abstracts RxJava schedulers for computation, I/O and UI work, plus a transformer implementations
 * use to apply schedulers to an Observable.
 */
package com.zenratix.network.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {
    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    <T> ObservableTransformer<T, T> applySchedulers();
}
