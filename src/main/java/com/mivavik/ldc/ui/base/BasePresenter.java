/*
 * Holds what every presenter needs, namely the data manager, a DaoMaster, the schedulers and a
 * CompositeDisposable, along with the attached view. A view calls onAttach to connect and onDetach
 * to release. Work added to the composite is disposed on detach, and getMvpView returns null
 * afterwards, so callbacks must check it.
 */
package com.mivavik.ldc.ui.base;

import com.mivavik.ldc.data.DataManager;
import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManager mDataManager;
    private final DaoMaster mDaoMaster;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;

    private V mMvpView;

    @Inject
    public BasePresenter(DataManager dataManager, DaoMaster daoMaster,
                         CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
        this.mDataManager = dataManager;
        this.mDaoMaster = daoMaster;
        this.mCompositeDisposable = compositeDisposable;
        this.mSchedulerProvider = schedulerProvider;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        // A disposed CompositeDisposable immediately disposes anything added to it later. After
        // onDetach, this presenter's subscriptions are therefore cancelled as soon as they are
        // added.
        mCompositeDisposable.dispose();
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }
}
