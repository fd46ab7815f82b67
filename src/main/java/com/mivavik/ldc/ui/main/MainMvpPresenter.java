/*
 * Presenter contract for the main screen that adds a course-loading call.
 */
package com.mivavik.ldc.ui.main;

import com.mivavik.ldc.ui.base.MvpPresenter;

public interface MainMvpPresenter<V extends MainMvpView> extends MvpPresenter<V> {
    void loadCourses();

}
