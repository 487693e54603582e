/*
 * Handles the splash dialog's buttons. Positive dismisses the dialog and starts
 * SplashScreenActivity.loadRecipes. Negative dismisses it and finishes the splash activity, which
 * ends that screen.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class SplashDialogCallback extends MaterialDialog.ButtonCallback {

    final SplashScreenActivity splashActivity;

    SplashDialogCallback(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        splashActivity.loadRecipes();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        splashActivity.finish();
    }
}
