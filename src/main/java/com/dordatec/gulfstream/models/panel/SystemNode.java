/*
 * Identifies a panel by the pair of agreement id and panel id, and resolves the ObjectManager and
 * Panel from them on every call, so only the two ints are serialized. createCurrent snapshots the
 * selection stored in Settings at the moment it is called.
 */
package com.dordatec.gulfstream.models.panel;

import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;

import java.io.Serializable;

public class SystemNode implements Serializable {

    private final int agreementId;
    private final int panelId;

    public SystemNode(int agreementId, int panelId) {
        this.agreementId = agreementId;
        this.panelId = panelId;
    }

    public int getAgreementId() {
        return agreementId;
    }

    public int getPanelId() {
        return panelId;
    }

    public ObjectManager getManager() {
        return ObjectManager.instanceFor(getAgreementId());
    }

    public Panel getPanel() {
        return getManager().getPanel(getPanelId());
    }

    public static SystemNode createCurrent() {
        return new SystemNode(Settings.INSTANCE.getSelectedAgreementId(), Settings.INSTANCE.getSelectedPanelId());
    }
}
