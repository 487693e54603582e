package com.pelvefen.brazilianrecipes.ui.fragments;

import android.view.View;

import com.pelvefen.brazilianrecipes.ui.adapters.BasketAdapter2;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups the basket rows by "recipe-id" and swaps in a new adapter each time it runs.
 */
class BasketQueryCallback implements FindCallback<ParseObject> {
    final BasketFragment fragment;

    BasketQueryCallback(BasketFragment BasketFragment) {
        this.fragment = BasketFragment;
    }

    @Override
    public void done(List recipelist, ParseException e) {
        // On a failure there is no list, and the basket keeps its earlier state.
        if (e != null) {
            return;
        }
        if (recipelist.size() != 0) {
            HashMap<String, List<ParseObject>> parseobjectsmap = new HashMap<String, List<ParseObject>>();
            for (ParseObject object : (List<ParseObject>) recipelist) {
                // Rows whose "recipe-id" is missing all fall into one group under a null key,
                // which HashMap accepts.
                if (parseobjectsmap.containsKey(object.getString("recipe-id"))) {
                    List<ParseObject> datalist = parseobjectsmap.get(object.getString("recipe-id"));
                    datalist.add(object);
                    // This put is redundant, because datalist is the same list already stored in
                    // the map.
                    parseobjectsmap.put(object.getString("recipe-id"), datalist);
                } else {
                    List<ParseObject> datalist = new ArrayList<>();
                    datalist.add(object);
                    parseobjectsmap.put(object.getString("recipe-id"), datalist);
                }
            }
            fragment.adapter = new BasketAdapter2(parseobjectsmap, fragment.getActivity());
            fragment.basketList.setAdapter(fragment.adapter);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

    }


}
