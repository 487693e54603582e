/*
 * Backs an ExpandableListView of a shopping basket. Each group is a key of the map passed in, and
 * its children are ParseObjects carrying an "item" string and a "bought" flag. Checking a row's
 * box, or tapping its text, flips "bought" and pins the item locally. The header's close button
 * leads to a confirm dialog that unpins the whole group. The helper listeners in this package read
 * and change groupNames and itemsByGroup directly, so the two must always be changed together.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvefen.brazilianrecipes.AppController;
import com.pelvefen.brazilianrecipes.R;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasketListAdapter extends BaseExpandableListAdapter
{
    Context context;
    /**
     * Package-visible so RemoveDeleteCallback can drop a group from both this map and groupNames,
     * and so HeaderCloseListener can use activity to host its dialog.
     */
    HashMap<String, List<ParseObject>> itemsByGroup;
    List<String> groupNames;
    Activity activity;
    LayoutInflater inflater;

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return getGroupName(groupPosition);
    }

    public BasketListAdapter(HashMap<String, List<ParseObject>> itemsByGroup, Activity activity)
    {
        // The inflater is taken from the application context, not from the activity passed in.
        context = AppController.getInstance();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemsByGroup = itemsByGroup;
        // A snapshot of the keys, in HashMap iteration order. Group positions index this list, and
        // keys added to the map later are not picked up.
        groupNames = new ArrayList<>(this.itemsByGroup.keySet());

        this.activity = activity;
    }

    /**
     * Inverts the stored flag rather than reading the checkbox, so each call flips it: false
     * becomes true and true becomes false. The result of the background pin is ignored by both
     * callbacks.
     */
    void toggleBought(ParseObject item)
    {
        if(!item.getBoolean("bought"))
        {
            item.put("bought", true);
            item.pinInBackground(new BoughtSaveCallback(this));
        }
        else
        {
            item.put("bought", false);
            item.pinInBackground(new UnboughtSaveCallback(this));
        }
    }


    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Throws NullPointerException if a name in groupNames has no map entry, which is why
        // removal updates both collections.
        return itemsByGroup.get(groupNames.get(groupPosition)).size();
    }

    public String getGroupName(int groupPosition)
    {
        return groupNames.get(groupPosition);
    }

    public ParseObject getChildItem(int groupPosition, int childPosition)
    {
        return itemsByGroup.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        final String headerTitle = getGroupName(groupPosition);

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.ingredient_header, null);
        }

        TextView headerTextView = (TextView) convertView.findViewById(R.id.lblListHeader);
        ImageButton closeBtn = (ImageButton)convertView.findViewById(R.id.btn_close);

        headerTextView.setText(headerTitle);

        ((ExpandableListView) parent).expandGroup(groupPosition);

        final View closeHeader = convertView;
        // A new listener is made on each bind, so a recycled header view acts on the group it
        // currently shows.
        closeBtn.setOnClickListener(new HeaderCloseListener(this, headerTitle, closeHeader));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final ParseObject item = getChildItem(groupPosition, childPosition);
        final CheckBox box;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.row_basket_child, null);
            box = (CheckBox)convertView.findViewById(R.id.basket_check);
        }
        else
        {
            box = (CheckBox)convertView.findViewById(R.id.basket_check);
            // Detaching the old listener first matters: otherwise setChecked on a recycled box
            // would fire the previous row's listener and flip that item's bought flag.
            box.setOnCheckedChangeListener(null);
        }

        TextView ingredient = (TextView) convertView.findViewById(R.id.ingredient);
        ingredient.setText(item.getString("item"));
        ingredient.setClickable(true);

        box.setChecked(item.getBoolean("bought"));

        // Attached only after setChecked, so binding a row never triggers toggleBought.
        box.setOnCheckedChangeListener(new BoughtCheckListener(this, item));
        convertView.setTag(item);

        // Tapping the text toggles the box, which fires the check listener, so both routes end in
        // toggleBought.
        ingredient.setOnClickListener(new CheckToggleListener(this, box));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

}
