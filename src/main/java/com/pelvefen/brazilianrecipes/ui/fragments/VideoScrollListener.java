/*
 * Receives scroll events from the video grid; both handlers have empty bodies, so scrolling
 * changes nothing in the list or its loading.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.widget.AbsListView;

class VideoScrollListener implements AbsListView.OnScrollListener {
    final VideoListFragment videoListFragment;

    VideoScrollListener(VideoListFragment videoListFragment) {
        this.videoListFragment = videoListFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
