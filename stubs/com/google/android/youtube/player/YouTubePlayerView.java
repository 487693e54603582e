/*
 * The YouTube library's view checks the YouTube service and calls back asynchronously. This stub
 * only checks that the app is installed and calls the listener before initialize() returns.
 * cueVideo() shows just the id, and the fullscreen flags are stored with no effect on layout or
 * orientation.
 */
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
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private Player player;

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
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        try {
            getContext().getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
            return;
        }
        boolean wasRestored = player != null;
        if (player == null) {
            player = new Player();
        }
        listener.onInitializationSuccess(this, player, wasRestored);
    }

    /**
     * Keeps its fullscreen control flags and listener, and cues a video on the view. Fullscreen is
     * toggled by a tap on the view.
     */
    private class Player implements YouTubePlayer {

        private int flags;
        private OnFullscreenListener fullscreenListener;
        private boolean fullscreen;

        @Override
        public int getFullscreenControlFlags() {
            return flags;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            this.flags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            flags |= flag;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void cueVideo(String videoId) {
            setText("Video " + videoId);
        }

        void toggleFullscreen() {
            fullscreen = !fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }
    }
}
