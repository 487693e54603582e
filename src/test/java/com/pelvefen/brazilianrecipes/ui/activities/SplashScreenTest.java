/*
 * Drives the splash screen through its start-up branches by writing flags into the brazilian_prefs
 * preferences before each start. ds_loaded marks data as already stored, data_update_available
 * forces a refetch, must_update with must_update_version gates builds that are too old, and
 * lazy_update sends the user to the store page. After each launch, the tests read the local recipe
 * count and the prefs to tell which branch ran and what it reset.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.indimakes.sdk.util.PrefsHelper;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.pelvefen.brazilianrecipes.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Jobs 1 to 3 at the start: stored data, the offline first launch and the update gate.
 */
public class SplashScreenTest extends AppHost {

    /**
     * The test writes to the same preference file the splash reads, so values set before start()
     * take effect on that launch.
     */
    private final PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication(), "brazilian_prefs");

    private static int storedRecipes() throws ParseException {
        return ParseQuery.getQuery("Recipe").fromLocalDatastore().count();
    }

    @Test
    public void storedDataOpensHomeAtOnceUnlessAnUpdateIsAvailable() throws ParseException {
        // With ds_loaded set, the splash finishes at once and starts Home without fetching, so the
        // store still holds 0 recipes.
        prefs.putBoolean("ds_loaded", true);
        Activity splash = start();
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof HomeActivity);
        assertEquals(0, storedRecipes());

        // On the next start, data_update_available forces a fetch even though ds_loaded is set.
        // Afterwards three recipes are stored and the flag is back to false.
        prefs.putBoolean("data_update_available", true);
        Activity again = start();
        await("the fetch", again::isFinishing);
        assertEquals(3, storedRecipes());
        assertFalse(prefs.getBoolean("data_update_available"));
    }

    @Test
    public void offlineFirstLaunchAsksToRetryOrExit() {
        online(false);
        Activity splash = start();
        MaterialDialog dialog = materialDialog();
        assertEquals("Network Unavailable", dialog.getTitleView().getText().toString());
        // The dialog is not cancelable, so the user must choose between retry and exit.
        assertFalse(shadowOf(dialog).isCancelable());

        // Retrying while still offline shows the same dialog again, which is why two are shown.
        // The second one's positive button is pressed only after going online.
        click(dialog, DialogAction.POSITIVE);
        List<Dialog> shown = dialogs("Network Unavailable");
        assertEquals(2, shown.size());
        online(true);
        click(shown.get(1), DialogAction.POSITIVE);
        await("the fetch", splash::isFinishing);
        assertTrue(next(splash) instanceof HomeActivity);

        // On the third launch, ds_loaded is reset, so there is no stored data and going offline
        // brings up the third dialog overall. Exit finishes the splash without starting any
        // activity.
        online(false);
        prefs.putBoolean("ds_loaded", false);
        Activity exited = start();
        click(dialogs("Network Unavailable").get(2), DialogAction.NEGATIVE);
        assertTrue(exited.isFinishing());
        assertNull(shadowOf(exited).getNextStartedActivity());
    }

    @Test
    public void outdatedVersionBlocksAndOpensTheUpdateUrl() {
        prefs.putBoolean("must_update", true);
        // A required version of 2 brings up the gate, while 1 in the next test does not.
        prefs.putInt("must_update_version", 2);
        prefs.putString("must_update_custom_url", "https://updates.example/recipes");
        Activity splash = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Outdated version", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the click runs before the started intent is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://updates.example/recipes", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());

        // With an empty custom URL, the button falls back to the store page for the app's own
        // package.
        prefs.putString("must_update_custom_url", "");
        Activity store = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.pelvefen.brazilianrecipes",
                shadowOf(store).getNextStartedActivity().getDataString());
    }

    @Test
    public void upToDateVersionClearsTheUpdatePrefsAndGoesOn() {
        prefs.putBoolean("must_update", true);
        prefs.putInt("must_update_version", 1);
        prefs.putBoolean("lazy_update", true);
        prefs.putString("must_update_custom_url", "https://updates.example/recipes");
        Activity splash = start();
        // No dialog is shown because a required version of 1 is met. All four update prefs are
        // reset to false, 0 and the empty string before the normal fetch runs.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertFalse(prefs.getBoolean("must_update"));
        assertFalse(prefs.getBoolean("lazy_update"));
        assertEquals(0, prefs.getInt("must_update_version"));
        assertEquals("", prefs.getString("must_update_custom_url"));
        await("the fetch", splash::isFinishing);
        assertTrue(next(splash) instanceof HomeActivity);
    }

    @Test
    public void lazyUpdateOpensTheStorePageOnce() {
        prefs.putBoolean("lazy_update", true);
        prefs.putInt("must_update_version", 2);
        Activity splash = start();
        // lazy_update with version 2 opens the store page at once, with no dialog, and clears the
        // flag. The second start therefore goes on to fetch and open Home.
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=com.pelvefen.brazilianrecipes", update.getDataString());
        assertTrue(splash.isFinishing());
        assertFalse(prefs.getBoolean("lazy_update"));

        Activity again = start();
        await("the fetch", again::isFinishing);
        assertTrue(next(again) instanceof HomeActivity);
    }
}
