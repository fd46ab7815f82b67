/*
 * Callback interface with a single no-argument method for implementers to handle.
 */
package com.mivavik.ldc.utils.listeners;

public interface HomeListener {
    void onHomeIntroInit();
}
