package com.pelvefen.brazilianrecipes.ui.activities;

import android.view.View;

/**
 * Asks for confirmation before adding every ingredient of the shown recipe to the basket.
 */
class AddIngredientsClickListener implements View.OnClickListener {

    final RecipeViewActivity recipeActivity;

    AddIngredientsClickListener(RecipeViewActivity recipeViewActivity) {
        this.recipeActivity = recipeViewActivity;
    }

    @Override
    public void onClick(View v) {
        new com.afollestad.materialdialogs.k(recipeActivity)
                .a(new AddIngredientsDialogCallback(this))
                .a("Confirm")
                .b("Add all ingredients to Shopping Basket?")
                .c("Yes")
                .d("No")
                .f();
    }
}
