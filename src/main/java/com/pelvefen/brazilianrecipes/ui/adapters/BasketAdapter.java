package com.pelvefen.brazilianrecipes.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The ingredient rows of a recipe page, one per ingredient of the named recipe.
 */
public class BasketAdapter extends ArrayAdapter<String>
{
    public BasketAdapter(List<String> ingredients, Context context, String recipeName)
    {
        super(context, android.R.layout.simple_list_item_1, ingredients);
    }
}
