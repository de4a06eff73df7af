/*
 * Unwraps payloads from responses and waits on batches of paired deferred requests. Both await
 * helpers return one result per input slot, in input order, and fill slots that had nothing to
 * await with a CANCEL_ERROR response.
 */
@file:JvmName("ApiResultKt")

package com.dordatec.gulfstream.server.data

import com.briletec.requests.ResponseInfo
import com.briletec.requests.SmartPair
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

fun <T> ResponseInfo<out ApiResult<out T>>.result(): T? {
    return data?.data
}

/**
 * Only non-null cached deferreds are awaited, together; awaitAll fails as soon as any of them
 * fails. Inserting the placeholders in ascending index order restores the input positions: for [a,
 * null, b] the awaited list [ra, rb] becomes [ra, cancel, rb].
 */
suspend fun <T> Collection<SmartPair<out T>?>.awaitCache(): List<ResponseInfo<out T>> {
    val indexes = ArrayList<Int>()
    val deferredData = ArrayList<Deferred<ResponseInfo<out T>>>()
    withIndex().forEach {
        if (it.value?.cached == null) {
            indexes.add(it.index)
        }
        it.value?.cached?.let { it1 -> deferredData.add(it1) }
    }
    return deferredData.awaitAll().toMutableList().apply {
        indexes.forEach {
            add(it, ResponseInfo(ApiResult.CANCEL_ERROR))
        }
    }
}

/**
 * Same alignment as awaitCache, but uses each pair's requested deferred instead of cached.
 */
suspend fun <T> Collection<SmartPair<out T>?>.awaitRequest(): List<ResponseInfo<out T>> {
    val indexes = ArrayList<Int>()
    val deferredData = ArrayList<Deferred<ResponseInfo<out T>>>()
    withIndex().forEach {
        if (it.value?.requested == null) {
            indexes.add(it.index)
        }
        it.value?.requested?.let { it1 -> deferredData.add(it1) }
    }
    return deferredData.awaitAll().toMutableList().apply {
        indexes.forEach {
            add(it, ResponseInfo(ApiResult.CANCEL_ERROR))
        }
    }
}
