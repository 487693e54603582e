/*
 * Shows settings inside ToolbarActivity's layout by placing a SettingsFragment in fragment_frame
 * when the activity is created.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.os.Bundle;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.ui.fragments.SettingsFragment;

/**
 * Hosts the framework SettingsFragment.
 */
public class SettingsActivity extends ToolbarActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Uses the framework fragment manager, not the support one used by the other screens.
        // Because the transaction is a replace, the frame ends up holding one SettingsFragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame, new SettingsFragment())
                .commit();
    }

    /**
     * The same toolbar and fragment_frame as the favourites screen.
     */
    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_favorites;
    }
}
