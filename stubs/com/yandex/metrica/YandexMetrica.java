/*
 * STAND-IN, not the AppMetrica SDK: the served library (com.yandex.android:mobmetricalib 3.16.2)
 * refuses the placeholder API key the app's code gives ("Invalid ApiKey") and stops the app's start.
 * This class has only the members the app calls; it keeps the activation in memory and sends no
 * statistics anywhere.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    private static volatile YandexMetricaConfig config;
    private static volatile boolean activityAutoTracking;

    private YandexMetrica() {
    }

    /** Remembers the configuration; nothing is reported. */
    public static void activate(Context context, YandexMetricaConfig config) {
        if (context == null || config == null) throw new IllegalArgumentException("context and config are required");
        YandexMetrica.config = config;
    }

    /** Marks activity tracking as on; nothing is tracked. */
    public static void enableActivityAutoTracking(Application application) {
        if (config == null) throw new IllegalStateException("activate() must be called first");
        activityAutoTracking = true;
    }

    /** The configuration given to {@link #activate}, or null before it. */
    public static YandexMetricaConfig getConfig() {
        return config;
    }

    public static boolean isActivityAutoTracking() {
        return activityAutoTracking;
    }
}
