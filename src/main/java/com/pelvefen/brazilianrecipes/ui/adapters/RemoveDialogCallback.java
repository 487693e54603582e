/*
 * Reacts to the remove-group dialog's buttons. Yes unpins every item in the group in the
 * background and passes the outcome, with the dialog, to RemoveDeleteCallback. No just dismisses
 * the dialog.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;

import java.util.List;

class RemoveDialogCallback extends MaterialDialog.ButtonCallback
{
    final HeaderCloseListener closeListener;

    RemoveDialogCallback(HeaderCloseListener headerCloseListener)
    {
        closeListener = headerCloseListener;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        try
        {
            // If the group is already gone this is null, and any exception thrown here is
            // swallowed.
            List<ParseObject> removedItems = closeListener.adapter.itemsByGroup.get(closeListener.groupName);

            // The dialog is handed on so it closes only once the unpin has succeeded.
            ParseObject.unpinAllInBackground(removedItems, new RemoveDeleteCallback(this, removedItems, dialog));
        }
        catch (Exception e)
        {
            return;
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
