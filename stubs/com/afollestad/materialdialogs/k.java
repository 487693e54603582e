package com.afollestad.materialdialogs;

import android.content.Context;

/**
 * Stand-in for the material-dialogs builder, built on the framework AlertDialog. Members as the
 * app calls them: a(l) callback, a(title), b(content), c(positive), d(negative), a(boolean)
 * cancelable, f() builds and shows.
 */
public class k {

    private final Context context;
    private l callback;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positive;
    private CharSequence negative;
    private boolean cancelable = true;

    public k(Context context) {
        this.context = context;
    }

    public k a(l callback) {
        this.callback = callback;
        return this;
    }

    public k a(CharSequence title) {
        this.title = title;
        return this;
    }

    public k b(CharSequence content) {
        this.content = content;
        return this;
    }

    public k c(CharSequence positive) {
        this.positive = positive;
        return this;
    }

    public k d(CharSequence negative) {
        this.negative = negative;
        return this;
    }

    public k a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public f f() {
        f dialog = new f(context, callback);
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setCancelable(cancelable);
        dialog.show(positive, negative);
        return dialog;
    }
}
