/*
 * Tells whether the screen density is one of the three lowest standard buckets; the static method
 * forwards to the single Companion instance.
 */
package com.talnevo.gradeconverter.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityChecker {
    public static final Companion Companion = new Companion();

    public static boolean isLowDensity(Context context) {
        return Companion.isLowDensity(context);
    }

    public static final class Companion {
        private Companion() {}

        // True for ldpi, mdpi and hdpi screens.
        public final boolean isLowDensity(Context context) {
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            // Only exact matches count, so a non-standard value such as tvdpi, or xhdpi and
            // higher, yields false.
            return densityDpi == DisplayMetrics.DENSITY_LOW ||
                    densityDpi == DisplayMetrics.DENSITY_MEDIUM ||
                    densityDpi == DisplayMetrics.DENSITY_HIGH;
        }
    }
}
