/*
 * Navigation click handler for the video toolbar that calls VideoPlayerActivity.onBackPressed, so
 * the arrow acts like back.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.view.View;

class VideoBackListener implements View.OnClickListener {

    final VideoPlayerActivity videoActivity;

    VideoBackListener(VideoPlayerActivity videoPlayerActivity) {
        this.videoActivity = videoPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        videoActivity.onBackPressed();
    }
}
