/*
 * On a click, shows a Yes/No confirmation dialog over RecipeViewActivity.
 * AddIngredientsDialogCallback handles the answer and is given this listener so it can reach the
 * activity's recipe and views.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class AddIngredientsClickListener implements View.OnClickListener {

    final RecipeViewActivity recipeActivity;

    AddIngredientsClickListener(RecipeViewActivity recipeViewActivity) {
        this.recipeActivity = recipeViewActivity;
    }

    @Override
    public void onClick(View v) {
        new MaterialDialog.Builder(recipeActivity)
                .callback(new AddIngredientsDialogCallback(this))
                .title("Confirm")
                .content("Add all ingredients to Shopping Basket?")
                .positiveText("Yes")
                .negativeText("No")
                .show();
    }
}
