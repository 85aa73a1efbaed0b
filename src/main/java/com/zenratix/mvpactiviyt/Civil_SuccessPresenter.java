/*
 * Presenter for the success screen that adds no methods of its own; it only keeps what its
 * constructor receives and sets up an empty CompositeDisposable.
 */
package com.zenratix.mvpactiviyt;

import com.zenratix.basemvp.Presenter;
import com.zenratix.basemvp.View;
import com.zenratix.network.schedulers.BaseSchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class Civil_SuccessPresenter extends Presenter {

    private final Civil_SuccessModel model;
    private final View view;
    private final BaseSchedulerProvider schedulerProvider;
    private final CompositeDisposable mDisposable;

    /**
     * Passes all three arguments to Presenter and also keeps them in its own final fields;
     * mDisposable starts empty so subscriptions added later can be cleared together.
     */
    public Civil_SuccessPresenter(Civil_SuccessModel model, View view, BaseSchedulerProvider schedulerProvider) {
        super(model, view, schedulerProvider);
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        this.mDisposable = new CompositeDisposable();
    }

}
