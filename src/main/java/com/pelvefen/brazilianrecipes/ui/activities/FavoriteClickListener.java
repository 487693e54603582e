/*
 * Flips the recipe's isFavorite flag and pins the recipe in the background. The icon and snackbar
 * update at once, without waiting for the pin, and FavoriteSaveCallback runs when the pin
 * completes.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

    final RecipeViewActivity recipeActivity;

    FavoriteClickListener(RecipeViewActivity recipeViewActivity) {
        this.recipeActivity = recipeViewActivity;
    }

    @Override
    public void onClick(View v) {
        boolean favorite = !recipeActivity.recipe.getBoolean("isFavorite");
        recipeActivity.recipe.put("isFavorite", favorite);
        recipeActivity.recipe.pinInBackground(new FavoriteSaveCallback(this));
        recipeActivity.updateFavoriteIcon(favorite);
        recipeActivity.showFavoriteSnackbar(favorite);
    }
}
