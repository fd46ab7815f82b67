/*
 * Static logging facade that forwards each level (debug, info, warn, error), with or without a
 * throwable, straight to the matching Timber call with the same format string and arguments. init
 * has an empty body, so whether anything is printed depends on which Timber trees have been
 * planted; with none, every call is dropped.
 */
package com.mivavik.ldc.utils;

import timber.log.Timber;

public class AppLogger {

    public static void init() {
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }
    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

}
