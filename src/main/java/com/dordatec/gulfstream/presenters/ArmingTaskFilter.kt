/*
 * Predicate that accepts non-silent arm tasks whose serial is missing or equals the given area.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.Task

internal class ArmingTaskFilter(private val area: String) : (Task) -> Boolean {

    override fun invoke(task: Task): Boolean {
        // A null serial matches any area.
        return !task.isSilent && task.deviceType == DeviceType.ARM && (task.serial == null || task.serial == area)
    }
}
