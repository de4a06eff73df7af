/*
 * Loads a panel's smart locks with the request's caching mode set to Cache.STATIC and no callback,
 * unwrapping the response through result().
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.data.Cache
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

suspend fun loadLocks(panelId: Int) = DoorLocksService.list(panelId)
    .apply { cachingMode = Cache.STATIC }
    .call<ApiResult<Array<SmartLock>>>(null).result()
