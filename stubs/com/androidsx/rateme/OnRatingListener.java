package com.androidsx.rateme;

import android.os.Parcelable;

/**
 * Stand-in for the rating listener; Parcelable so that it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    void a(d result, float rating);
}
