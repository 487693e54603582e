package com.google.android.gms.ads;

/**
 * Stand-in for the ad listener; onAdLoaded() reports a loaded ad.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
