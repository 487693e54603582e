package com.pelvefen.brazilianrecipes.ui.activities;

/**
 * Positive loads recipes after dismissing; negative closes the splash screen.
 */
class SplashDialogCallback extends com.afollestad.materialdialogs.l {

    final SplashScreenActivity splashActivity;

    SplashDialogCallback(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f fragment) {
        fragment.dismiss();
        splashActivity.loadRecipes();
    }

    @Override
    public void b(com.afollestad.materialdialogs.f fragment) {
        fragment.dismiss();
        splashActivity.finish();
    }
}
