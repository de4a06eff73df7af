/*
 * Bundles the drawing settings for one chart: line and area colors with their gradient stops, a
 * fixed Y range and segment count, an optional value formatter and background shader provider,
 * grid options, stroke width, and board, min and max colors. The constructor resolves color
 * resource ids to color ints and converts the stroke width from dp to px once, using the context
 * held by Utils.INSTANCE. That context must therefore exist before any style is built. Four static
 * factories supply presets: three plain two-color gradients, and a striped eight-band scale for
 * air quality.
 */
package com.dordatec.gulfstream.models.charts;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.briletec.utils.Utils;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ChartView;

public class ChartStyle {

    /**
     * Holds the resolved color ints, one per entry of colorIds and in the same order. They are
     * expected to line up with colorFractions.
     */
    private final int[] colors;
    private final float[] colorFractions;

    private final float minY;
    private final float maxY;
    private final int ySegmentsCount;

    private final ChartView.StringFormatter valueFormatter;
    private final ChartView.ShaderProvider backgroundShaderProvider;

    /**
     * Unlike the board, min and max colors, this stays a resource id and is not resolved here.
     */
    private final int gridColorId;
    private final boolean drawHorizontalLines;
    private final boolean gridOverlay;

    private final float strokeWidthPx;

    private final int boardColor;
    private final int minColor;
    private final int maxColor;

    public ChartStyle(int[] colorIds, float[] colorFractions, float minY, float maxY, int ySegmentsCount,
                      ChartView.StringFormatter valueFormatter, ChartView.ShaderProvider backgroundShaderProvider, int gridColorId, boolean drawHorizontalLines,
                      boolean gridOverlay, float strokeWidthDp, int boardColorId, int minColorId, int maxColorId) {
        colors = new int[colorIds.length];
        // An empty colorIds gives an empty colors array. A null colorIds throws here.
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(Utils.INSTANCE.getContext(), colorIds[i]);
        }

        this.colorFractions = colorFractions;

        this.minY = minY;
        this.maxY = maxY;
        this.ySegmentsCount = ySegmentsCount;

        this.valueFormatter = valueFormatter;
        this.backgroundShaderProvider = backgroundShaderProvider;

        this.gridColorId = gridColorId;
        this.drawHorizontalLines = drawHorizontalLines;
        this.gridOverlay = gridOverlay;

        // The width is converted once at construction. The three plain presets pass 0 dp, and
        // quality passes 3 dp.
        this.strokeWidthPx = UiHelper.dpToPx(Utils.INSTANCE.getContext(), strokeWidthDp);

        // A non-positive id means "no color" and is stored as 0, which Android treats as fully
        // transparent. createQuality passes 0 for min and max, so both stay 0.
        this.boardColor = boardColorId > 0 ? ContextCompat.getColor(Utils.INSTANCE.getContext(), boardColorId) : 0;
        this.minColor = minColorId > 0 ? ContextCompat.getColor(Utils.INSTANCE.getContext(), minColorId) : 0;
        this.maxColor = maxColorId > 0 ? ContextCompat.getColor(Utils.INSTANCE.getContext(), maxColorId) : 0;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getColorFractions() {
        return colorFractions;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public int getYSegmentsCount() {
        return ySegmentsCount;
    }

    public ChartView.StringFormatter getValueFormatter() {
        return valueFormatter;
    }

    public ChartView.ShaderProvider getBackgroundShaderProvider() {
        return backgroundShaderProvider;
    }

    public int getGridColorId() {
        return gridColorId;
    }

    public boolean isDrawHorizontalLines() {
        return drawHorizontalLines;
    }

    public boolean isGridOverlay() {
        return gridOverlay;
    }

    public float getStrokeWidthPx() {
        return strokeWidthPx;
    }

    public int getBoardColor() {
        return boardColor;
    }

    public int getMinColor() {
        return minColor;
    }

    public int getMaxColor() {
        return maxColor;
    }

    /**
     * The Y range is 0 to 80 in four segments of 20. The formatter appends " %" to each value, so
     * 45 becomes "45 %".
     */
    public static ChartStyle createHumidity() {
        return new ChartStyle(
                new int[]{R.color.humidity_blue_dark, R.color.humidity_blue_light},
                new float[]{0, 1},
                0, 80, 4,
                value -> value + " %", null,
                R.color.gray3, true, false,
                0, R.color.humidity_blue_dark, R.color.humidity_blue_min, R.color.humidity_blue_max);
    }

    /**
     * The Y range is 800 to 1200 in four segments of 100. The value formatter is null.
     */
    public static ChartStyle createPressure() {
        return new ChartStyle(
                new int[]{R.color.pressure_purple_dark, R.color.pressure_purple_light},
                new float[]{0, 1},
                800, 1200, 4,
                null, null,
                R.color.gray3, true, false,
                0, R.color.pressure_purple_dark, R.color.pressure_purple_min, R.color.pressure_purple_max);
    }

    /**
     * The Y range is 16 to 32 in four segments of 4. The formatter appends a unit suffix to each
     * value.
     */
    public static ChartStyle createTemperature() {
        return new ChartStyle(
                new int[]{R.color.temperature_orange_dark, R.color.temperature_orange_light},
                new float[]{0, 1},
                16, 32, 4,
                value -> value + " \u00baC", null,
                R.color.gray3, true, false,
                0, R.color.temperature_orange_dark, R.color.temperature_orange_min, R.color.temperature_orange_max);
    }

    /**
     * Builds eight solid color bands. Some band colors repeat, for example the first two bands are
     * the same color.
     */
    public static ChartStyle createQuality() {
        final int[] qualityColorIds = {R.color.santas_gray, R.color.santas_gray, R.color.east_side, R.color.east_side,
                R.color.apricot, R.color.saffron_mango, R.color.witch_haze, R.color.yellow_green};

        // These are nine evenly spaced boundaries, i / 8, running 0, 0.125, 0.25 … 1, that split
        // the height into eight bands.
        float[] colorFractions = new float[9];
        for (int i = 0; i < colorFractions.length; i++) {
            colorFractions[i] = i / 8f;
        }

        // Each color gets two stops at both ends of its band, so the gradient is drawn as solid stripes
        float[] areaColorFractions = new float[8 * 2];
        // Band i runs from boundary i to boundary i+1. For i = 2, slots 4 and 5 get 0.25 and
        // 0.375.
        for (int i = 0; i < 8; i++) {
            areaColorFractions[2 * i] = colorFractions[i];
            areaColorFractions[2 * i + 1] = colorFractions[i + 1];
        }

        int[] lineColorIds = new int[8 * 2];
        for (int i = 0; i < lineColorIds.length; i++) {
            // Integer division i / 2 maps indices 0 and 1 to color 0, 2 and 3 to color 1, and so
            // on. This gives 16 colors to match the 16 stops, since LinearGradient needs
            // equal-length colors and positions arrays.
            lineColorIds[i] = qualityColorIds[i / 2];
        }

        // The shader lambda needs color ints, so they are resolved here. The constructor
        // separately resolves lineColorIds for getColors.
        final int[] colors = new int[lineColorIds.length];
        for (int i = 0; i < lineColorIds.length; i++) {
            colors[i] = ContextCompat.getColor(Utils.INSTANCE.getContext(), lineColorIds[i]);
        }

        // The background is a vertical gradient from the top at 0 down to height, and it is built
        // fresh for each size requested. The Y range is 0 to 400 in eight segments of 50, the same
        // count as the color bands. Horizontal lines are off and the grid is overlaid.
        return new ChartStyle(lineColorIds, areaColorFractions,
                0, 400, 8,
                null, (width, height) -> new LinearGradient(0, 0, 0, height, colors, areaColorFractions, Shader.TileMode.CLAMP),
                R.color.gray4, false, true,
                3f, R.color.gray2, 0, 0);
    }
}
