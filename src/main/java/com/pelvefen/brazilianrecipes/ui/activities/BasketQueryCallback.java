/*
 * Receives the basket items already stored for a recipe and pins a new BasketItem for each
 * ingredient not yet among them. The new items are collected in RecipeViewActivity.ingredients,
 * which is replaced with an empty list on every call, even on failure. BasketSaveCallback runs
 * once the pin completes, and a query error shows a snackbar instead.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.support.design.widget.Snackbar;

import com.pelvefen.brazilianrecipes.c.Recipe;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

class BasketQueryCallback implements FindCallback<ParseObject> {

    final AddIngredientsDialogCallback dialogCallback;
    final List<String> ingredients;
    final Recipe recipe;

    BasketQueryCallback(AddIngredientsDialogCallback addIngredientsDialogCallback, List<String> ingredients, Recipe recipe) {
        this.dialogCallback = addIngredientsDialogCallback;
        this.ingredients = ingredients;
        this.recipe = recipe;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        dialogCallback.clickListener.recipeActivity.ingredients = new ArrayList<>();
        if(e == null) {
            boolean found;
            // only add ingredients that are not already in the basket
            for(String ingredient : ingredients) {
                // Example: ingredients [salt, rice, beans] with a basket already holding rice
                // gives new items for salt and beans. Matching uses exact string equality, and a
                // duplicate inside ingredients is added twice, because only the query result is
                // searched.
                found = false;
                for (ParseObject item : list) {
                    if(item.get("item").equals(ingredient)){
                        found = true;
                        break;
                    }
                }
                if(!found) {
                    ParseObject basketItem = new ParseObject("BasketItem");
                    basketItem.put("item", ingredient);
                    basketItem.put("recipe-id", recipe.getName());
                    // New items start as not bought and carry the recipe name as recipe-id, which
                    // the next query matches on.
                    basketItem.put("bought", false);
                    dialogCallback.clickListener.recipeActivity.ingredients.add(basketItem);
                }
            }
            ParseObject.pinAllInBackground(dialogCallback.clickListener.recipeActivity.ingredients, new BasketSaveCallback(this));
        }
        else {
            Snackbar.make(dialogCallback.clickListener.recipeActivity.ingredientsList,
                    "Failed to add all ingredients to Shopping Basket. Try again.",
                    Snackbar.LENGTH_SHORT).show();
        }
    }
}
