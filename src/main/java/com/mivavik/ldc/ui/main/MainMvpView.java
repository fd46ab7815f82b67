/*
 * Main-screen view contract that adds nothing to the base view.
 */
package com.mivavik.ldc.ui.main;

import com.mivavik.ldc.ui.base.MvpView;

public interface MainMvpView extends MvpView{
}
