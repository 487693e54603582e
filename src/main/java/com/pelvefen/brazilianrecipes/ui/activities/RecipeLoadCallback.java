package com.pelvefen.brazilianrecipes.ui.activities;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * The recipe is assigned and loaded even when e is set, so loadRecipe may receive null.
 */
class RecipeLoadCallback implements GetCallback<ParseObject> {

    final RecipeViewActivity recipeActivity;

    RecipeLoadCallback(RecipeViewActivity recipeViewActivity) {
        this.recipeActivity = recipeViewActivity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        recipeActivity.recipe = object;
        recipeActivity.loadRecipe();
    }
}
