package com.obnonex.utils;

import android.content.Context;

public class DimenUtils {

    /**
     * dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
