package com.talnevo.gradeconverter.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.talnevo.gradeconverter.util.RegionSettings;

public final class GCTextView extends AppCompatTextView {

    public GCTextView(Context context) {
        super(context);

        applyTypefaces();
    }

    public GCTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        applyTypefaces();
    }

    public GCTextView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);

        applyTypefaces();
    }

    /**
     * Each constructor calls this after super(), so these typefaces replace any typeface set by
     * the XML attributes: the bold one where the view's style is bold, else the regular one.
     * getContext() is usable at that point.
     */
    public final void applyTypefaces() {
        Context context = getContext();
        Typeface regularTypeface = RegionSettings.typefaces.getRegularTypeface(context);
        Typeface boldTypeface = RegionSettings.typefaces.getBoldTypeface(context);

        if (getTypeface() != null && getTypeface().isBold()) {
            setTypeface(boldTypeface, Typeface.BOLD);
        } else {
            setTypeface(regularTypeface, Typeface.NORMAL);
        }
    }
}
