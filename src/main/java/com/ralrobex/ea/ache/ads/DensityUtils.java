package com.ralrobex.ea.ache.ads;

import android.content.Context;

/**
 * Converts screen pixels to density-independent pixels for sizing ads.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Pixels over the display density, rounded: 1080 px at density 3 gives 360 dp.
     */
    public static int toDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
