/*
 * Lists the states an asynchronous operation reports, with the JSON names Gson reads them from.
 */
package com.dordatec.gulfstream.models.async

import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.panel.Status

enum class AsyncOperationState {

    @SerializedName("Executing")
    EXECUTING,

    @SerializedName("CompletedSuccessfully")
    COMPLETED_SUCCESSFULLY,

    @SerializedName("Failed")
    FAILED;

    /**
     * Success and failure are both final, so only EXECUTING counts as unfinished.
     */
    fun isCompleted() = this == COMPLETED_SUCCESSFULLY || this == FAILED

    /**
     * Maps each state to the panel's Status; for example, FAILED becomes ERROR.
     */
    fun toStatus() = when (this) {
        EXECUTING -> Status.IN_PROGRESS
        COMPLETED_SUCCESSFULLY -> Status.SUCCESS
        FAILED -> Status.ERROR
    }
}
