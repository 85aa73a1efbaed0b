package com.zenratix.basemvp;

import com.zenratix.network.schedulers.BaseSchedulerProvider;

/**
 * 业务逻辑基类: a screen's presenter, holding its model (data), its view (callbacks) and the
 * schedulers its calls run on.
 */
public class Presenter {
    protected final Model model;
    protected final View view;
    protected final BaseSchedulerProvider schedulerProvider;

    public Presenter(Model model, View view, BaseSchedulerProvider schedulerProvider) {
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
    }
}
