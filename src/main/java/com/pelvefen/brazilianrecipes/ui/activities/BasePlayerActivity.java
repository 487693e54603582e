/*
 * Base for YouTube player screens that reports player initialization failures. A user-recoverable
 * error shows the library's error dialog with request code 1, and the result for that code
 * re-initializes the subclass's player view through getPlayerView. Any other error shows a long
 * toast built from R.string.error_player.
 */
package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.pelvefen.brazilianrecipes.R;

public abstract class BasePlayerActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    protected abstract YouTubePlayer.Provider getPlayerView();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if(errorReason.isUserRecoverableError())
            errorReason.getErrorDialog(this, 1).show();
        else {
            // error_player is a format string that takes the failure reason as its argument.
            String error = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1)
            getPlayerView().initialize("YOUR_YOUTUBE_API_KEY", this);
    }
}
