/*
 * Starts the app from its launcher entry and follows the splash screen to Home. It then checks
 * that the recipe grid, the local datastore and a stored preference all reflect the first sync.
 * listed waits for the grid's adapter, then reads each item's name through Recipe.
 */
package com.pelvefen.brazilianrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.indimakes.sdk.util.PrefsHelper;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.pelvefen.brazilianrecipes.c.Recipe;
import com.pelvefen.brazilianrecipes.ui.activities.HomeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 1, and the README's start: the app from its launcher entry to Home listing the recipes.
 */
public class AppStartTest extends AppHost {

    private static List<String> listed(Activity home) {
        GridView grid = (GridView) home.findViewById(R.id.recipe_list);
        // The adapter may still be null right after Home opens, so this waits while the main
        // looper runs.
        await("the recipe grid", () -> grid.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(new Recipe((ParseObject) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void firstLaunchSyncsAndOpensHome() throws ParseException {
        Activity home = home();
        List<String> names = listed(home);
        System.out.println("Resumed: " + home.getClass().getSimpleName() + ", listing " + names);

        assertTrue(home instanceof HomeActivity);
        assertEquals(3, names.size());
        assertTrue(names.contains("Feijoada"));
        // Counting with fromLocalDatastore checks that the recipes were pinned locally, not just
        // fetched for display.
        assertEquals(3, ParseQuery.getQuery("Recipe").fromLocalDatastore().count());
        // The first launch must leave ds_loaded set in the brazilian_prefs file.
        assertTrue(new PrefsHelper(home, "brazilian_prefs").getBoolean("ds_loaded"));
    }
}
