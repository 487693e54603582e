/*
 * After the favorite pin completes, posts a new ApiModel through the ApiClient singleton. Because
 * e is not checked, the post happens whether or not the pin failed.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import com.pelvefen.brazilianrecipes.a.ApiClient;
import com.pelvefen.brazilianrecipes.a.ApiModel;
import com.parse.ParseException;
import com.parse.SaveCallback;

class FavoriteSaveCallback implements SaveCallback {

    final FavoriteClickListener clickListener;

    FavoriteSaveCallback(FavoriteClickListener favoriteClickListener) {
        this.clickListener = favoriteClickListener;
    }

    @Override
    public void done(ParseException e) {
        ApiClient.getInstance().post(new ApiModel());
    }
}
