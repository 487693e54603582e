/*
 * When the recipe query succeeds, pins every result to the local datastore and lets
 * SplashSaveCallback open home. When the query fails, opens home at once, without touching the
 * stored flags.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class SplashQueryCallback implements FindCallback<ParseObject> {

    final SplashScreenActivity splashActivity;

    SplashQueryCallback(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if(e == null) {
            ParseObject.pinAllInBackground(list, new SplashSaveCallback(this));
        } else {
            splashActivity.openHome();
        }
    }
}
