/*
 * When an ad finishes loading, schedules DelayedAdLoad on a Handler to show it after a random
 * delay of 0 to 7999 milliseconds.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

import java.util.Random;

class HomeAdListener extends AdListener {

    final HomeActivity home;

    HomeAdListener(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void onAdLoaded() {
        Handler handler = new Handler();
        handler.postDelayed(new DelayedAdLoad(this), new Random().nextInt(8000));
    }
}
