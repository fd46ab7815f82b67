/*
 * Connects a presenter to its view: onAttach hands the view over and onDetach releases it.
 */
package com.mivavik.ldc.ui.base;

public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
