/*
 * Handles taps on the retry button: when a connection is present it hides the empty layout and
 * reloads, while a tap made offline does nothing and the layout stays.
 */
package com.pelvefen.brazilianrecipes.ui.fragments;

import android.view.View;

import com.indimakes.sdk.utils.NetworkUtils;

class VideoRetryListener implements View.OnClickListener {
    final VideoListFragment videoListFragment;

    VideoRetryListener(VideoListFragment videoListFragment) {
        this.videoListFragment = videoListFragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isConnected(videoListFragment.getActivity())) {
            videoListFragment.emptyLayout.setVisibility(View.GONE);
            videoListFragment.reloadVideos();
        }
    }
}
