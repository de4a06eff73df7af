/*
 * The constructor resolves the font, size and colour once. The paint then gets the typeface and
 * size both when text is measured and when it is drawn, and the colour only when drawn, since
 * colour does not change metrics.
 */
package com.ironwaterstudiolegacy.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.FontRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Gives text a font resource, a size in sp and a colour resource. A font that cannot be loaded
 * leaves the typeface as it is.
 */
public class TypefaceSpanEx extends MetricAffectingSpan {

    private final Typeface typeface;
    private final float textSizePx;
    private final int color;

    public TypefaceSpanEx(Context context, @FontRes int font, int textSizeSp, @ColorRes int colorId) {
        Typeface loaded;
        try {
            loaded = ResourcesCompat.getFont(context, font);
        } catch (Resources.NotFoundException e) {
            loaded = null;
        }
        typeface = loaded;
        // Converts sp to px using the screen's font scale. For example, 14 sp at a scaled density
        // of 2 gives 28 px.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
        color = ContextCompat.getColor(context, colorId);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (typeface != null) paint.setTypeface(typeface);
        paint.setTextSize(textSizePx);
    }
}
