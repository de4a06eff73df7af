package com.dordatec.gulfstream.utils.updaters;

import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.Settings;

/**
 * Moves data saved by an older version of the app into the current format. Each updater brings the
 * saved data to its own version; they run in version order, one at a time, on start.
 */
public abstract class BaseUpdater {

    /**
     * Whether the saved data is still in the format this updater converts from.
     */
    protected abstract boolean hasOldFormat();

    /**
     * Converts the saved data; the listener learns when it is done. On success the updater records
     * its version in Settings, so it is not run again.
     */
    public abstract void startConvert(OnCallListener listener);

    /**
     * The next updater the saved data needs, or null when it is up to date. Updaters whose version
     * was already reached are skipped.
     */
    public static BaseUpdater getCurrentUpdater() {
        int version = Settings.INSTANCE.getUpdateVersion();

        if (version < MultiPanelUpdater.MULTI_PANEL_VERSION) {
            BaseUpdater updater = new MultiPanelUpdater();
            if (updater.hasOldFormat()) return updater;
        }

        if (version < NewPanelDataUpdater.NEW_PANEL_DATA_VERSION) {
            BaseUpdater updater = new NewPanelDataUpdater();
            if (updater.hasOldFormat()) return updater;
        }

        return null;
    }
}
