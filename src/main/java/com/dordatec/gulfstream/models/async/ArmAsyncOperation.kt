/*
 * Carries the outcome of an asynchronous arming request: the resulting areas, or per-sensor error
 * details. anyDevicesIsNotReadyModel builds an ErrorSensorMessage from the inherited description
 * and those details, leaving the description unchanged and putting the sensor list in a separate
 * string.
 */
package com.dordatec.gulfstream.models.async

import com.dordatec.gulfstream.models.arms.ErrorSensorMessage
import com.dordatec.gulfstream.models.arms.ErrorSensorResult
import com.dordatec.gulfstream.models.panel.AreaModel
import java.util.Locale

data class ArmAsyncOperation constructor(
    var result: List<AreaModel>? = null,
    var errorDetails: List<ErrorSensorResult>? = null
) : AsyncOperation() {

    override fun getDescriptionFormatted(): String? {
        return super.getDescriptionFormatted()
    }

    // Builds a bullet list of the sensors that aren't ready, each followed by its reasons.
    fun anyDevicesIsNotReadyModel(): ErrorSensorMessage? {
        // A null description falls through to return null, and an empty description returns null
        // here.
        description?.let {
            if (it.isEmpty()) return@anyDevicesIsNotReadyModel null

            // With no details, the description comes back with an empty sensor list.
            if (errorDetails.isNullOrEmpty()) return@anyDevicesIsNotReadyModel ErrorSensorMessage(
                it,
                ""
            )

            // The list starts with a newline. For example, sensor A with reasons r1 and r2 plus
            // sensor B with no reasons gives "\n· A - R1, R2\n· B".
            var message = "\n"

            (0..(errorDetails?.size ?: 0)).forEach { i ->
                errorDetails?.getOrNull(i)?.let { isNotReadyModel ->
                    message += "· ${isNotReadyModel.name}"

                    (0 until isNotReadyModel.reasons.size).forEach { isIndex ->
                        if (isIndex == 0) message += " - "
                        message += isNotReadyModel.reasons[isIndex].nameFromStatus.uppercase(Locale.getDefault())
                        if (isIndex != isNotReadyModel.reasons.size - 1) message += ", "
                    }

                    // Skipping the newline after the last sensor means the list has no trailing
                    // line break.
                    if (i != (errorDetails?.size ?: 0) - 1) message += "\n"
                }
            }

            return@anyDevicesIsNotReadyModel ErrorSensorMessage(it, message)
        }
        return null
    }
}
