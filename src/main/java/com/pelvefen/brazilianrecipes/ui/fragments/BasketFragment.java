/*
 * Shows the saved basket as an expandable list grouped by recipe. Once the view exists, a
 * background query for BasketItem objects runs against the local datastore, and
 * BasketQueryCallback fills the adapter and empty text held on this fragment. An ApiConfig event
 * received while attached also shows the empty text.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.a.ApiClient;
import com.pelvefen.brazilianrecipes.a.ApiConfig;
import com.pelvefen.brazilianrecipes.ui.adapters.BasketListAdapter;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class BasketFragment extends Fragment {

    ExpandableListView basketList;
    TextView emptyView;
    BasketListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views must be found before loadBasketItems runs, because the callback writes to
        // them.
        basketList = (ExpandableListView) view.findViewById(R.id.basket_list);
        emptyView = (TextView) view.findViewById(R.id.basket_empty);



        loadBasketItems();

        basketList.setGroupIndicator(null);
        basketList.setOnGroupClickListener(new BasketGroupClickListener(this));

    }

    private void loadBasketItems() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("BasketItem");
        // Only the on-device Parse store is read here, with no network request.
        query.fromLocalDatastore();
        query.findInBackground(new BasketQueryCallback(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This registration is paired with unregistering in onDetach, so the handler below, which
        // uses emptyView, can only be reached while the fragment is attached.
        ApiClient.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ApiClient.getInstance().unregister(this);
    }


    @Subscribe
    public void onBasketItemEmptyEvent(ApiConfig apiConfig) {
        // Only the empty text is revealed; any adapter already set keeps its groups.
        emptyView.setVisibility(View.VISIBLE);
    }
}
