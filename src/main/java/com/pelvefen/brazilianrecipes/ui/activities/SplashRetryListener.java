package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.DialogInterface;

/**
 * The outdated-version dialog's button: opens customUpdateUrl; the dialog is not dismissed here.
 */
class SplashRetryListener implements DialogInterface.OnClickListener {

    final SplashScreenActivity splashActivity;

    SplashRetryListener(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        splashActivity.openUpdateUrl(splashActivity.customUpdateUrl);
    }
}
