/*
 * Runs after the new basket items are pinned. It refreshes the ingredients adapter, shows a
 * confirmation snackbar on the ingredients list and hides the add-all button. It does the same
 * whatever e holds, and reaches the activity through the query, dialog and click-listener chain.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.parse.ParseException;
import com.parse.SaveCallback;

class BasketSaveCallback implements SaveCallback {

    final BasketQueryCallback queryCallback;

    BasketSaveCallback(BasketQueryCallback basketQueryCallback) {
        this.queryCallback = basketQueryCallback;
    }

    @Override
    public void done(ParseException e) {
        queryCallback.dialogCallback.clickListener.recipeActivity.ingredientsAdapter.notifyDataSetChanged();
        Snackbar.make(queryCallback.dialogCallback.clickListener.recipeActivity.ingredientsList,
                "All ingredients added to shopping basket",
                Snackbar.LENGTH_SHORT).show();
        queryCallback.dialogCallback.clickListener.recipeActivity.addAllButton.setVisibility(View.GONE);
    }
}
