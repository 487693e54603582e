package com.afollestad.materialdialogs;

/**
 * Stand-in for the material-dialogs button callback: a positive, b negative, c neutral.
 */
public abstract class l {

    public void a(f dialog) {
    }

    public void b(f dialog) {
    }

    public void c(f dialog) {
    }
}
