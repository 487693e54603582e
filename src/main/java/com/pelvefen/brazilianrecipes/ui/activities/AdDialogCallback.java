package com.pelvefen.brazilianrecipes.ui.activities;

import com.parse.ParseObject;

/**
 * Dialog result for a ParseObject ad: positive opens its "adUrl" and closes home, negative just
 * closes home, neutral only dismisses.
 */
class AdDialogCallback extends com.afollestad.materialdialogs.l {

    final HomeActivity home;
    final ParseObject ad;

    AdDialogCallback(HomeActivity homeActivity, ParseObject parseObject) {
        this.home = homeActivity;
        this.ad = parseObject;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f fragment) {
        super.a(fragment);
        fragment.dismiss();
        // finish follows, so the store page opens as the activity closes.
        home.openStorePage(ad.getString("adUrl"));
        home.finish();
    }

    @Override
    public void b(com.afollestad.materialdialogs.f fragment) {
        super.b(fragment);
        fragment.dismiss();
        home.finish();
    }

    @Override
    public void c(com.afollestad.materialdialogs.f fragment) {
        super.c(fragment);
        fragment.dismiss();
    }
}
