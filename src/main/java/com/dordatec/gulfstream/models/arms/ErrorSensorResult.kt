/*
 * Names one sensor along with the reasons it blocked an arm status change.
 */
package com.dordatec.gulfstream.models.arms

import com.dordatec.gulfstream.models.async.ChangeArmStatusErrorReason

data class ErrorSensorResult(var name: String, var reasons: List<ChangeArmStatusErrorReason>)
