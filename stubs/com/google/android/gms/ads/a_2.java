package com.google.android.gms.ads;

/**
 * Stand-in for the ad listener; a() reports a loaded ad.
 */
public abstract class a_2 {

    public void a() {
    }
}
