package com.mivavik.questionManage.utils.rxBus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One app-wide event bus: whatever is sent reaches every current subscriber. Senders may be on any
 * thread; subscribers pick their own scheduler.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * toSerialized lets send be called from several threads at once. PublishSubject keeps nothing,
     * so events sent before a subscription are lost to it.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus defaultInstance() {
        return DEFAULT;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
