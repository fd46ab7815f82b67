/*
 * Interface handing out four RxJava Schedulers, for computation, I/O, UI and new-thread work, so
 * callers ask for a kind of thread and not a concrete scheduler.
 */
package com.mivavik.ldc.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    Scheduler newThread();
}
