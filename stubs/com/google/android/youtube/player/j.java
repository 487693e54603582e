package com.google.android.youtube.player;

/**
 * Stand-in for the player provider: a(key, listener) initialises a player.
 */
public interface j {

    void a(String developerKey, i listener);
}
