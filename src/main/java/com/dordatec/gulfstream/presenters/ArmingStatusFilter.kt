/*
 * Predicate that keeps only active operations whose type is a change of arming status; all others
 * are rejected.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.devices.manager.data.OperationData
import com.dordatec.gulfstream.models.panel.OperationType

private object ArmingStatusFilter : (OperationData) -> Boolean {

    override fun invoke(it: OperationData): Boolean = it.isActive && it.operationType == OperationType.CHANGE_ARMING_STATUS
}
