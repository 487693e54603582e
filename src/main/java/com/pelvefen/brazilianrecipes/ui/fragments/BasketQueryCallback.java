/*
 * Turns the basket query result into recipe groups and hands them to the fragment's list. Items
 * are bucketed by their recipe-id string into a new BasketListAdapter. An empty result only shows
 * the empty text, and an error changes nothing.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.view.View;

import com.pelvefen.brazilianrecipes.ui.adapters.BasketListAdapter;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BasketQueryCallback implements FindCallback<ParseObject> {
    final BasketFragment fragment;

    BasketQueryCallback(BasketFragment basketFragment) {
        this.fragment = basketFragment;
    }

    @Override
    public void done(List<ParseObject> items, ParseException e) {
        // On a failure there is no list, and the basket keeps its earlier state.
        if (e != null) {
            return;
        }
        if (items.size() != 0) {
            // HashMap keeps no order, so groups may not appear in query order, and items without a
            // recipe-id share one null-key group. For example, ids r1, r2, r1 give {r1: [first,
            // third], r2: [second]}.
            HashMap<String, List<ParseObject>> itemsByRecipe = new HashMap<>();
            for (ParseObject object : items) {
                if (itemsByRecipe.containsKey(object.getString("recipe-id"))) {
                    itemsByRecipe.get(object.getString("recipe-id")).add(object);
                } else {
                    List<ParseObject> recipeItems = new ArrayList<>();
                    recipeItems.add(object);
                    itemsByRecipe.put(object.getString("recipe-id"), recipeItems);
                }
            }
            fragment.adapter = new BasketListAdapter(itemsByRecipe, fragment.getActivity());
            fragment.basketList.setAdapter(fragment.adapter);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

    }


}
