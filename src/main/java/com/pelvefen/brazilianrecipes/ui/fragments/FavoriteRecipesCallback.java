/*
 * Reloads the favorites grid after a favorite is removed. The fetched list goes straight into the
 * existing adapter without the search filter, and the empty text is shown or hidden by whether any
 * favorites remain.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FavoriteRecipesCallback implements FindCallback<ParseObject> {
    final RecipeListFragment fragment;

    FavoriteRecipesCallback(RecipeListFragment recipeListFragment) {
        this.fragment = recipeListFragment;
    }

    @Override
    public void done(List<ParseObject> recipeList, ParseException e) {
        // On a failure there is no list, and the grid keeps the earlier one.
        if (e != null) {
            return;
        }
        if (recipeList.size() != 0) {
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        fragment.recipes = recipeList;
        // fragment.adapter is set only by RecipeQueryCallback after a non-empty load, so this
        // relies on that load having run.
        fragment.adapter.setRecipes(fragment.recipes);
        fragment.adapter.notifyDataSetChanged();

    }
}
