/*
 * Moves pinned devices and operation state from legacy ObjectManager fields onto the Panel that
 * each object's agreement points to. hasOldFormat reports old data when a user token exists and
 * any panel of any manager has an empty caption. startConvert fetches agreements, handles them,
 * then runs the pinned-device conversion and the operations conversion on the same data, each
 * persisting via saveOld. After both, it stores version 2 and saves the settings; a failed fetch
 * returns early, leaving the version untouched.
 */
package com.dordatec.gulfstream.utils.updaters;

import android.text.TextUtils;

import com.ironwaterstudiolegacy.server.ActionRequest;
import com.ironwaterstudiolegacy.server.callbacks.OnCallListener;
import com.ironwaterstudiolegacy.server.data.ApiResult;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.ObjectsManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.Agreements;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.serverlegacy.AgreementsService;

public class NewPanelDataUpdater extends BaseUpdater {

    public static final int NEW_PANEL_DATA_VERSION = 2;

    @Override
    protected boolean hasOldFormat() {
        if (TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            return false;

        ObjectsManager objectsManager = Settings.INSTANCE.getAllManagers();
        for (Integer id : objectsManager.keySet()) {

            com.dordatec.gulfstream.models.ObjectManager object = objectsManager.get(id);
            // Managers and panel lists may be null here, so both are checked before iterating.
            if (object != null && object.getPanels() != null) {
                for (Panel panel : object.getPanels()) {
                    // A single empty caption is enough to flag the whole store as old.
                    if (TextUtils.isEmpty(panel.getCaption())) {
                        return true;
                    }
                }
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

            if (!result.isSuccess())
                return result;

            Agreements data = result.getData(Agreements.class);

            Agreements.handleNewAgreements(data.getAgreements());

            convertPinnedDevices(data);
            convertOperationsData(data);

            Settings.INSTANCE.setUpdateVersion(NEW_PANEL_DATA_VERSION);
            Settings.INSTANCE.save();

            return ApiResult.create(0);
        }).call(listener);
    }

    /**
     * For each manager with legacy pinned devices, resolves the target panel through the agreement
     * with the manager's id and its panel id. Without a matching agreement the NO_PANEL sentinel
     * is used and nothing is copied.
     */
    private void convertPinnedDevices(Agreements agreements) {
        for (int id : ObjectManager.getAllManagers().keySet()) {
            ObjectManager objectManager = ObjectManager.instanceFor(id);
            if (!objectManager.pinnedDevices.isEmpty()) {
                Agreement agreement = agreements.findAgreement(id);
                Panel panel;
                if (agreement != null)
                    panel = objectManager.getPanel(agreement.getPanelId());
                else
                    panel = Agreement.NO_PANEL;

                // Only a real panel receives the devices and the firstPinned marker.
                if (panel != Agreement.NO_PANEL) {
                    panel.getPinnedDevices().addAll(objectManager.pinnedDevices);
                    panel.setFirstPinned(objectManager.firstPinned);
                }

                // The legacy list is cleared even when no panel was found, so those devices are
                // dropped rather than kept on the manager.
                objectManager.pinnedDevices.clear();
            }
        }
        // Persists the cleared manager state once, after the whole loop.
        ObjectManager.saveOld();
    }

    /**
     * A non-null operationType marks a manager carrying a legacy operation; its status, ids,
     * request state and last-update times are copied to the resolved panel.
     */
    private void convertOperationsData(Agreements agreements) {
        for (int id : ObjectManager.getAllManagers().keySet()) {
            ObjectManager objectManager = ObjectManager.instanceFor(id);

            if (objectManager.operationType != null) {
                Agreement agreement = agreements.findAgreement(id);
                Panel panel;
                if (agreement != null)
                    panel = objectManager.getPanel(agreement.getPanelId());
                else
                    panel = Agreement.NO_PANEL;

                if (panel != Agreement.NO_PANEL) {
                    panel.setStatusStartTime(objectManager.statusStartTime);
                    panel.setOperationId(objectManager.operationId);
                    panel.setOperationType(objectManager.operationType);
                    panel.setOpStatus(objectManager.status);
                    panel.setRequestedStatus(objectManager.requestedStatus);
                    panel.setTargetId(objectManager.targetId);
                    panel.setArmStatusLastUpdate(objectManager.armStatusLastUpdate);
                    panel.setTemperatureLastUpdate(objectManager.temperatureLastUpdate);
                    panel.setSmartPlugsLastUpdate(objectManager.smartPlugsLastUpdate);
                }
                // Cleared whether or not a panel matched, so this manager no longer counts as
                // carrying a legacy operation.
                objectManager.operationType = null;
            }
        }
        ObjectManager.saveOld();
    }
}
