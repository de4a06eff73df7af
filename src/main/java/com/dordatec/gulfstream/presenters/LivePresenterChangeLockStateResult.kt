/*
 * Requests a lock state change for lockId with progressMode 0 and no callback, returning the
 * response's data or null.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult

suspend fun changeLockRequest(lockId: Int, toLocked: Boolean): ApiResult<Any>? = DoorLocksService.changeState(lockId, toLocked)
        .apply { progressMode = 0 }
        .call<ApiResult<Any>>(null).data
