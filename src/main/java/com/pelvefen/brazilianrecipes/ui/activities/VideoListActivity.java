/*
 * Shows the video list inside ToolbarActivity's layout by placing a VideoListFragment in
 * fragment_frame when the activity is created.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.os.Bundle;

import com.pelvefen.brazilianrecipes.R;
import com.pelvefen.brazilianrecipes.ui.fragments.VideoListFragment;

/**
 * Hosts the video list.
 */
public class VideoListActivity extends ToolbarActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Because the transaction is a replace, a recreated activity still ends up with a single
        // VideoListFragment in the frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame, new VideoListFragment())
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
