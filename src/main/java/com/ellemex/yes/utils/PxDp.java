/*
 * Converts dp to pixels, rounded: 3dp at density 1.5 gives 4.5 + 0.5, cast to 5.
 */
package com.ellemex.yes.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class PxDp {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
