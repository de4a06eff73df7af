/*
 * Migrates stored object managers to the multi-panel cache format. hasOldFormat reports old data
 * only when a user token exists and some manager still has a panel id other than -1. startConvert
 * runs in an ActionRequest: it fetches agreements, handles them, converts each such manager's
 * cache, then records version 1 and saves the settings, reporting the result to the listener.
 */
package com.dordatec.gulfstream.utils.updaters;

import android.text.TextUtils;

import com.ironwaterstudiolegacy.server.ActionRequest;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.models.ObjectsManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;

public class MultiPanelUpdater extends BaseUpdater {

    public static final int MULTI_PANEL_VERSION = 1;

    @Override
    protected boolean hasOldFormat() {
        // Without a user token no migration is reported.
        if (TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            return false;

        ObjectsManager objectsManager = Settings.INSTANCE.getAllManagers();
        for (Integer id : objectsManager.keySet()) {
            if (objectsManager.get(id).getPanelId() != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startConvert(OnCallListener listener) {
        new ActionRequest(() -> {
            ApiResult result = AgreementsService.buildGetAgreementsRequest()
            .setCache(8)
            .call();

            // On failure the request result is returned as is, so the update version stays
            // unchanged.
            if (!result.isSuccess())
                return result;

            Agreements data = result.getData(Agreements.class);

            Agreements.handleNewAgreements(data.getAgreements());
            ObjectsManager objectsManager = Settings.INSTANCE.getAllManagers();
            for (Integer id : objectsManager.keySet()) {
                com.dordatec.gulfstream.models.ObjectManager object = objectsManager.get(id);
                if (object.getPanelId() != -1) {
                    object.convertCacheFormat();
                }
            }
            // The version is written only after every flagged manager has been converted.
            Settings.INSTANCE.setUpdateVersion(MULTI_PANEL_VERSION);
            Settings.INSTANCE.save();

            return ApiResult.create(0);
        }).call(listener);
    }
}
