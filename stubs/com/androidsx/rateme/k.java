package com.androidsx.rateme;

import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Stand-in for the rating dialog builder: (package name, app name), a(email) for feedback, d(icon),
 * a(listener), and a() builds the dialog. The colours and a(boolean) are taken and not used by
 * this plain dialog.
 */
public class k {

    private final Bundle args = new Bundle();

    public k(String packageName, String appName) {
        args.putString(RatingDialog.PACKAGE, packageName);
        args.putString(RatingDialog.APP_NAME, appName);
    }

    public k a(int color) {
        return this;
    }

    public k b(int color) {
        return this;
    }

    public k c(int color) {
        return this;
    }

    public k e(int color) {
        return this;
    }

    public k f(int color) {
        return this;
    }

    public k a(boolean option) {
        return this;
    }

    public k a(String feedbackEmail) {
        args.putString(RatingDialog.EMAIL, feedbackEmail);
        return this;
    }

    public k d(int icon) {
        args.putInt(RatingDialog.ICON, icon);
        return this;
    }

    public k a(OnRatingListener listener) {
        args.putParcelable(RatingDialog.LISTENER, listener);
        return this;
    }

    public DialogFragment a() {
        RatingDialog dialog = new RatingDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
