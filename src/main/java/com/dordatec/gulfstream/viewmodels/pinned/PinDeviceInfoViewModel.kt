/*
 * Chooses between a pluralized maximum-pin-count message and a help string, depending on whether
 * anything is pinned.
 */
package com.dordatec.gulfstream.viewmodels.pinned

import com.briletec.ui.utils.plural
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel

class PinDeviceInfoViewModel(var pinnedAtLeastOne: Boolean) {

    val formattedMaxPinCount: String
        get() =
            if (pinnedAtLeastOne) plural(R.plurals.plur_max_pin_count, maxPinnedCount, maxPinnedCount)
            else string(R.string.pin_device_help)

    /**
     * Re-read from currentPanel() on each access, so the text follows the current panel's limit.
     */
    private val maxPinnedCount: Int
        get() = currentPanel().maxPinnedDevices
}
