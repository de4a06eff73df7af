/*
 * Maps an air quality reading onto one of six ordered bands plus UNKNOWN. Each band carries string
 * and color resource ids and a numeric start and end. Display helpers resolve names, colors and
 * rounded color chips through the context held by Utils.INSTANCE. getByValue, getByIndex and
 * getServerIndex translate between readings, server indexes and bands. Several methods rely on
 * declaration order, so the bands must stay ascending and UNKNOWN must stay last.
 */
package com.dordatec.gulfstream.models.devices.air;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.core.content.ContextCompat;

import com.briletec.utils.Utils;
import com.ironwaterstudiolegacy.utils.UiHelper;
import com.dordatec.gulfstream.R;

import java.util.ArrayList;

public enum AirQualityState {

    /*0-50*/CLEANLY(R.string.cleanly, R.color.yellow_green, 0, 50, R.string.cleanly_air_descr, R.string.cleanly_air_action),
    /*51-100*/LOW_DIRTY(R.string.low_dirty, R.color.sunflower, 51, 100, R.string.low_dirty_air_descr, R.string.low_dirty_air_action),
    /*101-150*/MEDIUM_DIRTY(R.string.medium_dirty, R.color.saffron_mango, 101, 150, R.string.medium_dirty_air_descr, R.string.medium_dirty_air_action),
    /*151-200*/HIGH_DIRTY(R.string.high_dirty, R.color.apricot, 151, 200, R.string.high_dirty_air_descr, R.string.high_dirty_air_action),
    /*201-300*/CRITICAL_DIRTY(R.string.critical_dirty, R.color.east_side, 201, 300, R.string.critical_dirty_air_descr, R.string.critical_dirty_air_action),
    /*301-400*/ULTIMATE_DIRTY(R.string.ultimate_dirty, R.color.santas_gray, 301, 400, R.string.ultimate_dirty_air_descr, R.string.ultimate_dirty_air_action),

    /**
     * UNKNOWN sits last so that loops stopping at values().length - 1 skip it; Float.MIN_VALUE is
     * the smallest positive float, not a negative one.
     */
    UNKNOWN(R.string.unknown, R.color.raven, Float.MIN_VALUE, Float.MIN_VALUE, R.string.unknown, R.string.unknown);

    private int nameId;
    private int colorId;
    private float start;
    private float end;
    private int descrId;
    private int actionId;

    AirQualityState(int nameId, int colorId, float start, float end, int descrId, int actionId) {
        this.nameId = nameId;
        this.colorId = colorId;
        this.start = start;
        this.end = end;
        this.descrId = descrId;
        this.actionId = actionId;
    }

    public int getNameId() {
        return nameId;
    }

    public String getName() {
        return Utils.INSTANCE.getContext().getString(getNameId());
    }

    public int getColorId() {
        return colorId;
    }

    public int getColor() {
        return getColor(false);
    }

    /**
     * Only LOW_DIRTY swaps to a different color when highlighted; every other band returns its
     * normal color either way.
     */
    public int getColor(boolean isHighlight) {
        return ContextCompat.getColor(Utils.INSTANCE.getContext(), (isHighlight && this == LOW_DIRTY) ? R.color.witch_haze : getColorId());
    }

    public Drawable getColorRect() {
        return getColorRect(false);
    }

    /**
     * Builds a solid rounded rectangle with a 2dp radius on all eight corner radii and 7dp
     * horizontal by 2dp vertical padding, filled with the band color. A new drawable is created on
     * each call.
     */
    public Drawable getColorRect(boolean isHighlight) {
        final int dpAsPixels = UiHelper.dpToPx(Utils.INSTANCE.getContext(), 2);
        float corner = dpAsPixels;
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { corner, corner, corner, corner, corner, corner, corner, corner }, null, null));
        final int dp7 = UiHelper.dpToPx(Utils.INSTANCE.getContext(), 7);
        final int dp2 = UiHelper.dpToPx(Utils.INSTANCE.getContext(), 2);
        shapeDrawable.setPadding(dp7, dp2, dp7, dp2);
        shapeDrawable.getPaint().setColor(getColor(isHighlight));

        return shapeDrawable;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public String getPeriod() {
        if (getStart() == 0 && getEnd() == 0) {
            return "";
        }
        // The second-to-last constant is the top band, ULTIMATE_DIRTY, which is shown open-ended
        // as "> 301"; other bands render as, for example, "51 - 100".
        if (ordinal() == (values().length - 2)) {
            return "> " + (int) getStart();
        }
        return (int) getStart() + " - " + (int) getEnd();
    }

    public float getValue() {
        return getEnd();
    }

    /**
     * The span is truncated to an int before halving, so LOW_DIRTY gives 51 + 49 / 2.0 = 75.5 and
     * CLEANLY gives 0 + 50 / 2.0 = 25.
     */
    public float getMiddle() {
        final float distance = getEnd() - getStart();
        final int dim = (int) distance;
        return getStart() + dim / 2.0F;
    }

    public int getDescrId() {
        return descrId;
    }

    public int getActionId() {
        return actionId;
    }

    /**
     * Server indexes are one-based ordinals, so CLEANLY is 1 and UNKNOWN is 7; getByIndex reverses
     * this.
     */
    public int getServerIndex() {
        return ordinal() + 1;
    }

    public static ArrayList<AirQualityState> getDisplayedValues() {
        ArrayList<AirQualityState> list = new ArrayList<>();
        for (AirQualityState value : AirQualityState.values()) {
            if (value != UNKNOWN) {
                list.add(value);
            }
        }
        return list;
    }

    public static AirQualityState getByIndex(Integer index) {
        // Null, zero, negative or above-range indexes fall back to UNKNOWN, and index 7 maps to
        // UNKNOWN itself.
        if (index != null && index >= 1 && index <= values().length) {
            return values()[index - 1];
        }
        return UNKNOWN;
    }

    /**
     * A band claims readings up to the midpoint of the next band rather than up to its own end.
     * For example, 60 is CLEANLY because it does not exceed LOW_DIRTY's middle of 75.5, while 80
     * becomes LOW_DIRTY. The last band checks its own end, so 400 is ULTIMATE_DIRTY. Readings
     * above 400, below 0, or NaN match no band and return UNKNOWN.
     */
    public static AirQualityState getByValue(float value) {
        for (int i = 0; i < values().length - 1; i++) {
            if (value >= values()[i].getStart()) {
                if ((i + 1) < values().length - 1 && value <= values()[i + 1].getMiddle()) {
                    return values()[i];
                } else if ((i + 1) >= values().length - 1 && value <= values()[i].getEnd()) {
                    return values()[i];
                }
            }
        }
        return UNKNOWN;
    }
}
