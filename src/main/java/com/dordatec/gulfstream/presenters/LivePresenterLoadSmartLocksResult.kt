/*
 * Fetches a panel's smart locks with caching mode Cache.REFRESH and returns the parsed ApiResult.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.data.Cache
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult

suspend fun loadDanalockLocks(panelId: Int) : ApiResult<Array<SmartLock>>? {
    // The call has no callback; the result is the response's data, which may be null.
    val resp = DoorLocksService.list(panelId)
        .apply { cachingMode = Cache.REFRESH }
        .call<ApiResult<Array<SmartLock>>>(null,object : LivePresenterLoadSmartLocksResultCall(){}.superType).data
    return resp
}
