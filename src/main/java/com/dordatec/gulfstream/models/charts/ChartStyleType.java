/*
 * Names the four chart kinds. Each pairs a localized title with a builder that calls the matching
 * ChartStyle factory. The builder delays building the style until buildChartStyle is called, since
 * building needs the context from Utils.
 */
package com.dordatec.gulfstream.models.charts;

import com.briletec.utils.Utils;
import com.dordatec.gulfstream.R;

import java.io.Serializable;

public enum ChartStyleType implements Serializable{

    HUMIDITY(R.string.humidity, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createHumidity();
        }
    }),
    PRESSURE(R.string.atmospheric_pressure, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createPressure();
        }
    }),
    TEMPERATURE(R.string.temperature, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createTemperature();
        }
    }),
    QUALITY(R.string.air_quality, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createQuality();
        }
    });

    private int titleId;
    private ChartStyleBuilder builder;

    ChartStyleType(int titleId, ChartStyleBuilder builder) {
        this.titleId = titleId;
        this.builder = builder;
    }

    public String getTitle() {
        return Utils.INSTANCE.getContext().getString(titleId);
    }

    /**
     * Builds a new ChartStyle on every call. Nothing is cached, so colors are resolved again each
     * time.
     */
    public ChartStyle buildChartStyle() {
        return builder.build();
    }

    /**
     * This interface is private, so builders come only from the constants declared in this enum.
     */
    private interface ChartStyleBuilder {
        ChartStyle build();
    }
}
