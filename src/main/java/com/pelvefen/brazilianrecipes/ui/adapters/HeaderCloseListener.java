package com.pelvefen.brazilianrecipes.ui.adapters;

import android.view.View;

/**
 * Close button on a group header; asks for confirmation before removing the whole group.
 */
class HeaderCloseListener implements View.OnClickListener
{
    final BasketAdapter2 adapter;
    final String groupName;
    final View headerView;

    /**
     * Keeps the header view so the result Snackbar can be anchored to it later.
     */
    HeaderCloseListener(BasketAdapter2 adapter, String string, View v)
    {
        this.adapter = adapter;
        groupName = string;
        headerView = v;
    }

    @Override
    public void onClick(View view) {
        new com.afollestad.materialdialogs.k(adapter.activity).a(new RemoveDialogCallback(this))
                .a("Confirm")
                .b("Remove " + groupName + " from Shopping Basket?")
                .c("Yes")
                .d("No")
                .f();
    }
}
