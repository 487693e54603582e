/*
 * Shows recipes from the local Parse datastore in a grid, either all of them or only favorites, as
 * chosen by the isFavorite argument. loadRecipes starts a background query, and its
 * RecipeQueryCallback filters rows by the search text in query, rebuilds the adapter and dismisses
 * the loading dialog. Every change to the search text re-runs the query. onPause saves the grid's
 * scroll state for the next load to restore, and an ApiModel event reloads the favorites list.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.a.ApiClient;
import com.pelvefen.brazilianrecipes.a.ApiModel;
import com.pelvefen.brazilianrecipes.ui.adapters.RecipeListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class RecipeListFragment extends Fragment implements SearchView.OnQueryTextListener {

    List<ParseObject> recipes;
    GridView gridView;
    RecipeListAdapter adapter;
    TextView emptyView;
    Parcelable gridState;
    Boolean favoritesOnly = false;
    /**
     * Search text read by RecipeQueryCallback; the empty default lets every recipe match.
     */
    String query = "";
    private SearchView searchView;


    private ProgressDialog progressDialog;


    @Subscribe
    public void favoriteRemove(ApiModel apiModel) {
        // Only the favorites view reloads; the full list is unaffected by a removed favorite.
        if (favoritesOnly) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Recipe").whereEqualTo("isFavorite", true);
            query.fromLocalDatastore();
            query.findInBackground(new FavoriteRecipesCallback(this));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must return a bundle, which newInstance supplies; without one this call
        // throws.
        favoritesOnly = getArguments().getBoolean("isFavorite", false);
    }


    public static RecipeListFragment newInstance(Bundle bundle) {
        RecipeListFragment fragment = new RecipeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside favorites mode the list is queried again on every resume, while favorites mode
        // reloads only in onViewCreated and favoriteRemove.
        if (isAdded()) {
            if (!favoritesOnly) {
                loadRecipes();
            }
        }
    }

    private void loadRecipes() {
        // Each call creates a new list, and the callback refills whichever list is current when it
        // completes.
        recipes = new ArrayList<>();
        ParseQuery<ParseObject> query;
        if (!favoritesOnly) {
            query = ParseQuery.getQuery("Recipe");
        } else {
            query = ParseQuery.getQuery("Recipe").whereEqualTo("isFavorite", true);
        }

        query.fromLocalDatastore();
        query.findInBackground(new RecipeQueryCallback(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        // gridView must exist here; the saved state is restored and cleared by the next
        // RecipeQueryCallback that gets rows.
        gridState = gridView.onSaveInstanceState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recipe_list, container, false);
        gridView = (GridView) view.findViewById(R.id.recipe_list);
        emptyView = (TextView) view.findViewById(R.id.fav_empty);

        // The grid's own text filter is enabled with empty text, while the filtering actually
        // applied to recipes happens in RecipeQueryCallback.
        gridView.setTextFilterEnabled(true);
        gridView.setFilterText("");

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        final SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        // The search box is shown expanded, and this fragment receives its text changes.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog stays up until a RecipeQueryCallback calls dismissProgress, which it does on
        // success, on an empty result and on an error.
        showProgress("Loading Recipes");
        // onViewCreated and onResume both call loadRecipes, so on first show two queries run; each
        // callback refills the second one's list.
        loadRecipes();
        AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

    }

    final void dismissProgress() {
        // Nulling the field makes repeat calls, from the callback and from onDestroy, do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showProgress(String message) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach, so favoriteRemove can run only while attached.
        ApiClient.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ApiClient.getInstance().unregister(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling; the filtering already
        // happened as the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Null or empty text becomes "", which every name contains. Each change starts a new local
        // query, so typing "bo" runs two.
        if (TextUtils.isEmpty(newText)) {
            query = "";
            loadRecipes();
        } else {
            query = newText;
            loadRecipes();
        }
        return true;

    }
}
