/*
 * Completion callback for pinning an item after its bought flag is cleared. Like its bought
 * counterpart, it holds the adapter and ignores the result and any ParseException.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import com.parse.ParseException;
import com.parse.SaveCallback;

class UnboughtSaveCallback implements SaveCallback
{
    final BasketListAdapter adapter;

    UnboughtSaveCallback(BasketListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void done(ParseException e) {
    }
}
