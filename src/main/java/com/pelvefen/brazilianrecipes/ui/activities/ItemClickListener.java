/*
 * Forwards the clicked list position to HomeActivity.selectItem. The view and row id are ignored,
 * so the selection depends only on the position.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity home;

    ItemClickListener(HomeActivity homeActivity) {
        this.home = homeActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        home.selectItem(position);
    }
}
