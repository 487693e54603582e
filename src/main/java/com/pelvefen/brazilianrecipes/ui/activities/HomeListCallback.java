/*
 * On success, stores the found objects as HomeActivity's ads list. On failure nothing changes, so
 * ads keeps whatever it held before.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class HomeListCallback implements FindCallback<ParseObject> {

    final HomeActivity home;

    HomeListCallback(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null)
            home.ads = list;
    }
}
