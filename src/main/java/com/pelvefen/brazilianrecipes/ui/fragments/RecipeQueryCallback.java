/*
 * Applies a finished recipe query to the grid. On success with rows, it keeps those whose itemName
 * contains the search text, builds a new adapter and click listener, and restores any saved scroll
 * state. The loading dialog is dismissed in every case.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.view.View;

import com.pelvefen.brazilianrecipes.ui.adapters.RecipeListAdapter;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class RecipeQueryCallback implements FindCallback<ParseObject> {
    final RecipeListFragment fragment;

    RecipeQueryCallback(RecipeListFragment recipeListFragment) {
        this.fragment = recipeListFragment;
    }

    @Override
    public void done(List<ParseObject> recipeList, ParseException e) {
        // On an error the list keeps its earlier state, and the progress dialog is dismissed.
        if (e == null) {
            if (recipeList.size() != 0) {
                // The current list is refilled, so overlapping queries do not add rows twice.
                fragment.recipes.clear();
                for (ParseObject object : recipeList) {
                    // This is a case-insensitive substring match: the query "queijo" keeps "Pão de
                    // Queijo". If nothing matches, the grid is left empty and the empty text stays
                    // hidden.
                    if (object.getString("itemName").toLowerCase().contains(fragment.query.toLowerCase())) {
                        fragment.recipes.add(object);
                    }
                }
                fragment.adapter = new RecipeListAdapter(fragment.getActivity(), fragment.recipes);
                fragment.gridView.setAdapter(fragment.adapter);
                if (fragment.gridState != null) {
                    fragment.gridView.onRestoreInstanceState(fragment.gridState);
                    // Cleared after one use so later searches do not jump back to the saved
                    // position.
                    fragment.gridState = null;
                }
                fragment.gridView.setOnItemClickListener(new RecipeItemClickListener(this));
                fragment.emptyView.setVisibility(View.GONE);
            } else {
                // With no rows, the empty text is shown only in favorites mode, and the old
                // adapter stays.
                if (fragment.favoritesOnly) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        fragment.dismissProgress();
    }
}
