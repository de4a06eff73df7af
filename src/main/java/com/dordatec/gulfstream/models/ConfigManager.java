/*
 * Static entry points for configuration reloads. updateConfig fetches parameters and stores them
 * in Settings, while the update methods forward to ConfigManager2. init must be called with a
 * context before a successful parameters response arrives, because the success handler broadcasts
 * through it.
 */
package com.dordatec.gulfstream.models;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ironwaterstudiolegacy.server.callbacks.SimpleCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.model.Parameters;
import com.dordatec.gulfstream.serverlegacy.ReferenceService;
import com.dordatec.gulfstream.utils.ConfigManager2;

/**
 *  use {@link ConfigManager2}
 */
@kotlin.Deprecated(message = "use ConfigManager2")
public class ConfigManager {

    public static final String ACTION_UPDATE_PANEL_CONFIG = "com.dordatec.gulfstream.models.ConfigManager.ACTION_UPDATE_PANEL_CONFIG";

    private static Context context;

    public static void init(Context context) {
        ConfigManager.context = context;
    }

    public static void updateConfig() {
        // No request is made while no user token is stored.
        if (TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            return;

        ReferenceService.getParameters(getConfigCallListener);
    }

    public static void updateTotal(int agreementId, int panelId) {
        ConfigManager2.INSTANCE.reloadTotal(agreementId, panelId, false);
    }

    public static void updateTotal(int agreementId, int panelId, boolean silent) {
        // The silent flag is passed negated, so silent true reaches ConfigManager2 as false.
        ConfigManager2.INSTANCE.reloadTotal(agreementId, panelId, !silent);
    }

    public static void updatePermissions(int agreementId, int panelId) {
        // Only the agreement id is forwarded; panelId is not used.
        ConfigManager2.INSTANCE.reloadPermissions(agreementId);
    }

    public static void updateCurrentByPeriod() {
        ConfigManager2.INSTANCE.updateByPeriod();
    }

    private static final SimpleCallListener getConfigCallListener = new SimpleCallListener() {

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            Parameters config = result.getData(Parameters.class);
            // A response without parameters leaves the stored config unchanged and sends no
            // broadcast.
            if (config != null) {
                Settings.INSTANCE.setConfig(config);
                Settings.INSTANCE.save();
                // Listeners of ACTION_UPDATE_PANEL_CONFIG are told only after the config is saved.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_PANEL_CONFIG));
            }
        }
    };
}
