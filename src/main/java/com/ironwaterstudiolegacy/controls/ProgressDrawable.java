/*
 * A single ValueAnimator drives the spinner. On each frame it stores an angle from 0 to 360,
 * counts a new turn when the angle wraps, and redraws. draw turns the angle and the turn count
 * into the arc's start, length and colour. Size, stroke and colour setters take effect on the next
 * draw.
 */
package com.ironwaterstudiolegacy.controls;

import android.animation.ValueAnimator;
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

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A spinning arc drawn in the middle of its bounds, for use as a view background while work runs.
 * Size and stroke are in dp of the given view's screen; with several colours the arc goes from one
 * to the next on each turn.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private static final long TURN_DURATION = 1000;

    private final View view;
    /**
     * Pixels per dp, read once at construction. At 3.0, the default 24 dp size becomes 72 px and
     * the 2 dp stroke becomes 6 px.
     */
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float sizePx;
    private int[] colors = {0xFF888888};
    private ValueAnimator animator;
    private float angle = 0;
    private int turn = 0;

    public ProgressDrawable(View view) {
        this.view = view;
        this.density = view.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        sizePx = 24 * density;
    }

    /**
     * The spinner's diameter, in dp.
     */
    public void setSize(float sizeDp) {
        sizePx = sizeDp * density;
        invalidateSelf();
    }

    /**
     * The arc's width, in dp.
     */
    public void setStrokeWidth(float widthDp) {
        paint.setStrokeWidth(widthDp * density);
        invalidateSelf();
    }

    public void setColorIds(@ColorRes int... colorIds) {
        // An empty call keeps the current colours, so colors never becomes empty and the modulo in
        // draw always has a divisor.
        if (colorIds.length == 0) return;
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(view.getContext(), colorIds[i]);
        }
        invalidateSelf();
    }

    @Override
    public void start() {
        // Prevents a second animator from running alongside the first.
        if (isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // A value below the last one means the animator wrapped from 360 back to 0, which
            // starts a new turn. A restart after stop also counts as one, because angle keeps its
            // old value.
            if (value < angle) turn++;
            angle = value;
            invalidateSelf();
            // invalidateSelf does nothing when no callback is set, so a drawable not attached to
            // the view redraws the view directly.
            if (getCallback() == null) view.invalidate();
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = paint.getStrokeWidth();
        // The radius fits the smaller of the size and the bounds, less half the stroke so the line
        // stays inside. For example, 100x50 bounds, a 72 px size and a 6 px stroke give 50 / 2 − 3
        // = 22.
        float radius = Math.max(0f, Math.min(sizePx, Math.min(bounds.width(), bounds.height())) / 2f - stroke / 2f);
        arc.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        paint.setColor(colors[turn % colors.length]);
        // The arc grows and shrinks over a turn while the whole spinner rotates.
        float sweep = 30f + 240f * (float) Math.abs(Math.sin(Math.toRadians(angle / 2f)));
        // The sweep is 30 degrees at angles 0 and 360 and peaks at 270 at angle 180. The start
        // moves 720 degrees per turn from −90, the top of the circle.
        canvas.drawArc(arc, angle * 2f - 90f, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
