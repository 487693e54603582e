/*
 * Completion callback for pinning an item marked as bought. It holds the adapter but ignores the
 * result, including any ParseException.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import com.parse.ParseException;
import com.parse.SaveCallback;

class BoughtSaveCallback implements SaveCallback
{
    final BasketListAdapter adapter;

    BoughtSaveCallback(BasketListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void done(ParseException e) {
    }
}
