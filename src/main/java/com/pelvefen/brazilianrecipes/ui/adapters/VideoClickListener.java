/*
 * Opens VideoPlayerActivity for the video at a row position in the currently shown list. It passes
 * the video's title, id, thumbnail URL, description, channel title and channel id as intent
 * extras. The choice is recorded in the adapter's selectedVideo, which getView also overwrites
 * whenever it binds a row.
 */
package com.pelvefen.brazilianrecipes.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.pelvefen.brazilianrecipes.ui.activities.VideoPlayerActivity;

class VideoClickListener implements View.OnClickListener
{
    final VideoListAdapter adapter;
    final int position;

    VideoClickListener(VideoListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Indexes the shown list, so with a filter active the tapped video opens.
        adapter.selectedVideo = adapter.filteredVideos.get(position);

        Intent videoPlayerIntent = new Intent(adapter.context, VideoPlayerActivity.class);
        // The extra keys are plain strings, so the player screen must read them under exactly
        // these names.
        videoPlayerIntent.putExtra("title", adapter.selectedVideo.getTitle());
        videoPlayerIntent.putExtra("id", adapter.selectedVideo.getVideoId());
        videoPlayerIntent.putExtra("thumb", adapter.selectedVideo.getThumbnailUrl());
        videoPlayerIntent.putExtra("desc", adapter.selectedVideo.getDescription());
        videoPlayerIntent.putExtra("channel", adapter.selectedVideo.getChannelTitle());
        videoPlayerIntent.putExtra("channelId", adapter.selectedVideo.getChannelId());

        adapter.context.startActivity(videoPlayerIntent);
    }
}
