/*
 * Runnable posted by HomeAdListener that shows the home screen's interstitial ad when it runs.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

class DelayedAdLoad implements Runnable {

    final HomeAdListener listener;

    DelayedAdLoad(HomeAdListener homeAdListener) {
        this.listener = homeAdListener;
    }

    @Override
    public void run() {
        listener.home.showInterstitialAd();
    }
}
