/*
 * Lists videos in a grid loaded through a LoaderManager loader with id 0. onCreateView finds the
 * views, and onActivityCreated builds the adapter and either shows the offline layout or starts
 * the loader. onCreateLoader shows the progress bar before creating a RecipeLoader, whose result
 * reaches showVideos. The retry button restarts the loader when a connection exists, and search
 * text filters the adapter's items in place without reloading.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnCloseListener;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.b.RecipeLoader;
import com.pelvefen.brazilianrecipes.ui.adapters.VideoListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.indimakes.sdk.utils.NetworkUtils;

import java.util.List;

/**
 * LoaderCallbacks is used raw, so loader results arrive as Object and are cast to List in
 * onLoadFinished.
 */
public class VideoListFragment extends Fragment implements LoaderCallbacks, OnCloseListener, OnQueryTextListener {

    private GridView gridView;

    private VideoListAdapter adapter;
    private int pageSize = 50;
    private ProgressBar progressBar;
    /**
     * Package-visible so VideoRetryListener can hide it.
     */
    RelativeLayout emptyLayout;
    private ImageButton retryButton;
    private NetworkUtils networkChecker;

    public VideoListFragment() {
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showVideos(loader, (List) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_video_list, container, false);
        networkChecker = new NetworkUtils(getActivity());
        progressBar = (ProgressBar) rootView.findViewById(R.id.marker_progress);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.refrel);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        retryButton = (ImageButton) rootView.findViewById(R.id.imageButton1);
        gridView.setOnScrollListener(new VideoScrollListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created before initLoader, because an existing loader that already holds
        // data may deliver it to showVideos straight away.
        adapter = new VideoListAdapter(getActivity());
        gridView.setAdapter(adapter);
        retryButton.setOnClickListener(new VideoRetryListener(this));
        // Offline, no loader is started, and the empty layout with the retry button is shown
        // instead.
        if (!NetworkUtils.isConnected(getActivity())) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            getLoaderManager().initLoader(0, null, this);
        }
    }

    protected void reloadVideos() {
        // restartLoader drops an existing loader with id 0 and its data, so a retry always loads
        // afresh.
        getLoaderManager().restartLoader(0, null, this);
    }

    public Loader onCreateLoader(int id, Bundle args) {
        // This runs only when no loader with this id exists yet, so a reused loader shows no
        // progress bar.
        progressBar.setVisibility(View.VISIBLE);
        return new RecipeLoader(getActivity());
    }

    public void showVideos(Loader loader, List videos) {
        System.out.println("Load Finished");
        progressBar.setVisibility(View.GONE);
        // A null result shows the empty layout; a non-null list, even an empty one, replaces the
        // adapter's videos.
        if (null != videos) {
            adapter.setVideos(videos);
            gridView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onLoaderReset(Loader loader) {
        // Calls restartLoader from within a reset of that same loader.
        reloadVideos();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
    }


    @Override
    public boolean onClose() {
        // Returning false keeps SearchView's default close behavior.
        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both submit and each text change filter the adapter's current items, and returning true
        // marks the event as handled.
        adapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.getFilter().filter(newText);
        return true;
    }

}
