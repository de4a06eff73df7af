/*
 * Caches one DevicesManager per PanelId. On the first get for a key, it creates and stores a
 * manager whose panel lambda looks the panel up by agreement and panel id.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.agreementFor

internal object DevicesManagerStore : HashMap<PanelId, DevicesManager>() {

    override fun get(key: PanelId): DevicesManager {
        return super.get(key)
            ?: kotlin.run {
                DevicesManager { agreementFor(key.agreementId).getPanel(key.panelId) }
                    .also { put(key, it) }
            }
    }
}
