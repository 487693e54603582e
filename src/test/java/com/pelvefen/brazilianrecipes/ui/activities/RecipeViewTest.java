/*
 * Exercises the recipe page under Robolectric: a test opens the home screen, waits for its recipe
 * grid to fill from the local Parse datastore, taps a recipe by name and checks the page it opens.
 * The helpers grid, tap, text and favorites are shared by the tests. tap reads the grid adapter's
 * items directly, so it must be called only after grid has waited for the adapter to fill. Later
 * tests check that a favourite toggle and an add-all to the basket are written back to the local
 * datastore, and that an open Favorites list picks up the change.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.pelvefen.brazilianrecipes.AppHost;
import com.pelvefen.brazilianrecipes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 6 to 9: the recipe page, the favourite toggle, the Favorites screen, adding ingredients.
 */
public class RecipeViewTest extends AppHost {

    /**
     * Waits until the grid has an adapter holding exactly count items. Callers can then index the
     * adapter without racing the asynchronous load; a grid with more or fewer items keeps the
     * condition false.
     */
    private static GridView grid(Activity screen, int count) {
        GridView grid = (GridView) screen.findViewById(R.id.recipe_list);
        await(count + " recipes", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    /** Taps the named recipe on the grid and opens its page, once loaded. */
    private RecipeViewActivity tap(Activity screen, GridView grid, String name) {
        // Scans the adapter in order, matching on each ParseObject's itemName field. The first
        // match wins, so if two recipes shared a name, the earlier one would open.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((ParseObject) grid.getAdapter().getItem(i)).getString("itemName"))) {
                // A fresh view from getView is passed as the clicked row, and both position and id
                // are given as i.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                RecipeViewActivity page = next(screen);
                // The page loads its recipe asynchronously, so assertions on its fields must wait
                // until recipe is non-null.
                await("the recipe", () -> page.recipe != null);
                return page;
            }
        }
        // Reached only when no item's name matches. A misspelt name then fails the test instead of
        // tapping nothing.
        throw new AssertionError("not listed: " + name);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Counts the Recipe objects flagged isFavorite in the local datastore. Tests use it to check
     * that the toggle was persisted, not only drawn on screen.
     */
    private static int favorites() throws ParseException {
        return ParseQuery.getQuery("Recipe").whereEqualTo("isFavorite", true).fromLocalDatastore().count();
    }

    @Test
    public void tappedRecipeOpensItsPage() {
        Activity home = home();
        RecipeViewActivity page = tap(home, grid(home, 3), "Feijoada");
        assertEquals("Feijoada", page.getSupportActionBar().getTitle());
        // Feijoada has five ingredients, and the one at index 1 is pork. The add-all test below
        // relies on the same five.
        assertEquals(5, page.ingredientsList.getAdapter().getCount());
        assertEquals("pork", page.ingredientsList.getAdapter().getItem(1));
        assertTrue(text(page, R.id.steps).startsWith("Soak the beans"));
        assertEquals("650 Calories", text(page, R.id.txt_calorie));
        assertEquals("Serves 6", text(page, R.id.txt_serves));
        assertEquals("3 h", text(page, R.id.txt_duration));
        assertEquals(R.drawable.ic_favourite,
                shadowOf(((ImageView) page.findViewById(R.id.btn_fav)).getDrawable()).getCreatedFromResId());

        // The toolbar starts fully transparent (alpha 0). After the scroll view is moved to y =
        // 10000, the toolbar must be fully opaque (255), so its fade follows the scroll position.
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        assertEquals(0, ((ColorDrawable) toolbar.getBackground()).getAlpha());
        page.findViewById(R.id.scroll).scrollTo(0, 10000);
        assertEquals(255, ((ColorDrawable) toolbar.getBackground()).getAlpha());
    }

    @Test
    public void aRecipeMissingFromTheLocalStoreClosesItsPageWithAMessage() {
        // Opens the page directly with an objectId that no stored Recipe has, so the local lookup
        // fails.
        RecipeViewActivity page = open(new android.content.Intent(RuntimeEnvironment.getApplication(), RecipeViewActivity.class)
                .putExtra("objectId", "notStoredHere"));
        await("the page to close", page::isFinishing);
        // Before the page finishes, its loading dialog must already be dismissed, and the failure
        // must be reported by a toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Failed to load the recipe. Try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void caloriesAndServingsHideTogetherWhenEitherIsMissing() {
        Activity home = home();
        // Brigadeiro lacks at least one of the two values. Both views must then be gone, while the
        // duration still shows.
        RecipeViewActivity page = tap(home, grid(home, 3), "Brigadeiro");
        assertEquals(View.GONE, page.findViewById(R.id.txt_calorie).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txt_serves).getVisibility());
        assertEquals("30 min", text(page, R.id.txt_duration));
    }

    @Test
    public void favouriteToggleUpdatesAnOpenFavoritesList() throws ParseException {
        Activity home = home();
        GridView homeGrid = grid(home, 3);
        // The Favorites screen is opened before the toggle and left running, starting with one
        // favourite, so the test can watch it requery.
        Activity favoritesScreen = open(new android.content.Intent(home, FavoritesActivity.class));
        GridView favorites = grid(favoritesScreen, 1);

        RecipeViewActivity page = tap(home, homeGrid, "Feijoada");
        page.findViewById(R.id.btn_fav).performClick();
        // The open list goes from 1 to 2 items, which shows it requeries after another screen
        // changes the flag.
        await("the favourites to requery", () -> favorites.getAdapter().getCount() == 2);
        assertEquals(2, favorites());
        assertTrue(page.recipe.getBoolean("isFavorite"));
        assertEquals(R.drawable.ic_favourite_on,
                shadowOf(((ImageView) page.findViewById(R.id.btn_fav)).getDrawable()).getCreatedFromResId());
        assertTrue(shows(page.getWindow().getDecorView(), "Recipe added to Favorites"));
    }

    @Test
    public void favoritesScreenListsOnlyFavouritesAndShowsEmptyWhenNone() throws ParseException {
        Activity home = home();
        ((android.widget.ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 1, 1);
        Activity favoritesScreen = next(home);
        GridView favorites = grid(favoritesScreen, 1);
        assertEquals("Pão de Queijo", ((ParseObject) favorites.getAdapter().getItem(0)).getString("itemName"));

        RecipeViewActivity page = tap(favoritesScreen, favorites, "Pão de Queijo");
        // Un-favouriting from a page opened out of Favorites takes the count from 1 to 0 in both
        // the list and the store, and brings up the empty view.
        page.findViewById(R.id.btn_fav).performClick();
        await("the empty view", () -> favoritesScreen.findViewById(R.id.fav_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, favorites.getAdapter().getCount());
        assertEquals(0, favorites());
    }

    @Test
    public void addAllIngredientsAddsOnlyTheMissingOnes() throws ParseException {
        // A bought pork item for Feijoada is pinned first, so add-all must skip an ingredient that
        // is already in the basket.
        ParseObject inBasket = new ParseObject("BasketItem");
        inBasket.put("item", "pork");
        inBasket.put("recipe-id", "Feijoada");
        inBasket.put("bought", true);
        inBasket.pin();
        Activity home = home();
        RecipeViewActivity page = tap(home, grid(home, 3), "Feijoada");

        page.addAllButton.performClick();
        MaterialDialog confirm = materialDialog();
        assertEquals("Add all ingredients to Shopping Basket?", confirm.getContentView().getText().toString());
        // Add-all asks for confirmation first; the positive action confirms it.
        click(confirm, DialogAction.POSITIVE);
        await("the add-all button to hide", () -> page.addAllButton.getVisibility() == View.GONE);

        List<ParseObject> basket = ParseQuery.getQuery("BasketItem").whereEqualTo("recipe-id", "Feijoada")
                .fromLocalDatastore().find();
        // Five items means the pinned pork plus four new ones. A duplicated pork entry would give
        // 6 here and 2 on the next line.
        assertEquals(5, basket.size());
        assertEquals(1, ParseQuery.getQuery("BasketItem").whereEqualTo("item", "pork").fromLocalDatastore().count());
        assertTrue(shows(page.getWindow().getDecorView(), "All ingredients added to shopping basket"));
    }
}
