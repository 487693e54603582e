/*
 * Runs the main screen: a navigation drawer whose eight fixed entries either show the recipe list
 * fragment here or launch other screens and store intents, plus the exit flow on back. onCreate
 * counts launches in shared preferences, builds the drawer, shows entry 0 on a fresh start, starts
 * a background query for promotion records and begins loading an interstitial ad. onBackPressed
 * then chooses, in order, closing the drawer, a rating prompt once enough launches are counted, a
 * randomly picked promotion, or a plain exit. The adPending flag, shared by showInterstitialAd,
 * onPause and onBackPressed, lets the interstitial appear at most once, and not at all after a
 * pause or a back press.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.DrawerItem;
import com.pelvefen.brazilianrecipes.ui.adapters.DrawerAdapter;
import com.pelvefen.brazilianrecipes.ui.fragments.RecipeListFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.indimakes.sdk.util.PrefsHelper;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeActivity extends ToolbarActivity {
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    CharSequence title;
    CharSequence drawerTitle;
    private ArrayList<DrawerItem> navDrawerItems;
    private DrawerAdapter adapter;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private RecipeListFragment fragment;
    private Bundle fragmentArgs;
    /**
     * Records returned by the "Ads" query. The list starts empty, and while it stays empty
     * onBackPressed skips its promotion branch.
     */
    List<ParseObject> ads;
    private InterstitialAd interstitialAd;
    /**
     * Starts true and is only ever cleared: by a shown interstitial, by onPause and by
     * onBackPressed. Once false, no interstitial appears for the rest of this instance.
     */
    private boolean adPending = true;
    /**
     * Preference store that the rating listener also writes to, through HomeActivity.this.
     */
    PrefsHelper prefs;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new PrefsHelper(this, "brazilian_prefs");
        // Launches are counted only until a rating is recorded; onBackPressed compares this count
        // against 3.
        if (!prefs.getBoolean("rate_app_done")) {
            int openCount = prefs.getInt("app_open_count");
            prefs.putInt("app_open_count", (openCount + 1));
        }

        title = drawerTitle = getTitle();

        fragmentArgs = new Bundle();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        // Forces software rendering for the whole view hierarchy of the window, not just the
        // drawer.
        drawerLayout.getRootView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        // selectItem switches on the list position, so this order must match its case numbers.
        // getResourceId returns -1 when an icon entry is missing.
        navDrawerItems = new ArrayList<>();
        navDrawerItems.add(new DrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1))); // Recipes
        navDrawerItems.add(new DrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1))); // Favorites
        navDrawerItems.add(new DrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1))); // Shopping List
        navDrawerItems.add(new DrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1))); // Videos
        navDrawerItems.add(new DrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1))); // App
        navDrawerItems.add(new DrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1))); // Publisher
        navDrawerItems.add(new DrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1))); // Share
        navDrawerItems.add(new DrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1))); // Settings
        // A TypedArray must be recycled after use; every icon id has already been copied into the
        // items by this point.
        navMenuIcons.recycle();

        drawerList.setOnItemClickListener(new ItemClickListener(this));

        adapter = new DrawerAdapter(getApplicationContext(), navDrawerItems);
        drawerList.setAdapter(adapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toggle ties the toolbar's home icon to the drawer state; both accessibility strings
        // reuse the app name.
        drawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);

        // On recreation the fragment manager restores the existing fragment itself, so replacing
        // it again would only rebuild the list.
        if (savedInstanceState == null) {
            selectItem(0);
        }

        // The query runs in the background and its result goes to HomeListCallback; ads is still
        // empty at this point.
        ads = new ArrayList<>();
        ParseQuery<ParseObject> adQuery = ParseQuery.getQuery("Ads");
        adQuery.whereEqualTo("platform", "android");
        adQuery.findInBackground(new HomeListCallback(this));



        // Loading starts here, but showInterstitialAd shows the ad only once isLoaded reports
        // true; HomeAdListener receives the load events.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new HomeAdListener(this));

    }

    /**
     * Both conditions must hold, and the flag is cleared after showing, so a second call does
     * nothing.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded() && adPending) {
            interstitialAd.show();
            adPending = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag means an interstitial that finishes loading while the user is
        // elsewhere is never shown afterwards.
        adPending = false;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Priority order: an open drawer just closes. Otherwise the rating prompt wins once the count
     * exceeds 3 and no rating is recorded. Otherwise, with promotions present, one may be offered.
     * The default back runs only when none are present.
     */
    @Override
    public void onBackPressed() {
        // Any back press cancels a pending interstitial, even when the activity stays open.
        adPending = false;
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else if (prefs.getInt("app_open_count") > 3 && !prefs.getBoolean("rate_app_done")){
            showRateDialog();
        } else if (ads.size() > 0) {
            // nextInt(20) returns 0 to 19, so 0 to 14 offer a promotion: 15 of 20, a 75% chance.
            // The other 25% finish straight away.
            if (new Random().nextInt(20) < 15) {
                Random rand = new Random();
                // Picks one entry uniformly; for example, with three records the index is 0, 1 or
                // 2.
                ParseObject ad = ads.get(rand.nextInt(ads.size()));
                // The adUrl field is treated as a package name. A promotion for an app that is
                // already installed is not shown, and the activity simply finishes.
                boolean isInstalled = isPackageInstalled(ad.getString("adUrl"));
                if (!isInstalled) {
                    // The activity stays open behind the dialog; what its buttons do is left to
                    // AdDialogCallback.
                    new MaterialDialog.Builder(this)
                            .callback(new AdDialogCallback(this, ad))
                            .title(ad.getString("mainText"))
                            .content(ad.getString("subText"))
                            .positiveText(ad.getString("positive"))
                            .negativeText(ad.getString("negative"))
                            .show();
                } else {
                    finish();
                }
            } else {
                finish();
            }

        } else {
            super.onBackPressed();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * how absence is detected. The returned info is discarded.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed =true;
        } catch (PackageManager.NameNotFoundException e) {
            installed =false;
        }
        return installed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle consume the home button so that it opens or closes the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only position 0 stays on this screen, by replacing the content fragment; positions 1 to 7
     * leave for another activity, a store page or the share chooser. For any position the row is
     * then marked checked and the drawer closed; an unknown position does only that.
     */
    final void selectItem(int position) {
        switch (position) {
            case 0:
                drawerTitle = getResources().getString(R.string.app_name);
                // The same Bundle is reused on every call, so the flag is set explicitly each
                // time.
                fragmentArgs.putBoolean("isFavorite", false);
                fragment = RecipeListFragment.newInstance(fragmentArgs);
                switchFragment(fragment, 0, 0, 0, 0);
                break;
            case 1:
                startActivity(new Intent(this, FavoritesActivity.class));
                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                break;
            case 2:
                startActivity(new Intent(this, ShoppingListActivity.class));
                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                break;
            case 3:
                startActivity(new Intent(this, VideoListActivity.class));
                overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                break;
            case 4:
                openOwnStorePage();
                break;
            case 5:
                openSearchPublisher();
                break;
            case 6:
                shareApp();
                break;
            case 7:
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                break;

            default:
                break;
        }


        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Custom animations are applied only when at least one id is non-zero; selectItem passes all
     * zeros, so the swap is instant. Without addToBackStack, back does not return to the replaced
     * fragment.
     */
    private void switchFragment(Fragment fragment, int animIn, int animOut, int animPopIn, int animPopOut) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animIn != 0 || animOut != 0 || animPopIn != 0 || animPopOut != 0) {
            transaction.setCustomAnimations(animIn, animOut, animPopIn, animPopOut);
        }
        transaction.replace(R.id.frame_container, fragment)
                .commit();


    }

    /**
     * The market: scheme needs an installed store app to resolve; without one, startActivity
     * throws ActivityNotFoundException.
     */
    private void openSearchPublisher() {
        Intent launchNewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "market://search?q=pub:ExamplePublisher.example"));
        startActivity(launchNewIntent);
    }

    private void openOwnStorePage() {
        Intent launchNewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "market://details?id=" + getPackageName()));
        startActivity(launchNewIntent);
    }

    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The message carries an http store link built from this app's package name rather than a
        // market: link.
        String shareBody = "Try this brazilianrecipes - " + getResources().getString(R.string.app_name) + " http://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Works like openOwnStorePage, but for any package name the caller supplies.
     */
    final void openStorePage(String packageName) {
        Intent launchNewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "market://details?id=" + packageName));
        startActivity(launchNewIntent);
    }

    /**
     * Whatever rating action the user takes, the listener records it and then finishes this
     * activity; the dialog is reached only from a back press.
     */
    private void showRateDialog() {
        new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                .setHeaderBackgroundColor(getResources().getColor(R.color.primary))
                .setBodyBackgroundColor(getResources().getColor(R.color.white))
                .setBodyTextColor(getResources().getColor(R.color.black))
                .enableFeedbackByEmail("support@recipes.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(false)
                .setRateButtonBackgroundColor(getResources().getColor(R.color.primary_dark))
                .setRateButtonPressedBackgroundColor(getResources().getColor(R.color.primary))
                .setOnRatingListener(new OnRatingListener() {

                    // Captures the outer activity so that the callback can reach its preferences
                    // and finish it.
                    HomeActivity context = HomeActivity.this;

                    @Override
                    public void onRating(OnRatingListener.RatingAction ratingResult, float rating) {
                        // Low ratings and dismissals reset the count to 0, so the prompt returns
                        // after four more launches (count 4 > 3). Feedback or a store visit sets
                        // rate_app_done, which stops both the counting and the prompt.
                        switch (ratingResult) {
                            case LOW_RATING:
                                context.prefs.putInt("app_open_count", 0);
                                break;
                            case LOW_RATING_GAVE_FEEDBACK:
                                context.prefs.putBoolean("rate_app_done", true);
                                break;
                            case LOW_RATING_REFUSED_TO_GIVE_FEEDBACK:
                                context.prefs.putInt("app_open_count", 0);
                                break;
                            case HIGH_RATING_WENT_TO_GOOGLE_PLAY:
                                context.prefs.putBoolean("rate_app_done", true);
                                break;
                            case DISMISSED_WITH_CROSS:
                                context.prefs.putInt("app_open_count", 0);
                                break;
                            default:
                                break;
                        }

                        context.finish();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                }).build()
                .show(getFragmentManager(), "custom-dialog");
    }
}
