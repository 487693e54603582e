/*
 * Finishes removing one basket group after its items are unpinned. On success it drops the group
 * from the adapter's name list and map, refreshes the list, closes the dialog and shows a Snackbar
 * on the header. When the last group is gone it also posts a new ApiConfig through ApiClient. On
 * failure it only shows an error Snackbar, and the dialog stays open.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvefen.brazilianrecipes.a.ApiClient;
import com.pelvefen.brazilianrecipes.a.ApiConfig;
import com.parse.DeleteCallback;
import com.parse.ParseException;

import java.util.List;

class RemoveDeleteCallback implements DeleteCallback
{
    final RemoveDialogCallback parent;
    final List items;
    final MaterialDialog dialog;

    RemoveDeleteCallback(RemoveDialogCallback removeDialogCallback, List items, MaterialDialog dialog)
    {
        parent = removeDialogCallback;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void done(ParseException e)
    {
        // On failure the data are left untouched so the user can retry.
        if(e == null)
        {
            // Both collections change before notifyDataSetChanged, because getChildrenCount looks
            // each listed name up in the map.
            parent.closeListener.adapter.groupNames.remove(parent.closeListener.groupName);
            parent.closeListener.adapter.itemsByGroup.remove(parent.closeListener.groupName);
            parent.closeListener.adapter.notifyDataSetChanged();

            // The basket is empty now
            if(parent.closeListener.adapter.groupNames.size() == 0)
            {
                ApiClient.getInstance().post(new ApiConfig());
            }

            // Dismissed only here, so the dialog stays up until a successful unpin result arrives.
            dialog.dismiss();

            Snackbar.make(parent.closeListener.headerView, "Removed ingredients for the recipe " + parent.closeListener.groupName + " from Shopping Basket", Snackbar.LENGTH_SHORT).show();
        }
        else
        {
            // The message uses the group name captured when the close button was bound.
            Snackbar.make(parent.closeListener.headerView, "Failed to remove " + parent.closeListener.groupName + " from shopping basket. Try Again!", Snackbar.LENGTH_SHORT).show();
        }
    }
}
