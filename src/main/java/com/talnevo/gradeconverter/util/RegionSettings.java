/*
 * A static holder that can't be built. The private constructors leave typefaces as the one
 * Typefaces object, and both getters ignore their context.
 */
package com.talnevo.gradeconverter.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces that GCTextView applies: Android's own plain and bold ones.
 */
public final class RegionSettings {
    public static final Typefaces typefaces = new Typefaces();

    private RegionSettings() {}

    public static final class Typefaces {
        private Typefaces() {}

        public Typeface getRegularTypeface(Context context) {
            return Typeface.DEFAULT;
        }

        public Typeface getBoldTypeface(Context context) {
            return Typeface.DEFAULT_BOLD;
        }
    }
}
