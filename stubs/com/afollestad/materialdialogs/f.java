package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the material-dialogs dialog: a framework AlertDialog whose buttons report to the
 * callback and leave dismissing to it.
 */
public class f extends AlertDialog {

    private final l callback;

    f(Context context, l callback) {
        super(context);
        this.callback = callback;
    }

    void show(CharSequence positive, CharSequence negative) {
        if (positive != null) {
            setButton(BUTTON_POSITIVE, positive, (DialogInterface.OnClickListener) null);
        }
        if (negative != null) {
            setButton(BUTTON_NEGATIVE, negative, (DialogInterface.OnClickListener) null);
        }
        show();
        // Replacing the buttons' listeners after show() keeps AlertDialog from dismissing itself.
        bind(BUTTON_POSITIVE);
        bind(BUTTON_NEGATIVE);
    }

    private void bind(final int which) {
        View button = getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    dismiss();
                } else if (which == BUTTON_POSITIVE) {
                    callback.a(f.this);
                } else {
                    callback.b(f.this);
                }
            }
        });
    }
}
