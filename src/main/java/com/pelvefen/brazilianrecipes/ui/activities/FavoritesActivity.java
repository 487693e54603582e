/*
 * Hosts a RecipeListFragment whose arguments carry "isFavorite" set to true, placed in the
 * fragment_frame container of the layout returned by getLayoutResource. The options menu is never
 * shown. Pausing the screen plays a custom scale/translate transition.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.ui.fragments.RecipeListFragment;

public class FavoritesActivity extends ToolbarActivity
{
    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        args = new Bundle();
        args.putBoolean("isFavorite", true);

        RecipeListFragment recipeList = RecipeListFragment.newInstance(args);

        // replace rather than add, so each onCreate leaves exactly one list fragment in the frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame, recipeList)
                .commit();
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_favorites;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being displayed at all.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Called from onPause so the animation override applies to the transition away from this
        // screen.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
