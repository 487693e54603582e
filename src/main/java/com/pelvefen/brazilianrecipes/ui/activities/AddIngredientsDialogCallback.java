/*
 * On Yes, splits the current recipe's ingredients on semicolons and queries the local datastore
 * for BasketItem rows whose recipe-id equals the recipe name. BasketQueryCallback receives both
 * and adds the missing ingredients. Either button dismisses the dialog at once, before the
 * background query returns.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvefen.brazilianrecipes.c.Recipe;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Arrays;
import java.util.List;

class AddIngredientsDialogCallback extends MaterialDialog.ButtonCallback {

    final AddIngredientsClickListener clickListener;

    AddIngredientsDialogCallback(AddIngredientsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        Recipe recipe = new Recipe(clickListener.recipeActivity.recipe);
        // split drops trailing empty parts, so "salt;rice;" gives [salt, rice].
        List<String> ingredients = Arrays.asList(recipe.getIngredients().split(";"));

        ParseQuery<ParseObject> query = ParseQuery.getQuery("BasketItem");
        query.fromLocalDatastore();
        query.whereEqualTo("recipe-id", recipe.getName());
        query.findInBackground(new BasketQueryCallback(this, ingredients, recipe));
        dialog.dismiss();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
