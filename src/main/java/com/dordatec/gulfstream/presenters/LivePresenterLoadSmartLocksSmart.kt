package com.dordatec.gulfstream.presenters

import com.briletec.requests.Request
import com.briletec.requests.data.Cache
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.utils.CacheManager
import com.dordatec.gulfstream.models.devices.BundleCamerasLocks
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * The request and callback come from the caller; the raw call result is returned.
 */
suspend fun fetchSmartCopy(cached: Request, callback: RequestCallback? = null) = cached.call<ApiResult<BundleCamerasLocks>>(callback)

/**
 * The cache-only (STATIC) copy of this request when the cache holds its answer, else null: the
 * first half of a SmartPair.
 */
fun Request.smartCopy(): Request? =
    if (CacheManager.containsKey(cacheKey)) copy().apply { cachingMode = Cache.STATIC } else null
