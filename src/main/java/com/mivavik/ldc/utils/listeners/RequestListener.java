/*
 * Callback interface whose five methods report a built intent with a result code, a selected
 * result code, premium request and purchase steps, and a piracy check result.
 */
package com.mivavik.ldc.utils.listeners;

import android.content.Intent;

public interface RequestListener {
    void onRequestBuilt(Intent intent, int resultCode);
    void onRequestSelected(int resultCode);
    void onBuyPremiumRequest();
    void onPremiumRequestBought();
    void onPiracyAppChecked(boolean isPiracyApp);
}
