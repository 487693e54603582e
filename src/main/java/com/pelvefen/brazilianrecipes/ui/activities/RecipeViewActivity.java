/*
 * Shows one recipe, looked up by object id in the Parse local datastore, with a parallax header
 * image and a toolbar that fades in as the page scrolls. Callers launch it through start, which
 * passes the image URL and object id as extras and names the shared image transition. onCreate
 * shows the header image at once and queries the recipe in the background. loadRecipe then builds
 * the ingredient list, directions, stats and favorite button from the recipe field, and closes the
 * progress dialog. onScrollChanged maps the scroll position to toolbar alpha and image offset.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.Recipe;
import com.pelvefen.brazilianrecipes.ui.adapters.BasketAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.nineoldandroids.view.ViewHelper;

import java.util.Arrays;
import java.util.List;

public class RecipeViewActivity extends ToolbarActivity implements ObservableScrollViewCallbacks {
    private String objectId;
    private ProgressDialog progressDialog;
    /**
     * Must hold the fetched Parse object before loadRecipe runs, because loadRecipe wraps it in a
     * Recipe.
     */
    ParseObject recipe;
    private ImageView image;
    private TextView steps;
    private TextView calories;
    private TextView serves;
    private TextView duration;
    private ImageView favButton;
    private Toolbar fadingToolbar;
    ListView ingredientsList;
    List ingredients;
    BasketAdapter ingredientsAdapter;
    LinearLayout addAllButton;
    private ObservableScrollView scrollView;
    /**
     * Scroll distance in pixels over which the toolbar goes from transparent to fully opaque.
     */
    private int parallaxHeight;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recipe_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fadingToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(fadingToolbar);
        image = (ImageView) findViewById(R.id.image);
        ingredientsList = (ListView) findViewById(R.id.ingredients);
        steps = (TextView) findViewById(R.id.steps);
        favButton = (ImageView) findViewById(R.id.btn_fav);
        calories = (TextView) findViewById(R.id.txt_calorie);
        serves = (TextView) findViewById(R.id.txt_serves);
        duration = (TextView) findViewById(R.id.txt_duration);
        addAllButton = (LinearLayout) findViewById(R.id.btn_add_all_ing);
        // The toolbar starts fully transparent over the header image and gains colour only in
        // onScrollChanged.
        fadingToolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0.0f, getResources().getColor(R.color.primary)));
        scrollView = (ObservableScrollView) findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);
        parallaxHeight = getResources().getDimensionPixelSize(R.dimen.parallax_height);

        // This name must equal the one start passes to makeSceneTransitionAnimation, or the shared
        // image will not animate between the two screens.
        ViewCompat.setTransitionName(image, "RecipeViewActivity:image");
        Picasso.with(this)
                .load(getIntent().getStringExtra("RecipeViewActivity:image"))
                .placeholder(R.drawable.loader)
                .into(image);



        // The query reads only the local datastore, so this recipe must already be stored there.
        // The progress dialog stays up until loadRecipe, or RecipeLoadCallback on a failure, calls
        // hideProgress.
        objectId = getIntent().getStringExtra("objectId");
        showProgress("Loading");
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Recipe");
        query.fromLocalDatastore();
        query.getInBackground(objectId, new RecipeLoadCallback(this));

        addAllButton.setOnClickListener(new AddIngredientsClickListener(this));

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }



    /**
     * Ingredients arrive as one string split on semicolons, so "2 eggs;1 cup milk" becomes two
     * rows. The BasketAdapter also receives the recipe name.
     */
    final void loadRecipe() {
        Recipe currRecipe = new Recipe(this.recipe);

        List ingredientsArray = Arrays.asList(currRecipe.getIngredients().split(";"));
        ingredientsAdapter = new BasketAdapter(ingredientsArray, RecipeViewActivity.this, currRecipe.getName());
        ingredientsList.setAdapter(ingredientsAdapter);
        steps.setText(currRecipe.getDirections());
        getSupportActionBar().setTitle(currRecipe.getName());
        // Calories and servings are hidden together when either one is null or empty, so the stats
        // row never shows only one of them.
        if (currRecipe.getCalories() == null
                || currRecipe.getCalories().equals("")
                || currRecipe.getServings() == null
                || currRecipe.getServings().equals("")) {
            calories.setVisibility(View.GONE);
            serves.setVisibility(View.GONE);
        } else {
            calories.setText(currRecipe.getCalories() + " Calories");
            serves.setText("Serves " + currRecipe.getServings());
        }
        duration.setText(currRecipe.getDuration());
        updateFavoriteIcon(currRecipe.isFavorite());
        // The favorite button becomes clickable and gets its listener only here, after the recipe
        // has been loaded.
        favButton.setClickable(true);


        favButton.setOnClickListener(new FavoriteClickListener(this));


        // Resets the scroll to the top after the views are filled, so the toolbar and header start
        // from scroll 0.
        scrollView.fullScroll(View.FOCUS_UP);

        hideProgress();

    }


    /**
     * Only reports the change; the caller passes whether the favorite was added or removed.
     */
    final void showFavoriteSnackbar(boolean added) {

        if (added) {
            Snackbar.make(scrollView, "Recipe added to Favorites", Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(scrollView, "Recipe removed from Favorites", Snackbar.LENGTH_SHORT).show();
        }

    }

    final void updateFavoriteIcon(boolean isFav) {
        if (!isFav) {
            favButton.setImageResource(R.drawable.ic_favourite);
        } else {
            favButton.setImageResource(R.drawable.ic_favourite_on);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * Fills both extras that onCreate reads, and ties sharedView to the header image through the
     * transition name.
     */
    public static void start(AppCompatActivity activity, View sharedView,
                             String transitionImageUrl, String objectId) {

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "RecipeViewActivity:image");
        Intent intent = new Intent(activity, RecipeViewActivity.class);
        intent.putExtra("RecipeViewActivity:image", transitionImageUrl);
        intent.putExtra("objectId", objectId);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu item reaches the superclass handler.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the exit animation pair on every pause, including when another activity opens on
        // top of this one.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.primary);
        // Example: with parallaxHeight 300, a scroll of 150 gives alpha 0.5, and any scroll of 300
        // or more stays at 1. The image offset uses integer division, so a scroll of 151 moves it
        // 75 pixels.
        float alpha = Math.min(1, (float) scrollY / parallaxHeight);
        fadingToolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        // Parallax: the header image moves at half the scroll speed
        ViewHelper.setTranslationY(image, scrollY / 2);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-applies the toolbar alpha and image offset for the restored scroll position, instead
        // of waiting for the next scroll event.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    /**
     * The null check and the reset make every call after the first do nothing, whichever path
     * calls it.
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Called only from onCreate, just before the recipe query starts.
     */
    private void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
