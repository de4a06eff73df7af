/*
 * Draws a stroked arc centred in its bounds and spins it with a repeating ValueAnimator. start
 * creates the animator. Its updates turn the arc once per second and vary its sweep, and each
 * repeat steps to the next colour. stop cancels the animator and drops it. Every change to size,
 * stroke, colours, alpha or filter goes through the private invalidate, which also redraws the
 * owning view when no drawable callback is set.
 */
package com.briletec.ui.controls;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A spinning arc, drawn centred in its bounds, for showing that something is in progress on a
 * view (as its background, its image or a menu icon). The arc is {@link #getSize()} dp wide with a
 * stroke of {@link #getStrokeWidth()} dp and cycles through its colours, one per turn.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    /**
     * One full turn, and one colour step, take this many milliseconds.
     */
    private static final long TURN_DURATION = 1000L;

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;

    /**
     * Size is kept in dp and scaled by density when drawing, while the stroke width is kept in
     * pixels.
     */
    private float size = 24f;
    private float strokeWidthPx;
    private int[] colors = new int[]{0xFF9E9E9E};
    private int colorIndex = 0;
    private float angle = 0f;
    private float sweep = 270f;
    private ValueAnimator animator;

    /**
     * @param view the view that shows this drawable; it is redrawn on every frame.
     */
    public ProgressDrawable(@NonNull View view) {
        this.view = view;
        Resources res = view.getResources();
        density = res.getDisplayMetrics().density;
        strokeWidthPx = 2f * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidthPx);
        paint.setColor(colors[0]);
    }

    /** Diameter of the arc in dp. */
    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
        invalidate();
    }

    /** Stroke width in dp. */
    public float getStrokeWidth() {
        // Converts pixels back to dp, e.g. 6 px at density 3 gives 2.
        return strokeWidthPx / density;
    }

    public void setStrokeWidth(float strokeWidth) {
        // Rounds to whole pixels, so 1.5 dp at density 1.5 becomes 2 px and then reads back as
        // about 1.33 dp.
        setStrokeWidthPx(Math.round(strokeWidth * density));
    }

    public void setStrokeWidthPx(int strokeWidthPx) {
        this.strokeWidthPx = strokeWidthPx;
        paint.setStrokeWidth(strokeWidthPx);
        invalidate();
    }

    /** The colours (resource ids) the arc cycles through. */
    public void setColorIds(@ColorRes int... colorIds) {
        if (colorIds == null || colorIds.length == 0) return;
        int[] values = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            values[i] = ContextCompat.getColor(view.getContext(), colorIds[i]);
        }
        setColors(values);
    }

    /** The colours (values) the arc cycles through. */
    public void setColors(@ColorInt int... colors) {
        if (colors == null || colors.length == 0) return;
        this.colors = colors;
        colorIndex = 0;
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void start() {
        // Calling start while the arc is running keeps the existing animator instead of stacking a
        // second one.
        if (isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TURN_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            angle = fraction * 360f;
            // The arc breathes between a quarter and three quarters of a turn.
            sweep = 90f + 180f * (float) Math.abs(Math.sin(Math.PI * fraction));
            // Worked through: fraction 0.5 gives sin(π/2) = 1 and a 270° sweep, while fractions 0
            // and 1 give 90°, so the arc grows and shrinks once per turn.
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // Repeats fire once per turn, so the colour changes each second and wraps round
                // modulo the number of colours.
                colorIndex = (colorIndex + 1) % colors.length;
                paint.setColor(colors[colorIndex]);
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Cancelling leaves angle, sweep and colour where they were, so the invalidate below
            // draws a still arc.
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    private void invalidate() {
        invalidateSelf();
        // Without a callback, invalidateSelf reaches no view, so the owning view is redrawn
        // directly.
        if (getCallback() == null) view.invalidate();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) return;
        // The arc never exceeds the smaller side: 24 dp at density 2 is 48 px, capped at 40 in a
        // 40×100 box.
        float diameter = Math.min(size * density, Math.min(b.width(), b.height()));
        // The stroke is centred on the path, so half of it on each side is taken off: 40 px with a
        // 4 px stroke gives radius 18.
        float radius = (diameter - strokeWidthPx) / 2f;
        if (radius <= 0) return;
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angle 0 is three o'clock on a canvas, so the −90° offset puts the start of the arc at
        // twelve o'clock.
        canvas.drawArc(arcRect, angle - 90f, sweep, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(size * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(size * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
