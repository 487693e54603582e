package com.google.android.youtube.player;

/**
 * Stand-in for the player: keeps its fullscreen control flags and listener, and cues a video on
 * its view. Fullscreen is toggled by a tap on the view.
 */
public class g {

    private final YouTubePlayerView view;
    private int flags;
    private h fullscreenListener;
    private boolean fullscreen;

    g(YouTubePlayerView view) {
        this.view = view;
    }

    public int a() {
        return flags;
    }

    public void a(int flags) {
        this.flags = flags;
    }

    public void b(int flag) {
        flags |= flag;
    }

    public void a(h listener) {
        fullscreenListener = listener;
    }

    public void a(String videoId) {
        view.setText("Video " + videoId);
    }

    void toggleFullscreen() {
        fullscreen = !fullscreen;
        if (fullscreenListener != null) {
            fullscreenListener.a(fullscreen);
        }
    }
}
