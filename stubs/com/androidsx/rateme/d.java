package com.androidsx.rateme;

/**
 * Stand-in for the outcomes that the rating dialog reports.
 */
public enum d {
    LOW_RATING,
    LOW_RATING_GAVE_FEEDBACK,
    LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
    HIGH_RATING_WENT_TO_GOOGLE_PLAY,
    DISMISSED_WITH_CROSS
}
