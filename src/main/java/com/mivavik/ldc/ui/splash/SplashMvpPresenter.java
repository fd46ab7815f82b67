/*
 * Splash presenter contract: normalFlow routes from login state, checkForPlan reconciles plan
 * state.
 */
package com.mivavik.ldc.ui.splash;

import com.mivavik.ldc.di.PerActivity;
import com.mivavik.ldc.ui.base.MvpPresenter;

@PerActivity
 public   interface SplashMvpPresenter<V extends SplashMvpView> extends MvpPresenter<V> {

     void normalFlow();

     void checkForPlan();



}
