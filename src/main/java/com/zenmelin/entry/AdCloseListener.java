/*
 * Listens for the interstitial closing, then calls onAdDismissed or proceed and requests the next
 * ad.
 */
package com.zenmelin.entry;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final AdActivity activity;

    AdCloseListener(AdActivity host) {
        this.activity = host;
    }

    @Override
    public void onAdClosed() {
        if (EntryScreen.adPending && activity.interstitialEnabled) activity.onAdDismissed();
        else activity.proceed();
        activity.requestInterstitialAd();
    }
}
