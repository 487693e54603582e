package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the YouTube player view: a plain view that shows the cued video. Initialising
 * needs the YouTube app; without it the listener gets a recoverable failure.
 */
public class YouTubePlayerView extends TextView implements j {

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private g player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (200 * getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFF000000);
        setTextColor(0xFFFFFFFF);
        setText("Player");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.toggleFullscreen();
                }
            }
        });
    }

    @Override
    public void a(String developerKey, i listener) {
        try {
            getContext().getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.a(this, d.SERVICE_MISSING);
            return;
        }
        boolean wasRestored = player != null;
        if (player == null) {
            player = new g(this);
        }
        listener.a(this, player, wasRestored);
    }
}
