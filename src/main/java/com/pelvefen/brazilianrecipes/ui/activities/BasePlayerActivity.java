package com.pelvefen.brazilianrecipes.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import com.pelvefen.brazilianrecipes.R;

/**
 * Shared player base: shows the recoverable-error dialog or a toast, and starts initialisation
 * again when request 1 returns.
 */
public abstract class BasePlayerActivity extends com.google.android.youtube.player.b
        implements com.google.android.youtube.player.i {

    protected abstract com.google.android.youtube.player.j getPlayerView();

    @Override
    public void a(com.google.android.youtube.player.j provider, com.google.android.youtube.player.d errorReason) {
        // Recoverable errors show the library dialog with request code 1, which onActivityResult
        // handles.
        if(errorReason.a())
            errorReason.a(this, 1).show();
        else {
            String error = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Initialisation starts again for request 1 whatever resultCode is.
        if (requestCode == 1)
            getPlayerView().a("YOUR_YOUTUBE_API_KEY", this);
    }
}
