package com.indimakes.sdk.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Stand-in for the SDK's font helper: sets the typeface from assets/fonts/&lt;name&gt;.ttf; a null
 * view is left alone.
 */
public class FontHelper {

    public static void applyFont(Context context, TextView view, String name) {
        if (view == null) {
            return;
        }
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf"));
    }
}
