/*
 * Drives HomeActivity under Robolectric: the drawer's navigation targets, the recipe grid and its
 * search, the back-press flow with its rating prompt and promo dialog, and the timed interstitial.
 * Tests either follow the launch through the splash with home() or open Home directly with
 * openHome(). A shared PrefsHelper on brazilian_prefs seeds and checks the launch count and the
 * rated flag.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.indimakes.sdk.util.PrefsHelper;
import com.parse.ParseObject;
import com.pelvefen.brazilianrecipes.AppHost;
import com.pelvefen.brazilianrecipes.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Jobs 4, 5, 14 and 15: the drawer, the recipe grid and its search, back on Home, the interstitial.
 */
public class HomeTest extends AppHost {

    /**
     * Same preference file that AppStartTest checks, so values put here are seen by the app and
     * values it writes can be asserted.
     */
    private final PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication(), "brazilian_prefs");

    /**
     * Opens Home directly with an explicit intent, skipping the splash screen.
     */
    private HomeActivity openHome() {
        return open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        HomeActivity home = (HomeActivity) home();
        ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
        // Eight rows; only rows 1 to 7 are clicked and checked.
        assertEquals(8, drawer.getAdapter().getCount());
        String[] opened = new String[8];
        for (int position = 1; position < 8; position++) {
            // A fresh row view is built for the click, and position doubles as the id.
            drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Explicit intents are recorded by short class name, implicit ones by action and data;
            // a chooser with no data gives the action followed by " null".
            opened[position] = intent.getComponent() != null
                    ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
        }
        assertEquals(".ui.activities.FavoritesActivity", opened[1]);
        assertEquals(".ui.activities.ShoppingListActivity", opened[2]);
        assertEquals(".ui.activities.VideoListActivity", opened[3]);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.pelvefen.brazilianrecipes", opened[4]);
        // Only the prefix is checked, so the publisher name after it is left free.
        assertTrue(opened[5].startsWith(Intent.ACTION_VIEW + " market://search?q=pub:"));
        assertEquals(Intent.ACTION_CHOOSER + " null", opened[6]);
        assertEquals(".ui.activities.SettingsActivity", opened[7]);
    }

    @Test
    public void gridListsRecipesAndSearchFiltersByName() {
        HomeActivity home = (HomeActivity) home();
        GridView grid = (GridView) home.findViewById(R.id.recipe_list);
        // Waits for all three recipes before settling, so a grid that is still filling is not
        // measured.
        await("recipes", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Both queries of the first show have come back, and each recipe is listed once.
        settle();
        assertEquals(3, grid.getAdapter().getCount());
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // The search field is the action view of the toolbar's action_search item.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Typed quickly: a query per keystroke, all still running.
        search.setQuery("B", false);
        search.setQuery("BR", false);
        search.setQuery("BRIG", false);
        // The count must reach one and still be one after settle, so a late answer to "B" or "BR"
        // must not replace the "BRIG" result.
        await("one match", () -> grid.getAdapter().getCount() == 1);
        settle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Brigadeiro", ((ParseObject) grid.getAdapter().getItem(0)).getString("itemName"));
        // Clearing the query must bring back all three recipes.
        search.setQuery("", false);
        await("all again", () -> grid.getAdapter().getCount() == 3);
    }

    /** Lets the datastore queries that are still running come back. */
    private static void settle() {
        // Waits a fixed second while await keeps idling the main looper, so queued query callbacks
        // are delivered in the meantime.
        long until = System.currentTimeMillis() + 1000;
        await("the queries to settle", () -> System.currentTimeMillis() > until);
    }

    @Test
    public void backClosesTheDrawerFirst() {
        HomeActivity home = openHome();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // A count of 4 makes back show the rating prompt, as rateDialog shows. With this count
        // set, the test proves that back closes the drawer instead.
        prefs.putInt("app_open_count", 4);
        home.onBackPressed();
        // Idles a second of main-looper time and steps the drawer's scroll so the close can
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No dialog under custom-dialog and no finish: this back press only closed the drawer.
        assertNull(home.getFragmentManager().findFragmentByTag("custom-dialog"));
        assertFalse(home.isFinishing());
    }

    /**
     * Sets the count to 4, presses back and returns the AlertDialog of the fragment tagged
     * custom-dialog. It fails with a NullPointerException if no such fragment was added.
     */
    private AlertDialog rateDialog(HomeActivity home) {
        prefs.putInt("app_open_count", 4);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) home.getFragmentManager().findFragmentByTag("custom-dialog")).getDialog();
    }

    @Test
    public void ratingPromptAfterMoreThanThreeLaunchesReportsItsOutcomes() {
        // Opening Home must raise the launch count from 3 to 4.
        prefs.putInt("app_open_count", 3);
        HomeActivity home = openHome();
        assertEquals(4, prefs.getInt("app_open_count"));
        AlertDialog rate = rateDialog(home);
        ((RatingBar) shadowOf(rate).getView()).setRating(5);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.pelvefen.brazilianrecipes",
                shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("rate_app_done"));
        assertTrue(home.isFinishing());

        // Clears the flag so the prompt can appear again on the next Home.
        prefs.putBoolean("rate_app_done", false);
        home = openHome();
        rate = rateDialog(home);
        ((RatingBar) shadowOf(rate).getView()).setRating(2);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("app_open_count"));
        assertTrue(home.isFinishing());

        // Declining the prompt itself also resets the count, but leaves rate_app_done false.
        home = openHome();
        rateDialog(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("app_open_count"));
        assertFalse(prefs.getBoolean("rate_app_done"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOffersAPromoForAnAppThatIsNotInstalled() {
        // Marked as rated, so back is not answered by the rating prompt.
        prefs.putBoolean("rate_app_done", true);
        // Tries up to 30 fresh Home screens, because the promo may appear on only some back
        // presses. The test passes on the first promo shown and fails if none appears.
        for (int tries = 0; tries < 30; tries++) {
            HomeActivity home = openHome();
            // ads fills in the background; exactly one entry is expected.
            await("the android ads", () -> home.ads.size() > 0);
            assertEquals(1, home.ads.size());
            home.onBackPressed();
            if (shownDialogs("Try our cookbook app") > 0) {
                MaterialDialog promo = materialDialog();
                // Checks the decline label, then accepts. The store page of the promoted package
                // must open and Home must finish.
                assertEquals("No thanks", promo.getActionButton(DialogAction.NEGATIVE).getText().toString());
                click(promo, DialogAction.POSITIVE);
                assertEquals("market://details?id=com.example.promo.cookbook",
                        shadowOf(home).getNextStartedActivity().getDataString());
                assertTrue(home.isFinishing());
                return;
            }
            // Without a promo, back still finishes Home.
            assertTrue(home.isFinishing());
        }
        throw new AssertionError("no promo in 30 back presses");
    }

    @Test
    public void noPromoForAnInstalledApp() {
        // Registers the promoted package as installed, so it must never be offered; four back
        // presses check this.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.promo.cookbook";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        prefs.putBoolean("rate_app_done", true);
        for (int tries = 0; tries < 4; tries++) {
            HomeActivity home = openHome();
            await("the android ads", () -> home.ads.size() > 0);
            home.onBackPressed();
            assertEquals(0, shownDialogs("Try our cookbook app"));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void interstitialShowsOnceWhileHomeStaysInFront() {
        openHome();
        // Eight seconds of main-looper time must bring exactly one dialog titled Ad, and another
        // eight must not bring a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, shownDialogs("Ad"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, shownDialogs("Ad"));
    }

    @Test
    public void noInterstitialAfterPauseOrBack() {
        // The first Home is paused and the second leaves by back; neither may show an ad
        // afterwards.
        HomeActivity paused = openHome();
        controllerOf(paused).pause();
        openHome().onBackPressed();
        // An ad may have come in the first moments, before the user left.
        int shown = shownDialogs("Ad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // The count taken before the eight idle seconds must still hold after them.
        assertEquals(shown, shownDialogs("Ad"));
    }
}
