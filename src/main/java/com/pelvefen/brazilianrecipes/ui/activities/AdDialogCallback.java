/*
 * Handles the three buttons of the ad dialog shown from HomeActivity. Positive dismisses the
 * dialog, opens the store page for the ad's adUrl field and finishes home. Negative dismisses and
 * finishes home. Neutral only dismisses, so home keeps running.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;

class AdDialogCallback extends MaterialDialog.ButtonCallback {

    final HomeActivity home;
    final ParseObject ad;

    AdDialogCallback(HomeActivity homeActivity, ParseObject parseObject) {
        this.home = homeActivity;
        this.ad = parseObject;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        home.openStorePage(ad.getString("adUrl"));
        home.finish();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        home.finish();
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
        dialog.dismiss();
    }
}
