/*
 * A stock AlertDialog with a RatingBar and two buttons takes the place of the library's own styled
 * layout, so none of the Builder's colour or share-button settings reach the screen. The Close
 * button stands in for the cross that the DISMISSED_WITH_CROSS outcome is named after.
 */
package com.androidsx.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;

import com.androidsx.rateme.OnRatingListener.RatingAction;

/**
 * Stand-in rating dialog: 4 stars or more opens the store page; fewer offers feedback by mail;
 * Close dismisses. Each path reports its outcome to the listener.
 */
public class RateMeDialog extends DialogFragment {

    static final String PACKAGE = "package";
    static final String APP_NAME = "app_name";
    static final String EMAIL = "email";
    static final String ICON = "icon";
    static final String LISTENER = "listener";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        return new AlertDialog.Builder(activity)
                .setIcon(getArguments().getInt(ICON))
                .setTitle("Rate " + getArguments().getString(APP_NAME))
                .setView(ratingBar)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rated(activity, ratingBar.getRating());
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(RatingAction.DISMISSED_WITH_CROSS, ratingBar.getRating());
                    }
                })
                .create();
    }

    private void rated(final Activity activity, final float rating) {
        if (rating >= 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getArguments().getString(PACKAGE))));
            report(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Would you tell us what to improve?")
                .setPositiveButton("Send feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mail = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", getArguments().getString(EMAIL), null));
                        mail.putExtra(Intent.EXTRA_SUBJECT, getArguments().getString(APP_NAME));
                        activity.startActivity(Intent.createChooser(mail, "Send feedback"));
                        report(RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        report(RatingAction.LOW_RATING, rating);
                    }
                })
                .show();
    }

    private void report(RatingAction action, float rating) {
        ((OnRatingListener) getArguments().getParcelable(LISTENER)).onRating(action, rating);
    }

    /**
     * Builds the dialog from the package and app names, the e-mail address for feedback, the icon
     * and the listener. The colours and the share button option are taken and not used by this
     * plain dialog.
     */
    public static class Builder {

        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE, packageName);
            args.putString(APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            return this;
        }

        public Builder setBodyTextColor(int color) {
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt(ICON, icon);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(LISTENER, listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
