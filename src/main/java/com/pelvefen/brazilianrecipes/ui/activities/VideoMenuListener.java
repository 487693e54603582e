/*
 * Handles the video toolbar menu. Copy link and share delegate to VideoPlayerActivity, and
 * open-in-browser starts an ACTION_VIEW intent for the watch URL built from videoId.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pelvefen.brazilianrecipes.R;

class VideoMenuListener implements Toolbar.OnMenuItemClickListener {

    final VideoPlayerActivity videoActivity;

    VideoMenuListener(VideoPlayerActivity videoPlayerActivity) {
        this.videoActivity = videoPlayerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy_link:
                videoActivity.copyLink();
                break;
            case R.id.action_share_video:
                videoActivity.shareVideo();
                break;
            case R.id.action_open_browser:
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + videoActivity.videoId));
                videoActivity.startActivity(intent);
                break;
        }
        // Returns true for every item, including ids not in the switch, so each click counts as
        // consumed.
        return true;
    }
}
