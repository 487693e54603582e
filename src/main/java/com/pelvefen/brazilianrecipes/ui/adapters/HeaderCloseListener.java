/*
 * Handles the close button on a basket group header by opening a Yes/No confirmation dialog in the
 * adapter's activity. It keeps the group name and the header view so the dialog and delete
 * callbacks can find the group to drop and anchor their Snackbar.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class HeaderCloseListener implements View.OnClickListener
{
    final BasketListAdapter adapter;
    final String groupName;
    final View headerView;

    HeaderCloseListener(BasketListAdapter adapter, String groupName, View headerView)
    {
        this.adapter = adapter;
        this.groupName = groupName;
        this.headerView = headerView;
    }

    @Override
    public void onClick(View view) {
        // The dialog does not dismiss itself on Yes here; RemoveDeleteCallback closes it after a
        // successful unpin.
        new MaterialDialog.Builder(adapter.activity).callback(new RemoveDialogCallback(this))
                .title("Confirm")
                .content("Remove " + groupName + " from Shopping Basket?")
                .positiveText("Yes")
                .negativeText("No")
                .show();
    }
}
