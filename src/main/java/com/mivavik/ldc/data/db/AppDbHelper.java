/*
 * Serves the USER table of the UI database through one greenDAO session opened in the constructor,
 * wrapping each DAO call in an Observable.
 */
package com.mivavik.ldc.data.db;

import com.mivavik.ldc.data.db.model.DaoMaster;
import com.mivavik.ldc.data.db.model.DaoSession;
import com.mivavik.ldc.data.db.model.User;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Keeps the greenDAO entities in the UI database.
 */
@Singleton
public class AppDbHelper implements DbHelper {

    private final DaoSession mDaoSession;

    @Inject
    public AppDbHelper(@Named("UI") DaoMaster daoMaster) {
        mDaoSession = daoMaster.newSession();
    }

    @Override
    public Observable<Long> insertUser(final User user) {
        // fromCallable runs the insert only on subscription; insertOrReplace overwrites a row with
        // the same id and emits the row id.
        return Observable.fromCallable(() -> mDaoSession.getUserDao().insertOrReplace(user));
    }

    @Override
    public Observable<List<User>> getAllUsers() {
        return Observable.fromCallable(() -> mDaoSession.getUserDao().loadAll());
    }
}
