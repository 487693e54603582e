package com.pelvefen.brazilianrecipes.ui.adapters;

import com.parse.ParseObject;

import java.util.List;

/**
 * Dialog button handler: the positive choice unpins the group's items, the negative choice only
 * dismisses.
 */
class RemoveDialogCallback extends com.afollestad.materialdialogs.l
{
    final HeaderCloseListener closeListener;

    RemoveDialogCallback(HeaderCloseListener headerCloseListener)
    {
        closeListener = headerCloseListener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        try
        {
            // If the group is already gone this is null, and any exception thrown here is
            // swallowed so the dialog stays open.
            List removedItems = (List) closeListener.adapter.itemsByGroup.get(closeListener.groupName);

            ParseObject.unpinAllInBackground(removedItems, new RemoveDeleteCallback(this, removedItems, dialog));
        }
        catch (Exception e)
        {
            return;
        }
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        dialog.dismiss();
    }
}
