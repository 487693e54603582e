/*
 * Click listener that builds a channel URL from the activity's channelId and opens it with an
 * ACTION_VIEW intent started from that activity.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the channel page of the video's uploader.
 */
class UploaderClickListener implements View.OnClickListener {

    final VideoPlayerActivity videoActivity;

    UploaderClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.videoActivity = videoPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        // channelId is read at click time, so the value the activity holds then is used.
        videoActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/channel/" + videoActivity.channelId)));
    }
}
