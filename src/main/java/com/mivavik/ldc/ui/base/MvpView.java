/*
 * The feedback every view offers its presenter: a loading indicator to show and hide, plus error
 * and plain messages.
 */
package com.mivavik.ldc.ui.base;

public interface MvpView {

    void showLoading();

    void hideLoading();

    void onError(String message);

    void showMessage(String message);
}
