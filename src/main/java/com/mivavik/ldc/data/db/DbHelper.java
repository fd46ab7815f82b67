/*
 * Declares the user-table operations, each returning an RxJava Observable of its result.
 */
package com.mivavik.ldc.data.db;

import com.mivavik.ldc.data.db.model.User;

import io.reactivex.Observable;

import java.util.List;

public interface DbHelper {

    Observable<Long> insertUser(final User user);

    Observable<List<User>> getAllUsers();
}
