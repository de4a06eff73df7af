/*
 * Reloads the current main device group and suspends until every returned job finishes.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import kotlinx.coroutines.joinAll

suspend fun MainPresenter.devicesLoad() {
    currentDevices().mainGroup.reload().joinAll()
}
