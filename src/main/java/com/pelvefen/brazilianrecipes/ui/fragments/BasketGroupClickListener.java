package com.pelvefen.brazilianrecipes.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returns true for every group, so the groups never expand or collapse in response to a click.
 */
class BasketGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final BasketFragment fragment;

    BasketGroupClickListener(BasketFragment basketFragment) {
        this.fragment = basketFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consume the click so the groups do not expand or collapse.
        return true;
    }
}
