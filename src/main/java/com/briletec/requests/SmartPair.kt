package com.briletec.requests

import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.utils.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Two answers to one request: [cached], what the cache holds (null when it holds nothing), and
 * [requested], the server's fresh answer.
 */
class SmartPair<T>(
    val cached: Deferred<ResponseInfo<T>>?,
    val requested: Deferred<ResponseInfo<T>>
)

/**
 * Starts both halves of a [SmartPair] for [request] in this scope: a STATIC read of the cache,
 * when it has the answer, and a REFRESH call to the server reported to [callback] (which also
 * updates the cache). Each half runs on a copy of the request.
 */
inline fun <reified T> CoroutineScope.smart(request: Request, callback: RequestCallback?): SmartPair<T> {
    val cached = if (CacheManager.containsKey(request.cacheKey)) {
        val fromCache = request.copy().apply { cachingMode = Cache.STATIC }
        async { fromCache.call<T>(null) }
    } else null
    val fresh = request.copy().apply { cachingMode = Cache.REFRESH }
    return SmartPair(cached, async { fresh.call<T>(callback) })
}

/**
 * [Request.call] in extension form, for code that imports it by name.
 */
suspend inline fun <reified T> Request.call(callback: RequestCallback?): ResponseInfo<T> = call<T>(presenter = callback)
