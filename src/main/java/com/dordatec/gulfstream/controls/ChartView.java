/*
 * Draws a horizontally scrollable, smoothed area chart of a list of values with a grid, axis
 * labels and a tappable value callout, and lets touch gestures or addScroll move it. setValues
 * stores the data and Y range, and onDrawParametersChanged (also run from onLayout) derives the
 * column width dx and the shaders. onDraw then paints the background, the grid and the chart
 * (their order set by gridOverlay), the X and Y labels and the callout. All geometry shares
 * scrollX, measured in pixels back from the right end of the data, so 0 shows the last values.
 * Drags, flings and addScroll animations all write scrollX and clamp it through constraintScrollX.
 * Curve heights come from yByIndex, which fits a cubic Bezier between neighbouring values. A tap
 * snaps to the nearest value and builds a Board that fades in above the chart.
 */
package com.dordatec.gulfstream.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

import com.briletec.utils.Utils;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.dordatec.gulfstream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gesture listener: onTouchEvent feeds a GestureDetectorCompat built with this
 * view, and that detector calls back onDown, onScroll, onFling and onSingleTapUp.
 */
public class ChartView extends View implements GestureDetector.OnGestureListener {

    private final Paint backgroundPaint = new Paint();
    private final Paint chartPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Paint gridPaintDark = new Paint();
    private final Paint strokePaint = new Paint();
    private final TextPaint yLabelPaint = new TextPaint();
    private final TextPaint xLabelPaint = new TextPaint();

    /**
     * Values in index order, one per column boundary dx apart. Float.MIN_VALUE marks a gap: the
     * visible min, mean and max skip it, and calcCanvasY draws it at minValue height.
     */
    private final List<Float> values = new ArrayList<>();

    /**
     * minValue maps to the chart bottom and maxValue to its top in calcCanvasY, and drawYLabels
     * steps evenly between them.
     */
    private float minValue = 0;

    private float maxValue = 0;

    /**
     * Number of dx columns across the chart width; dx is derived from it, so the visible window
     * spans exactly xScreenCount columns.
     */
    private int xScreenCount = 0;

    private int ySegmentsCount = 4;

    /**
     * Pixels counted back from the right end of the data. Larger values show earlier values, and
     * constraintScrollX caps it at getTotalWidth() minus the chart width.
     */
    private float scrollX = 0;

    private float dx = 0;

    /**
     * Reused holder for the canvas Y of the four values around one segment; yByIndex refills it
     * for each sample and hands it to bezierY.
     */
    private Float[] yCache = new Float[4];

    /**
     * Fill outline, rebuilt from scratch on every drawChart; strokePath is the matching top edge
     * alone.
     */
    private Path path = new Path();

    private Path strokePath = new Path();

    private GestureDetectorCompat gesture = new GestureDetectorCompat(getContext(), this);

    private FlingAnimation flingAnimator = null;

    private boolean drawHorizontalLines = true;

    private boolean gridOverlay = false;

    private IntToStringMapping xLabelsMapping = null;

    private OnScrollChangedListener scrollChangedListener = null;

    /**
     * Applied to every number shown: the Y labels, the visible min, mean and max, and the callout
     * value. The default returns its input unchanged.
     */
    private StringFormatter valueFormatter = s -> s;

    private BoardDescrProvider boardDescrProvider = (index, nextIndex, fraction) -> String.valueOf(fraction);

    private onTopBoardAlphaChangeListener topBoardAlphaChangeListener = null;

    /**
     * A null shader leaves the paint unshaded. For the background, drawBackground then skips
     * drawing entirely.
     */
    private ShaderProvider chartShaderProvider = (width, height) -> null;

    private ShaderProvider backgroundShaderProvider = (width, height) -> null;

    /**
     * When positive, a label is drawn only where the index counted back from the last value is a
     * multiple of this count.
     */
    private int skipXLabelsCount = 0;

    private ValueAnimator showAnimator = null;

    private ValueAnimator scrollAnimator = null;

    /**
     * Target of the current addScroll animation. A second call made while that animation runs adds
     * to this target, not to the scrollX reached midway.
     */
    private float lastScrollToValue = 0;

    /**
     * Rise factor animated from 0 to 1 by setValues. Each curve point is drawn at y * yFactor +
     * chartHeight * (1 - yFactor), so at 0 the curve lies on the bottom edge.
     */
    private float yFactor = 1;

    /**
     * Read only by the Board constructor, so a new colour affects only callouts created
     * afterwards.
     */
    private int boardColor = Color.BLUE;

    /**
     * The callout replaced by the latest tap, exposed through getOldTopBoard.
     */
    private Board oldTopBoard = null;

    private Board topBoard = null;

    /**
     * Posted with a delay by Board.dismiss; clearing topBoard removes the callout once its
     * fade-out has had time to run.
     */
    private Runnable topBoardDismissRunnable = () -> {
        topBoard = null;
        invalidate();
    };

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        backgroundPaint.setAntiAlias(true);
        // Alpha 51 of 255 dims the background shader to 20%; chartPaint's 178 leaves the fill at
        // about 70%.
        backgroundPaint.setAlpha(51);

        chartPaint.setAntiAlias(true);
        chartPaint.setAlpha(178);

        gridPaint.setAntiAlias(true);
        gridPaint.setColor(color(R.color.gray3));

        gridPaintDark.setAntiAlias(true);
        gridPaintDark.setColor(color(R.color.black_12_solid));

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color(R.color.white));
        // Width 0 turns the outline off, because drawChart strokes only when the width is above 0.
        strokePaint.setStrokeWidth(0);

        yLabelPaint.setAntiAlias(true);
        yLabelPaint.setTextSize(spToPx(10));
        yLabelPaint.setColor(color(R.color.gray_hint));
        yLabelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

        xLabelPaint.setAntiAlias(true);
        xLabelPaint.setTextSize(spToPx(10));
        xLabelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

        // The padding holds the parts drawn outside the chart box: the Board rectangle above the
        // top edge, the Y labels on the right, and the X labels and ticks below.
        setPadding(dpToPx(16), dpToPx(64), dpToPx(35), dpToPx(30));
    }

    // util

    public float getChartWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public float getChartHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Pixel span from the first value to the last: n values give n - 1 columns, so 11 values at dx
     * 30 give 300.
     */
    public float getTotalWidth() {
        return (values.size() - 1) * dx;
    }

    private float getCanvasDy() {
        return getChartHeight() / ySegmentsCount;
    }

    /**
     * Value step per band; for example, a range of 0 to 100 over 4 bands gives 25.
     */
    private float getTotalDy() {
        return (maxValue - minValue) / ySegmentsCount;
    }

    // visible range

    public float getLeftVisibleX() {
        // Data X at the chart's left edge: the window is xScreenCount * dx wide and ends scrollX
        // before the end. With totalWidth 1000, dx 100, 4 columns and scrollX 250, this gives 350,
        // and getRightVisibleX gives 750.
        return getTotalWidth() - (xScreenCount * dx + scrollX);
    }

    public int getLeftVisibleIndex() {
        // Truncates to the column at or before the edge (350 / 100 gives 3) and clamps the result
        // to a valid index.
        return Math.min(values.size() - 1, Math.max(0, (int) (getLeftVisibleX() / dx)));
    }

    public float getRightVisibleX() {
        return getTotalWidth() - scrollX;
    }

    public int getRightVisibleIndex() {
        return Math.min(values.size() - 1, Math.max(0, (int) (getRightVisibleX() / dx)));
    }

    public Board getOldTopBoard() {
        return oldTopBoard;
    }

    // setting params

    public void setGridColorId(int colorId) {
        gridPaint.setColor(color(colorId));
    }

    public void setGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setBoardColor(int color) {
        boardColor = color;
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public String getMinVisibleValueFormatted() {
        return valueFormatter.format(String.valueOf((int) getMinVisibleValue()));
    }

    public void setBoardDescrProvider(BoardDescrProvider boardDescrProvider) {
        this.boardDescrProvider = boardDescrProvider;
    }

    public void setTopBoardAlphaChangeListener(onTopBoardAlphaChangeListener topBoardAlphaChangeListener) {
        this.topBoardAlphaChangeListener = topBoardAlphaChangeListener;
    }

    public void setChartShaderProvider(ShaderProvider provider) {
        // Null is replaced by a provider that returns no shader, so build is always called on a
        // non-null field; the background and formatter setters do the same.
        this.chartShaderProvider = provider == null ? new ShaderProvider() {
            @Override
            public Shader build(float width, float height) {
                return null;
            }
        } : provider;
    }

    public void setBackgroundShaderProvider(ShaderProvider provider) {
        this.backgroundShaderProvider = provider == null ? new ShaderProvider() {
            @Override
            public Shader build(float width, float height) {
                return null;
            }
        } : provider;
    }

    public void setSkipXLabelsCount(int skipXLabelsCount) {
        this.skipXLabelsCount = skipXLabelsCount;
    }

    /**
     * Scans the visible indices with both edges included and skips gaps; returns 0 when no real
     * value is visible.
     */
    public float getMinVisibleValue() {
        int from = getLeftVisibleIndex();
        int to = getRightVisibleIndex();
        float minValue = Float.MAX_VALUE;
        for (int i = from; i <= to; i++) {
            if (i < 0 || i >= values.size() || values.get(i) == Float.MIN_VALUE) continue;
            if (values.get(i) < minValue)
                minValue = values.get(i);
        }
        return minValue == Float.MAX_VALUE ? 0 : minValue;
    }

    /**
     * Arithmetic mean of the visible non-gap values, or 0 when none are visible.
     */
    public float getMidVisibleValue() {
        int from = getLeftVisibleIndex();
        int to = getRightVisibleIndex();
        int count = 0;
        float value = 0;
        for (int i = from; i <= to; i++) {
            if (i < 0 || i >= values.size() || values.get(i) == Float.MIN_VALUE) continue;
            value += values.get(i);
            count++;
        }

        return count == 0 ? 0 : value / count;
    }

    /**
     * The min, mean and max formatters truncate toward zero before formatting, so 74.9 is shown as
     * 74.
     */
    public String getMidVisibleValueFormatted() {
        return valueFormatter.format(String.valueOf((int) getMidVisibleValue()));
    }

    public float getMaxVisibleValue() {
        int from = getLeftVisibleIndex();
        int to = getRightVisibleIndex();
        float maxValue = -Float.MAX_VALUE;
        for (int i = from; i <= to; i++) {
            if (i < 0 || i >= values.size() || values.get(i) == Float.MIN_VALUE) continue;
            if (values.get(i) > maxValue)
                maxValue = values.get(i);
        }
        return maxValue == -Float.MAX_VALUE ? 0 : maxValue;
    }

    public float getLeftAlignScrollOffset() {
        // Scroll still needed to reach the next column boundary. With dx 100: scrollX 250 gives
        // 50, and scrollX 200 gives 0, because the outer remainder turns 100 into 0.
        return (dx - scrollX % dx) % dx;
    }

    public float getRightAlignScrollOffset() {
        // Distance back to the previous boundary, for example 50 for scrollX 250 and dx 100.
        return scrollX % dx;
    }

    public String getMaxVisibleValueFormatted() {
        return valueFormatter.format(String.valueOf((int) (getMaxVisibleValue())));
    }

    public void setDrawHorizontalLines(boolean drawHorizontalLines) {
        this.drawHorizontalLines = drawHorizontalLines;
    }

    public void setGridOverlay(boolean gridOverlay) {
        this.gridOverlay = gridOverlay;
    }

    public void setXLabelsMapping(IntToStringMapping intToStringMapping) {
        xLabelsMapping = intToStringMapping;
    }

    public void setScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public void setValueFormatter(StringFormatter formatter) {
        this.valueFormatter = formatter == null ? new StringFormatter() {
            @Override
            public String format(String value) {
                return value;
            }
        } : formatter;
    }

    // chart methods

    public void setValues(List<Float> values, float minValue, float maxValue, int xScreenCount, int ySegmentsCount) {
        // The elements are copied into this view's own list, so later changes to the caller's list
        // do not reach the chart.
        this.values.clear();
        this.values.addAll(values);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.xScreenCount = xScreenCount;
        this.ySegmentsCount = ySegmentsCount;

        // dx and the shaders depend on xScreenCount and the chart size, so they are recomputed
        // before the redraw.
        onDrawParametersChanged();
        invalidate();

        // Each call replays a 500 ms rise of the curve from the bottom edge through yFactor.
        showAnimator = ValueAnimator.ofFloat(0, 1);
        showAnimator.setDuration(500);
        showAnimator.addUpdateListener(animator -> {
            yFactor = (float) animator.getAnimatedValue();
            invalidate();
        });
        showAnimator.setInterpolator(new DecelerateInterpolator());
        showAnimator.start();
    }

    /**
     * Animates scrollX over 400 ms by index columns plus a pixel offset. A positive index lowers
     * scrollX, which moves the window toward the last values.
     */
    public void addScroll(int index, float itemToOuterXOffsetLeft) {
        if (flingAnimator != null)
            flingAnimator.cancel();
        // While an earlier addScroll animation is running, the new target builds on that target,
        // so quick repeated calls add up.
        float startValue = (scrollAnimator != null && scrollAnimator.isRunning())
                ? lastScrollToValue
                : scrollX;
        if (scrollAnimator != null)
            scrollAnimator.cancel();
        // Example: dx 50, index 2, offset 10, starting at 300 gives a target of 300 - 111 = 189.
        lastScrollToValue = startValue - (index * dx + itemToOuterXOffsetLeft + 1);
        scrollAnimator = ValueAnimator.ofFloat(scrollX, lastScrollToValue);
        scrollAnimator.setDuration(400);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> {
            float oldScroll = scrollX;
            scrollX = (float) animation.getAnimatedValue();
            // Each frame clamps the scroll, moves the callout along with the content, and starts
            // its fade-out, as a drag does.
            constraintScrollX();
            if (topBoard != null) {
                topBoard.scrollX(scrollX - oldScroll);
                topBoard.dismiss(topBoardDismissRunnable);
            }

            invalidate();
        });
        scrollAnimator.start();
    }

    // gesture

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops a running fling. Returning true keeps the detector receiving the rest
        // of the gesture.
        if (flingAnimator != null)
            flingAnimator.cancel();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // A tap in the padding only fades out any callout.
        if (event.getX() < getPaddingLeft() || event.getX() > getPaddingLeft() + getChartWidth()
                || event.getY() < getPaddingTop() || event.getY() > getPaddingTop() + getChartHeight()) {
            if (topBoard != null)
                topBoard.dismiss(topBoardDismissRunnable);
            return true;
        }

        // Data X under the finger: the canvas X plus the left visible X (totalWidth - chartWidth -
        // scrollX).
        float startX = event.getX() - getPaddingLeft() + getTotalWidth() - getChartWidth() - scrollX;
        // This local shadows the field; this.dx is still the column width.
        float dx = startX % this.dx;
        float dxHalf = this.dx / 2;

        // snap the tap to the nearest grid point
        float xToAlignLeft;
        // Snaps to the nearer column boundary. With dx 100, a startX of 430 moves by -30 to 400
        // (index 4), and 470 moves by +30 to 500 (index 5).
        if (dx < dxHalf) {
            xToAlignLeft = -dx;
        } else {
            xToAlignLeft = this.dx - dx;
        }

        float canvasStart = startX + xToAlignLeft;

        int i = (int) (canvasStart / this.dx);

        // At a boundary the Bezier parameter is 0, so this returns the value's own canvas height;
        // the result is capped at the bottom edge.
        float canvasY = yByIndex(i, canvasStart);
        canvasY = Math.min(canvasY, getChartHeight());

        // Inverse of calcCanvasY, truncated. With min 0, max 100, height 200 and y 50: 0 + (1 -
        // 0.25) * 100 = 75. A gap reads as minValue.
        int value = (int) (minValue + (1f - canvasY / getChartHeight()) * (maxValue - minValue));
        // A dismiss posted for the previous callout would otherwise fire later and clear the new
        // one.
        removeCallbacks(topBoardDismissRunnable);
        oldTopBoard = topBoard;
        // The point is in chart coordinates at the snapped X. The fraction passed is zero up to
        // float rounding, because canvasStart lies on a boundary.
        topBoard = new Board(
                new PointF(event.getX() - getPaddingLeft() + xToAlignLeft, canvasY),
                boardDescrProvider.build(i, i + 1, canvasStart % this.dx / this.dx),
                valueFormatter.format(String.valueOf(value)));
        topBoard.show();

        invalidate();
        return true;
    }

    /**
     * Returns whether a callout was present when the fade-out was requested.
     */
    public boolean dismissCurrentBoard() {
        if (topBoard != null)
            topBoard.dismiss(topBoardDismissRunnable);
        return topBoard != null;
    }

    /**
     * Walks up the ancestors to the nearest ScrollView, or returns null when there is none.
     */
    private ScrollView findScrollViewParent() {
        ViewParent parent = getParent();
        if (parent == null) return null;
        while (true) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            } else {
                ViewParent tmp = parent.getParent();
                if (tmp == null) {
                    return null;
                } else {
                    parent = tmp;
                }
            }
        }
    }

    private void requestDisallowInterceptParentTouchEvent() {
        ScrollView parent = findScrollViewParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only a mostly horizontal drag keeps the parent ScrollView from taking the touch, so
        // vertical drags still scroll the page.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            requestDisallowInterceptParentTouchEvent();
        }

        if (flingAnimator != null)
            flingAnimator.cancel();
        if (scrollAnimator != null)
            scrollAnimator.cancel();
        float oldScroll = scrollX;
        // Dragging right gives a negative distanceX, which raises scrollX and reveals earlier
        // values.
        scrollX -= distanceX;
        constraintScrollX();

        if (topBoard != null) {
            topBoard.scrollX(scrollX - oldScroll);
            topBoard.dismiss(topBoardDismissRunnable);
        }

        invalidate();

        return true;
    }

    private void constraintScrollX() {
        // Math.min is applied last, so the upper bound wins when the two bounds cross. The
        // listener hears every call, even when the value is unchanged.
        scrollX = Math.min(getTotalWidth() - getChartWidth(), Math.max(0, scrollX));

        OnScrollChangedListener scrollChangedListener = this.scrollChangedListener;
        if (scrollChangedListener != null) {
            scrollChangedListener.onChanged(scrollX, getTotalWidth(), getChartWidth());
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flingAnimator != null)
            flingAnimator.cancel();
        if (scrollAnimator != null)
            scrollAnimator.cancel();

        // The fling starts from the current scroll. A positive velocityX (a fling to the right)
        // raises the value, the same direction a drag uses.
        flingAnimator = new FlingAnimation(new FloatValueHolder(scrollX));
        flingAnimator.setStartVelocity(velocityX);
        flingAnimator.addUpdateListener((animation, value, velocity) -> {
            float oldScroll = scrollX;
            // Each frame copies the animation value into scrollX and clamps it, then moves and
            // fades the callout as onScroll does.
            scrollX = value;
            constraintScrollX();

            if (topBoard != null) {
                topBoard.scrollX(scrollX - oldScroll);
                topBoard.dismiss(topBoardDismissRunnable);
            }

            ChartView.this.invalidate();
        });
        try {
            flingAnimator.start();
        } catch (Throwable ignored) {
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return gesture.onTouchEvent(event);
        } catch (Throwable ignored) {
            return false;
        }
    }

    // draw methods

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout can change the chart size, so dx, the shaders and the clamp are recomputed.
        onDrawParametersChanged();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // With no data, only the grid (in the dark paint) and the labels are drawn; there is no
        // chart, background or callout.
        if (values.isEmpty()) {
            drawGrid(canvas);
            drawXLabels(canvas);
            drawYLabels(canvas);
            return;
        }

        drawBackground(canvas);
        // With gridOverlay the grid lines lie on top of the fill; otherwise the fill covers them.
        if (gridOverlay) {
            drawChart(canvas);
            drawGrid(canvas);
        } else {
            drawGrid(canvas);
            drawChart(canvas);
        }
        drawXLabels(canvas);
        drawYLabels(canvas);

        // The callout is drawn last, so it sits above the chart and the labels.
        if (topBoard != null) {
            topBoard.draw(canvas);
        }
    }

    private void drawBackground(@NonNull Canvas canvas) {
        if (backgroundPaint.getShader() == null) return;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(0, 0, getChartWidth(), getChartHeight(), backgroundPaint);
        canvas.restore();
    }

    private void drawGrid(@NonNull Canvas canvas) {
        Paint paint;
        if (values.isEmpty()) {
            paint = gridPaintDark;
        } else {
            paint = gridPaint;
        }
        canvas.save();

        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawLine(0, 0, 0, getChartHeight(), paint);

        for (int i = 0; i < xScreenCount; i++) {
            // Inner vertical lines follow the scroll by scrollX % dx. With dx 100 and scrollX 250
            // they fall at 50, 150, 250 and 350, between the fixed edges at 0 and 400.
            canvas.drawLine(i * dx + scrollX % dx, 0, i * dx + scrollX % dx, getChartHeight(), paint);
        }
        canvas.drawLine(getChartWidth(), 0, getChartWidth(), getChartHeight(), paint);

        // When the chart is empty, the horizontal lines are drawn even if they are switched off.
        if (!drawHorizontalLines && !values.isEmpty()) {
            canvas.restore();
            return;
        }

        float canvasDy = getCanvasDy();
        for (int i = 0; i <= ySegmentsCount; i++) {
            canvas.drawLine(0, i * canvasDy, getChartWidth(), i * canvasDy, paint);
        }

        canvas.restore();
    }

    private void drawChart(@NonNull Canvas canvas) {
        canvas.save();

        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The clip keeps the curve and the fill inside the chart box.
        canvas.clipRect(0, 0, getChartWidth(), getChartHeight());

        float startX = getTotalWidth() - (xScreenCount * dx + scrollX);

        float startY = yByIndex((int) (startX / dx), startX);
        startY = startY * yFactor + getChartHeight() * (1f - yFactor);
        path.reset();
        strokePath.reset();
        strokePath.moveTo(0, startY);
        path.moveTo(0, startY);

        // The curve is sampled every 1 dp; each sample evaluates the Bezier of the column it falls
        // in, found by truncating startX / dx.
        float strokeStep = dpToPx(1);

        float canvasX = 0;
        for (float x = strokeStep; x < getChartWidth(); x += strokeStep) {
            startX += strokeStep;
            canvasX += strokeStep;
            float canvasY = yByIndex((int) (startX / dx), startX);
            canvasY = canvasY * yFactor + getChartHeight() * (1f - yFactor);
            path.lineTo(canvasX, canvasY);
            strokePath.lineTo(canvasX, canvasY);
        }

        // The last point is placed exactly on the right edge, which the loop stops short of.
        float endX = getTotalWidth() - scrollX;
        float endY = yByIndex((int) (endX / dx), endX);
        endY = endY * yFactor + getChartHeight() * (1f - yFactor);
        path.lineTo(getChartWidth(), endY);
        strokePath.lineTo(getChartWidth(), endY);
        // The fill closes down to the two bottom corners and back to the start point, while
        // strokePath stays the open top edge.
        path.lineTo(getChartWidth(), getChartHeight());
        path.lineTo(0, getChartHeight());
        path.lineTo(0, startY);
        canvas.drawPath(path, chartPaint);
        // A stroke width of 0 would draw a hairline, so the outline is skipped instead.
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawPath(strokePath, strokePaint);
        }

        canvas.restore();
    }
    private void drawXLabels(@NonNull Canvas canvas) {
        if (xLabelsMapping == null) return;

        canvas.save();

        canvas.translate(getPaddingLeft(), getPaddingTop());

        int visibleIndex = getLeftVisibleIndex();
        float dx = this.dx;

        float scrollXOffset = scrollX;
        // Starts one column left of the first on-screen label. With dx 100 and scrollX 250 this
        // gives -50.001, the position of index 3 (data X 300). For scrollX 200 it gives -0.001,
        // which keeps index 4 at the left edge rather than at -100.
        float startX = (scrollXOffset + dx - 0.001f) % dx - dx;

        // xScreenCount + 2 labels cover the partly visible columns at both ends. visibleIndex is
        // not clamped, so the mapping receives every index in that run.
        for (float i = 0; i < xScreenCount + 2; i++) {
            // Counting from the end means the last value is always among the labelled ones when
            // skipping is on.
            int index = values.size() - 1 - visibleIndex;
            if (skipXLabelsCount <= 0 || index % skipXLabelsCount == 0) {
                // Tick from 6 dp below the chart down past the text, drawn with the label paint so
                // it fades the same way.
                canvas.drawLine(startX, getChartHeight() + dpToPx(6), startX, getChartHeight() + dpToPx(10) + xLabelPaint.getTextSize(), xLabelPaint);
                canvas.drawText(xLabelsMapping.to(visibleIndex), startX + dpToPx(3), getChartHeight() + dpToPx(10) + baseLine(xLabelPaint), xLabelPaint);
            }

            startX += dx;
            visibleIndex++;
        }

        canvas.restore();
    }

    private void drawYLabels(@NonNull Canvas canvas) {
        canvas.save();

        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int i = 0; i <= ySegmentsCount; i++) {
            // Top to bottom: with min 0, max 100 and 4 segments the labels read 100, 75, 50, 25,
            // 0.
            float value = maxValue - getTotalDy() * i;
            canvas.drawText(valueFormatter.format(String.valueOf(Math.round(value))), getChartWidth() + dpToPx(3.5f), i * getCanvasDy() + invertLine(yLabelPaint), yLabelPaint);
        }

        canvas.restore();
    }

    /**
     * Canvas Y at data X startX within column i. It uses the values at i - 1 to i + 2 and clamps
     * those indices at the ends, so the end values repeat.
     */
    private float yByIndex(int i, float startX) {
        i = Math.max(0, Math.min(values.size() - 1, i));

        yCache[0] = calcCanvasY(values.get(Math.max(i - 1, 0)));
        yCache[1] = calcCanvasY(values.get(i));
        yCache[2] = calcCanvasY(values.get(Math.min(i + 1, values.size() - 1)));
        yCache[3] = calcCanvasY(values.get(Math.min(i + 2, values.size() - 1)));
        return bezierY(startX, yCache, i * dx, dx);
    }

    private float calcCanvasY(float value) {
        // A gap is drawn at the bottom edge.
        if (value == Float.MIN_VALUE)
            value = minValue;
        // Linear map onto the chart height. With min 0, max 100, height 200 and value 75: 200 -
        // 0.75 * 200 = 50.
        return getChartHeight() - (value - minValue) / (maxValue - minValue) * getChartHeight();
    }

    // util

    private void onDrawParametersChanged() {
        // For example, a chart 400 px wide with 4 columns gives dx 100.
        dx = getChartWidth() / xScreenCount;

        backgroundPaint.setShader(backgroundShaderProvider.build(getChartWidth(), getChartHeight()));
        chartPaint.setShader(chartShaderProvider.build(getChartWidth(), getChartHeight()));

        // X label gradient, in chart coordinates, from half the left padding to the right edge. It
        // is transparent at the far left and full gray from the left edge to one column before the
        // right edge, then fades to transparent at the edge.
        float rectWidth = getChartWidth() + getPaddingLeft() / 2f;
        xLabelPaint.setShader(new LinearGradient(
                -getPaddingLeft() / 2f, 0,
                getChartWidth(), 0,
                new int[] {
                        color(android.R.color.transparent),
                        color(R.color.gray_hint),
                        color(R.color.gray_hint),
                        color(android.R.color.transparent)},
                new float[] {0, getPaddingLeft() / 2f / rectWidth, (rectWidth - dx) / rectWidth, 1},
                Shader.TileMode.CLAMP
        ));

        // Clamping is posted rather than run inline, so it runs on a later pass of the message
        // queue, after this call returns.
        post(new Runnable() {
            @Override
            public void run() {
                constraintScrollX();
            }
        });
    }

    /**
     * Cubic Bezier in Y only. t runs linearly from 0 at startX to 1 one column later, and the
     * inner control heights come from the tangent slopes at y[1] and y[2].
     */
    private static float bezierY(float x, Float[] y, float startX, float dx) {
        float t = (x - startX) / dx;
        float k1 = calcK(y[0], y[1], y[2], dx);
        float ddx = calcDdx(k1, dx);
        // Control point one half-column along the tangent at y[1]; y2 lies the same distance back
        // along the tangent at y[2].
        float y1 = (float) (y[1] + k1 * ddx);

        float k2 = calcK(y[1], y[2], y[3], dx);
        ddx = calcDdx(k2, dx);
        float y2 = (float) (y[2] - k2 * ddx);

        // Bernstein form: t - 2t^2 + t^3 equals t(1 - t)^2, so the weights are (1-t)^3, 3t(1-t)^2,
        // 3t^2(1-t) and t^3.
        return (float) (Math.pow(1 - t, 3) * y[1] + (t - 2 * Math.pow(t, 2) + Math.pow(t, 3)) * 3 * y1 + (Math.pow(t, 2) - Math.pow(t, 3)) * 3 * y2 + Math.pow(t, 3) * y[2]);
    }

    private static float calcDdx(float k, float dx) {
        // Horizontal part of a tangent step of length dx / 2. With k 1 and dx 100: 50 * 0.707 =
        // 35.4, so the control point rises 35.4 px.
        return (float) (dx / 2 * Math.sqrt(1f / (Math.pow(k, 2) + 1)));
    }

    /**
     * Slope at the middle point along the sum of the unit vectors of the two chords. For y 0, 0, 2
     * with dx 1: (2.236 - 1 - 0) / 2 = 0.618.
     */
    private static float calcK(float y0, float y1, float y2, float dx) {
        // Equal neighbours give a flat tangent; the general formula would divide by zero here.
        if (y0 == y2) return 0;
        return (float) ((Math.sqrt((Math.pow(y1 - y0, 2) + Math.pow(dx, 2)) * (Math.pow(y1 - y2, 2) + Math.pow(dx, 2))) - Math.pow(dx, 2) - (y1 - y0) * (y1 - y2)) / (dx * (y2 - y0)));
    }

    private static int color(@ColorRes int colorId) {
        return ContextCompat.getColor(Utils.INSTANCE.getContext(), colorId);
    }

    private static float spToPx(int sp) {
        return UiHelper.spToPx(Utils.INSTANCE.getContext(), sp);
    }

    private static int dpToPx(float dp) {
        return UiHelper.dpToPx(Utils.INSTANCE.getContext(), dp);
    }

    /**
     * Distance between the font's top and bottom metrics, used as a vertical text offset.
     */
    private static float baseLine(TextPaint paint) {
        return Math.abs(paint.getFontMetrics().top + paint.getFontMetrics().bottom);
    }

    private static float invertLine(TextPaint paint) {
        return paint.getTextSize() - baseLine(paint);
    }

    /**
     * Label text for a value index in drawXLabels.
     */
    public interface IntToStringMapping {
        String to(int i);
    }

    /**
     * Called after every clamp with the scroll, the total data width and the chart width.
     */
    public interface OnScrollChangedListener {
        void onChanged(float scrollX, float totalWidth, float chartWidth);
    }

    public interface StringFormatter {
        String format(String value);
    }

    /**
     * Callout description for the tapped index, the one after it, and the fraction between them.
     */
    public interface BoardDescrProvider {
        String build(int firstIndex, int secondIndex, float xPart);
    }

    public interface ShaderProvider {
        Shader build(float width, float height);
    }

    /**
     * Receives the callout's fade value and whether no dismiss has been requested yet.
     */
    public interface onTopBoardAlphaChangeListener {
        void onAlphaChanged(float value, boolean isShowing);
    }

    /**
     * Tapped-value callout: a dot, a line up to a rounded box above the chart, and the description
     * and value side by side in that box.
     */
    public class Board {

        private final PointF point;
        private final String descr;
        private final String value;

        private final Paint paint = new Paint();
        private final TextPaint textPaint = new TextPaint();
        private final Paint dashPaint = new Paint();
        private final float descrWidth;
        private final float valueWidth;
        private final RectF rect = new RectF();

        /**
         * Fade from 0 to 1 over 400 ms; dismiss plays it in reverse.
         */
        private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        /**
         * The runnable already posted by dismiss; null while the callout is still showing.
         */
        private Runnable onEnd = null;

        /**
         * Sum of scroll changes since creation, so the callout moves with the content.
         */
        private float scrollX = 0;

        private float getXOffset() {
            return dpToPx(10);
        }

        private float getYOffset() {
            return dpToPx(6);
        }

        private Board(PointF point, String descr, String value) {
            this.point = point;
            this.descr = descr;
            this.value = value;

            paint.setAntiAlias(true);
            paint.setColor(boardColor);
            paint.setStrokeWidth(dpToPx(1));

            textPaint.setAntiAlias(true);
            textPaint.setTextSize(spToPx(12));
            textPaint.setColor(color(R.color.white));
            textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

            dashPaint.setAntiAlias(true);
            dashPaint.setColor(color(R.color.white));
            dashPaint.setAlpha(102);
            dashPaint.setStrokeWidth(dpToPx(1));

            descrWidth = textPaint.measureText(descr);
            valueWidth = textPaint.measureText(value);

            // two equal halves, each wide enough for the longer of the two texts
            float rectWidth = (Math.max(descrWidth, valueWidth) + getXOffset() * 2) * 2 + dpToPx(1);
            float rectHeight = textPaint.getTextSize() + getYOffset() + getYOffset();

            // Keeps the box inside the chart width. With width 300 and box width 100, a point at x
            // 280 shifts it left by 30 to span 200–300, and a point at x 20 gives -30, shifting it
            // right to span 0–100.
            float overflowRight = Math.max(0, point.x + rectWidth / 2 - getChartWidth());
            float overflowLeft = overflowRight == 0 ? Math.min(0, point.x - rectWidth / 2) : 0;

            float overflow = overflowLeft + overflowRight;

            // The box sits in the top padding, its bottom 20 dp above the chart.
            rect.set(point.x - rectWidth / 2 - overflow, -dpToPx(20) - rectHeight, point.x + rectWidth / 2 - overflow, -dpToPx(20));

            animator.addUpdateListener(animation -> {
                float animatedValue = (float) animation.getAnimatedValue();
                paint.setAlpha((int) (255 * animatedValue));
                textPaint.setAlpha((int) (255 * animatedValue));
                dashPaint.setAlpha((int) (255 * animatedValue * 0.4f));
                if (topBoardAlphaChangeListener != null)
                    topBoardAlphaChangeListener.onAlphaChanged(animatedValue, onEnd == null);
                invalidate();
            });
            animator.setDuration(400);
        }

        private void scrollX(float dx) {
            scrollX += dx;
            ChartView.this.invalidate();
        }

        private void show() {
            animator.start();
        }

        private void draw(Canvas canvas) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            canvas.translate(scrollX, 0);

            canvas.drawCircle(point.x, point.y, dpToPx(5), paint);
            // The line runs from the dot up to 14 dp above the chart, 6 dp short of the box.
            canvas.drawLine(point.x, point.y, point.x, -dpToPx(14), paint);

            canvas.drawRoundRect(rect, dpToPx(4), dpToPx(4), paint);

            canvas.save();
            canvas.translate(rect.left, rect.top);
            // Divider between the two halves, inset by half the vertical padding.
            canvas.drawLine(rect.width() / 2, getYOffset() / 2, rect.width() / 2, rect.height() - getYOffset() / 2, dashPaint);
            canvas.drawText(descr, ((rect.width() / 2) - descrWidth) / 2, baseLine(textPaint) + (rect.height() - textPaint.getTextSize()) / 2, textPaint);
            // Centres the value in the right half: (1.5w - valueWidth) / 2 equals w / 2 + (w / 2 -
            // valueWidth) / 2.
            canvas.drawText(value, (rect.width() * 1.5f - valueWidth) / 2, baseLine(textPaint) + (rect.height() - textPaint.getTextSize()) / 2, textPaint);
            canvas.restore();

            canvas.restore();
        }

        /**
         * Asking again with the same runnable does nothing. Otherwise the pending callback is
         * replaced and re-posted for the time the reverse fade needs, duration times the fraction
         * shown so far. The animator is reversed when idle or while it is still fading in.
         */
        private void dismiss(Runnable runnable) {
            if (onEnd == runnable) return;
            if (this.onEnd != null)
                ChartView.this.removeCallbacks(onEnd);
            else if (animator.isRunning())
                animator.reverse();
            this.onEnd = runnable;
            // For example, a callout at 0.5 of its 400 ms fade-in is cleared after 200 ms.
            ChartView.this.postDelayed(runnable, (long) (animator.getDuration() * animator.getAnimatedFraction()));
            if (!animator.isRunning()) animator.reverse();
        }

    }

}
