package com.androidsx.rateme;

import android.os.Parcelable;

/**
 * Stand-in for the rating listener; Parcelable so that it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    void onRating(RatingAction action, float rating);

    /**
     * The outcomes that the rating dialog reports.
     */
    enum RatingAction {
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        DISMISSED_WITH_CROSS
    }
}
