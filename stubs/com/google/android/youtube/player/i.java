package com.google.android.youtube.player;

/**
 * Stand-in for the player's initialisation listener: success with the player, or a failure.
 */
public interface i {

    void a(j provider, g player, boolean wasRestored);

    void a(j provider, d result);
}
