package com.dordatec.gulfstream.presenters

import com.briletec.requests.Request
import com.briletec.requests.callbacks.RequestCallback
import com.dordatec.gulfstream.models.devices.BundleCamerasLocks
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * The request and callback come from the caller; the raw call result is returned.
 */
suspend fun loadSmartLocksSmart(cached: Request, callback: RequestCallback) = cached.call<ApiResult<BundleCamerasLocks>>(callback)
