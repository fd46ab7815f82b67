/*
 * Single-method callback that passes a boolean for the search view's visibility.
 */
package com.mivavik.ldc.utils.listeners;

public interface SearchListener {
    void onSearchExpanded(boolean searchViewVisibility);
}
