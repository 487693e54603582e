/*
 * Lets a tap on a row's ingredient text toggle that row's checkbox. The box's change listener then
 * updates the item.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.view.View;
import android.widget.CheckBox;

class CheckToggleListener implements View.OnClickListener
{
    final BasketListAdapter adapter;
    final CheckBox checkBox;

    CheckToggleListener(BasketListAdapter adapter, CheckBox checkBox)
    {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
    }
}
