/*
 * Decides at launch, from flags kept in shared preferences, whether the app must be updated,
 * should open the store once, needs to download recipes first, or can go straight to HomeActivity.
 * A required update compares a stored version number with the installed versionCode, and every
 * update flag is cleared once the app is new enough. Only when neither update flag is still set
 * does it look at data: a first run or a flagged data update fetches recipes through
 * SplashQueryCallback, and otherwise HomeActivity opens directly.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvefen.brazilianrecipes.R;
import com.indimakes.sdk.utils.NetworkUtils;
import com.indimakes.sdk.util.PrefsHelper;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class SplashScreenActivity extends AppCompatActivity {

    private Boolean dataLoaded;
    private Boolean mustUpdate = false;
    private Boolean lazyUpdate;
    private Boolean dataUpdateAvailable = false;
    private int mustUpdateVersion;
    PrefsHelper prefs;
    String customUpdateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        prefs = new PrefsHelper(this, "brazilian_prefs");
        dataLoaded = prefs.getBoolean("ds_loaded");
        mustUpdate = prefs.getBoolean("must_update");
        lazyUpdate = prefs.getBoolean("lazy_update");


        if (mustUpdate) {

            mustUpdateVersion = prefs.getInt("must_update_version");
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Example: a stored must_update_version of 12 with versionCode 10 blocks on the
                // dialog. With versionCode 12 or higher, every update flag and the custom URL are
                // cleared and startup continues.
                if (mustUpdateVersion > pInfo.versionCode) {
                    showOutdatedDialog();
                } else {
                    mustUpdate = false;
                    lazyUpdate = false;
                    prefs.putBoolean("must_update", mustUpdate);
                    prefs.putInt("must_update_version", 0);
                    prefs.putBoolean("lazy_update", false);
                    prefs.putString("must_update_custom_url", "");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            if (lazyUpdate) {
                // The flag is cleared before the check, so each time lazy_update is set the store
                // opens on at most one launch.
                prefs.putBoolean("lazy_update", false);

                mustUpdateVersion = prefs.getInt("must_update_version");
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    if (mustUpdateVersion > pInfo.versionCode) {
                        // lazyUpdate stays true here, so the data branch below is skipped, and
                        // openUpdateUrl finishes this activity.
                        openUpdateUrl(null);
                    } else {
                        lazyUpdate = false;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }


        // While a required update is pending nothing else runs here, and the non-cancelable dialog
        // is the only way on.
        if (!(lazyUpdate || mustUpdate)) {
            if (dataLoaded) {
                dataUpdateAvailable = getDataUpdateAvailable();
                if (dataUpdateAvailable) {
                    loadRecipes();
                } else {
                    openHome();
                }

            } else {
                loadRecipes();
            }
        }


    }

    private void showOutdatedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Read each time the dialog is built. The dialog cannot be cancelled, so only its button
        // dismisses it.
        customUpdateUrl = prefs.getString("must_update_custom_url");
        builder.setTitle("Outdated version");
        builder.setCancelable(false);
        builder.setMessage("Please update your app to get the latest features");
        builder.setPositiveButton("Sure", new SplashRetryListener(this));
        builder.show();

    }

    /**
     * A null or empty URL falls back to this app's own store page; either way, this activity
     * finishes after starting the viewer.
     */
    final void openUpdateUrl(String customUrl) {
        Intent updateIntent = new Intent(Intent.ACTION_VIEW);
        if (customUrl == null || customUrl.equals("")) {
            updateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
        } else {
            updateIntent.setData(Uri.parse(customUrl));
        }

        startActivity(updateIntent);
        finish();
    }

    final void openHome() {
        startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Offline, data that is already loaded is enough when only an update was pending, so home
     * opens with the old data. With dataUpdateAvailable false, as on a first run, the retry dialog
     * is shown instead.
     */
    final void loadRecipes() {
        boolean connected = NetworkUtils.isConnected(this);

        if (connected) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Recipe");
            // Fetches every Recipe object from the server rather than the local datastore;
            // SplashQueryCallback handles the result.
            query.findInBackground(new SplashQueryCallback(this));

        } else {
            if (!dataUpdateAvailable) {
                showNetworkDialog();
            } else {
                openHome();
            }

        }
    }

    private void showNetworkDialog() {
        new MaterialDialog.Builder(this)
                .callback(new SplashDialogCallback(this))
                .title("Network Unavailable")
                .content("")
                .cancelable(false)
                .positiveText("Retry")
                .negativeText("Exit")
                .show();
    }

    /**
     * Read only in onCreate, and only when data has already been loaded once.
     */
    private Boolean getDataUpdateAvailable() {
        return prefs.getBoolean("data_update_available");
    }


}
