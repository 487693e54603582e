/*
 * Binds a list of DrawerItem objects to drawer rows. The count and the items come straight from
 * the list. getView inflates drawer_list_item only when no recycled row is offered, then sets the
 * icon and title for that position.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.c.DrawerItem;

import java.util.ArrayList;

/**
 * Navigation drawer rows: icon and title of each DrawerItem.
 */
public class DrawerAdapter extends BaseAdapter
{
    private final Context context;
    private final ArrayList<DrawerItem> items;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Passing parent with attachToRoot false applies the row's layout params without
            // adding the row to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        // Icon and title are set on every call, so a recycled row never keeps the previous item's
        // values.
        DrawerItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        return convertView;
    }
}
