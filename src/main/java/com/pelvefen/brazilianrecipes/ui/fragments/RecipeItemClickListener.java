/*
 * Opens the detail screen for a tapped recipe tile, passing its image URL, its object id and the
 * tapped tile's thumbnail view to RecipeViewActivity.start.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.Recipe;
import com.pelvefen.brazilianrecipes.ui.activities.RecipeViewActivity;

class RecipeItemClickListener implements AdapterView.OnItemClickListener {
    final RecipeQueryCallback loadCallback;

    RecipeItemClickListener(RecipeQueryCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.recipes, the filtered list the adapter was built from, and the
        // host activity must be an AppCompatActivity for the cast below.
        Recipe r = new Recipe(loadCallback.fragment.recipes.get(position));
        String imageUrl = r.getImageUrl();
        RecipeViewActivity.start(
                (AppCompatActivity) loadCallback.fragment.getActivity(),
                view.findViewById(R.id.thumbnail),
                imageUrl,
                loadCallback.fragment.recipes.get(position).getObjectId());
    }
}
