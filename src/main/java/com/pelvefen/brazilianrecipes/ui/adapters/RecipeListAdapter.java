/*
 * Adapts a list of recipe ParseObjects to grid cells. Each object is wrapped in Recipe to read its
 * name and image URL, and the image is loaded with Picasso. The list can be swapped through
 * setRecipes, and position serves as the item id.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.Recipe;
import com.parse.ParseObject;

import java.util.List;

/**
 * Recipe grid cells: the image (R.id.thumbnail) and the name of each recipe ParseObject.
 */
public class RecipeListAdapter extends BaseAdapter
{
    private final Context context;
    private List<ParseObject> recipes;

    public RecipeListAdapter(Context context, List<ParseObject> recipes)
    {
        this.context = context;
        this.recipes = recipes;
    }

    /**
     * Only replaces the reference; the grid redraws after notifyDataSetChanged is called.
     */
    public void setRecipes(List<ParseObject> recipes)
    {
        this.recipes = recipes;
    }

    @Override
    public int getCount() {
        return recipes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw ParseObject, which callers cast back, as AppStartTest does.
        return recipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_recipe_item, parent, false);
        }
        // A new Recipe wrapper is made per bind; it only reads from the object.
        Recipe recipe = new Recipe(recipes.get(position));
        ((TextView) convertView.findViewById(R.id.title)).setText(recipe.getName());
        // Picasso shows the loader drawable until the image arrives. It also replaces any pending
        // request for a recycled ImageView, so an earlier image does not land in this cell.
        Picasso.with(context).load(recipe.getImageUrl())
                .placeholder(R.drawable.loader)
                .into((ImageView) convertView.findViewById(R.id.thumbnail));
        return convertView;
    }
}
