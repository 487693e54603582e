package com.pelvefen.brazilianrecipes.ui.activities;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Clears the update flag and marks the local store loaded only when the pin succeeded, then opens
 * home.
 */
class SplashSaveCallback implements SaveCallback {

    final SplashQueryCallback queryCallback;

    SplashSaveCallback(SplashQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            queryCallback.splashActivity.prefs.putBoolean("data_update_available", false);
            queryCallback.splashActivity.prefs.putBoolean("ds_loaded", true);
        }
        queryCallback.splashActivity.openHome();
    }
}
