/*
 * Draws a red disc with a white progress ring and centres a vertical icon-and-caption stack over
 * it. onTouchEvent drives the hold. ACTION_DOWN starts a linear three-second ValueAnimator when
 * the super long click is enabled; its updates set progress and redraw the ring, and its natural
 * end sets holdCompleted and calls the super long click listener. ACTION_UP then swallows the
 * release after a completed hold, reports a cancel, or performs a click. resetHold stops the
 * animator and clears the ring, and also runs on disable and detach.
 */
package com.dordatec.gulfstream.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Round SOS button of the camera screens (LiveActivity, IpVideoActivity, MotionSosActivity).
 * A short tap is an ordinary click. While the "super long click" is enabled, holding the button
 * fills a ring around it; once the ring is full the super long click listener fires. Letting go
 * earlier cancels the hold. The centre shows an icon and an optional caption (setContent).
 */
public class SosButton extends FrameLayout {

    /** Called when the ring has filled while the button was held. */
    public interface OnSuperLongClickListener {
        void onSuperLongClick(@NonNull SosButton view);
    }

    /** Called when a hold starts (the ring begins to fill). */
    public interface OnSuperLongClickStartListener {
        void onSuperLongClickStart(@NonNull SosButton view);
    }

    /** Called when a hold ends before the ring is full. */
    public interface OnSuperLongClickCancelListener {
        void onSuperLongClickCancel(@NonNull SosButton view);
    }

    /**
     * Time for the ring to go from empty to full.
     */
    private static final long HOLD_DURATION_MS = 3000L;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final ImageView iconView;
    private final TextView captionView;

    private boolean superLongClickEnabled = true;
    /**
     * Fraction of the ring drawn, from 0 to 1; at 0 no ring is drawn.
     */
    private float progress = 0f;
    /**
     * Set when the ring filled during this press, so the ACTION_UP that follows is not taken as a
     * click.
     */
    private boolean holdCompleted = false;
    @Nullable
    private ValueAnimator holdAnimator;
    @Nullable
    private OnSuperLongClickListener onSuperLongClickListener;
    @Nullable
    private OnSuperLongClickStartListener onSuperLongClickStartListener;
    @Nullable
    private OnSuperLongClickCancelListener onSuperLongClickCancelListener;

    public SosButton(@NonNull Context context) {
        this(context, null);
    }

    public SosButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SosButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this the disc and ring would not appear.
        setWillNotDraw(false);
        setClickable(true);
        circlePaint.setColor(Color.parseColor("#E53935"));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        // onDraw also uses this width as the inset that keeps the ring inside the view.
        ringPaint.setStrokeWidth(dp(4f));
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        captionView = new TextView(context);
        captionView.setTextColor(Color.WHITE);
        captionView.setGravity(Gravity.CENTER);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        captionView.setVisibility(GONE);
        content.addView(iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(captionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Children are drawn after onDraw, so the icon and caption sit on top of the disc.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the icon and, when not empty, the caption under it. */
    public void setContent(@Nullable CharSequence caption, @DrawableRes int iconRes) {
        iconView.setImageResource(iconRes);
        captionView.setText(caption);
        // A null or empty caption collapses the TextView, so the icon alone is centred.
        captionView.setVisibility(caption == null || caption.length() == 0 ? GONE : VISIBLE);
    }

    /** The same padding on every side. */
    public void setPadding(int padding) {
        // onDraw ignores padding, so padding shifts only the icon and caption, not the disc.
        setPadding(padding, padding, padding, padding);
    }

    public boolean isSuperLongClickEnabled() {
        return superLongClickEnabled;
    }

    /** Disabling also stops a hold in progress, without calling the cancel listener. */
    public void setSuperLongClickEnabled(boolean enabled) {
        superLongClickEnabled = enabled;
        if (!enabled) resetHold();
    }

    public void setOnSuperLongClickListener(@Nullable OnSuperLongClickListener listener) {
        onSuperLongClickListener = listener;
    }

    public void setOnSuperLongClickStartListener(@Nullable OnSuperLongClickStartListener listener) {
        onSuperLongClickStartListener = listener;
    }

    public void setOnSuperLongClickCancelListener(@Nullable OnSuperLongClickCancelListener listener) {
        onSuperLongClickCancelListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button reports the touch as unhandled.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what lets the view receive the later UP and CANCEL
                // events.
                setPressed(true);
                if (superLongClickEnabled) startHold();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // The hold has already fired the super long click, so this release only clears the
                // flag and is not a click.
                if (holdCompleted) {
                    holdCompleted = false;
                    return true;
                }
                // Read before resetHold, which cancels the animator and zeroes progress.
                boolean holding = holdAnimator != null && holdAnimator.isRunning();
                float held = progress;
                resetHold();
                // Example: released after 0.6 s of the 3 s hold, progress is 0.2, so only the
                // cancel listener runs. Released after 0.2 s (progress about 0.07), the cancel
                // listener runs and a normal click follows. With the super long click disabled no
                // animator runs, so holding is false and the release is a click.
                if (holding && held > 0.1f) {
                    if (onSuperLongClickCancelListener != null) onSuperLongClickCancelListener.onSuperLongClickCancel(this);
                } else {
                    if (holding && onSuperLongClickCancelListener != null) onSuperLongClickCancelListener.onSuperLongClickCancel(this);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // A cancelled gesture never clicks; the cancel listener runs only when a hold was
                // running.
                if (holdAnimator != null && holdAnimator.isRunning()) {
                    resetHold();
                    if (onSuperLongClickCancelListener != null) onSuperLongClickCancelListener.onSuperLongClickCancel(this);
                }
                holdCompleted = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startHold() {
        // Cancels any earlier animator first, so only one hold runs at a time.
        resetHold();
        holdCompleted = false;
        // The start listener runs before the animator starts.
        if (onSuperLongClickStartListener != null) onSuperLongClickStartListener.onSuperLongClickStart(this);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(HOLD_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator because cancel() also leads to onAnimationEnd; this flag stops a
            // cancelled hold from firing the super long click.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                // Set before the listener is called, so the UP that follows is swallowed.
                holdCompleted = true;
                // Clears the ring at once; holdAnimator keeps pointing to the ended animator until
                // the next resetHold.
                progress = 0f;
                invalidate();
                if (onSuperLongClickListener != null) onSuperLongClickListener.onSuperLongClick(SosButton.this);
            }
        });
        holdAnimator = animator;
        animator.start();
    }

    private void resetHold() {
        if (holdAnimator != null) {
            holdAnimator.cancel();
            holdAnimator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running hold when the view leaves the window; no cancel listener is called.
        resetHold();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        float w = getWidth();
        float h = getHeight();
        // Leaves one stroke width of margin so the ring stays inside the view. Example: a 100-px
        // view with an 8-px stroke gives a radius of 42, and the ring's outer edge at 46.
        float radius = Math.min(w, h) / 2f - inset;
        // A disabled button shows the disc at half opacity.
        circlePaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawCircle(w / 2f, h / 2f, radius, circlePaint);
        if (progress > 0f) {
            ringRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
            // Starts at the top (-90°) and sweeps clockwise; progress 0.25 draws a quarter ring.
            canvas.drawArc(ringRect, -90f, 360f * progress, false, ringPaint);
        }
        super.onDraw(canvas);
    }

    private float dp(float value) {
        // Converts dp to pixels with the view's current display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
