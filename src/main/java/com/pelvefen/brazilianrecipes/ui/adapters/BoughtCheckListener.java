/*
 * Forwards any check change on a basket row's box to toggleBought for the item bound when the row
 * was drawn. The new checked state itself is ignored, because toggleBought inverts the stored
 * flag.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.widget.CompoundButton;

import com.parse.ParseObject;

class BoughtCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final BasketListAdapter adapter;
    final ParseObject item;

    BoughtCheckListener(BasketListAdapter adapter, ParseObject parseObject)
    {
        this.adapter = adapter;
        item = parseObject;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        adapter.toggleBought(item);
    }
}
