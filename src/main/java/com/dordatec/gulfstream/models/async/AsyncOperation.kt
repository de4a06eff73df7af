/*
 * Base result of an asynchronous operation: its id, state, error code and description, which
 * subclasses such as ArmAsyncOperation extend.
 */
package com.dordatec.gulfstream.models.async

open class AsyncOperation constructor(
    val id: Int = 0,
    val status: AsyncOperationState? = null,
    val errorCode: Int = 0,
    val description: String? = null
) {
    /**
     * A missing status is treated as FAILED.
     */
    val statusNonNull get() = status ?: AsyncOperationState.FAILED

    open fun getDescriptionFormatted() = description
}
