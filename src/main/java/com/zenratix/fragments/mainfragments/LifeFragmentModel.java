/*
 * The contract between LifeFragment and its model: the fragment calls initSplashView and
 * initRecyclerView with its bound RecyclerViews, and the other methods are declared for
 * implementers.
 */
package com.zenratix.fragments.mainfragments;

import android.content.ServiceConnection;

import androidx.recyclerview.widget.RecyclerView;

public interface LifeFragmentModel {
    void initStepCount(int step);

    void initSplashView(RecyclerView splash_recyclerview);
    void destroyService(ServiceConnection mConnection);
    void initRecyclerView(RecyclerView life_recyclerview,RecyclerView mFirstRecyclerview);

    void creatBottomView(RecyclerView mSecondRecyclerview);
}
