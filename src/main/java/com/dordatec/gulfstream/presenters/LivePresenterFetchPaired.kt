/*
 * Sends the given request, reads its answer as ApiResult<BundleCamerasLocks> and returns the whole
 * ResponseInfo.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.dordatec.gulfstream.models.devices.BundleCamerasLocks
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * The anonymous TypeReference subclass keeps the full generic answer type available at runtime for
 * parsing.
 */
suspend fun fetchPaired(request: Request, callback: RequestCallback? = null):ResponseInfo<ApiResult<BundleCamerasLocks>>{
    val resp : ResponseInfo<ApiResult<BundleCamerasLocks>> = request
        .call<ApiResult<BundleCamerasLocks>>(callback,object : LivePresenterLoadSmartLocksSmartCall() {}.superType)
    return resp
}
