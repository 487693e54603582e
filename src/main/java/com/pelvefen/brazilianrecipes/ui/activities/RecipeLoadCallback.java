/*
 * Receives the result of a recipe lookup for RecipeViewActivity. On error it hides the progress
 * indicator, shows a toast, finishes the activity and returns early. Otherwise it stores the
 * object as the activity's recipe before calling loadRecipe.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Loads the found recipe. When the local datastore has none, the page closes with a message.
 */
class RecipeLoadCallback implements GetCallback<ParseObject> {

    final RecipeViewActivity recipeActivity;

    RecipeLoadCallback(RecipeViewActivity recipeViewActivity) {
        this.recipeActivity = recipeViewActivity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if (e != null) {
            recipeActivity.hideProgress();
            Toast.makeText(recipeActivity, "Failed to load the recipe. Try again.", Toast.LENGTH_SHORT).show();
            recipeActivity.finish();
            return;
        }
        recipeActivity.recipe = object;
        recipeActivity.loadRecipe();
    }
}
