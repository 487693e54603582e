package com.google.android.youtube.player;

/**
 * Stand-in for the player's fullscreen listener.
 */
public interface h {

    void a(boolean fullscreen);
}
