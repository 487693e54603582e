package com.viewanimation.helper;

import android.view.View;

/**
 * Stand-in for the view animation helper.
 */
public class ViewHelper {

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
