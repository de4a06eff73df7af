/*
 * Builds requests for smart door locks: creating an agreement, registering or checking a provider
 * account, listing a panel's locks, committing a request, and locking or unlocking one lock.
 * changeCache edits the cached response of list in place, so both depend on the cache key that
 * list(panelId) produces.
 */
package com.dordatec.gulfstream.server

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.lock.SmartLockStatus
import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.requests.AppRequest
import java.io.StringReader

object DoorLocksService {

    private const val NAME = "door-locks"

    private const val LOCK = "lock"

    private const val UNLOCK = "unlock"

    fun createNewAgreement(agreement: CreateNewAgreementModel): AppRequest = AppRequest("$NAME/create-new-agreement").apply {
        httpMethod = AppRequest.Method.POST
        params = agreement
    }

    fun providerDanalockRegister(login: String, password: String, panelId: Int): AppRequest =
        AppRequest("$NAME/provider/danalock/register").apply {
            params = mapOf(
                "login" to login,
                "password" to password,
                "panelId" to panelId
            )
        }

    fun check(login: String, password: String): AppRequest = AppRequest("$NAME/provider/danalock/check").apply {
        params = mapOf(
            "login" to login,
            "password" to password
        )
    }

    /**
     * The template "$NAME" equals NAME, so the path is just door-locks with panelId as a query
     * parameter.
     */
    fun list(panelId: Int): AppRequest = AppRequest(
        "$NAME"
    ).apply {
        httpMethod = AppRequest.Method.GET
        urlParams = mapOf("panelId" to panelId)
    }

    fun commit(requestId: Int): AppRequest = AppRequest("$NAME/requests/$requestId/commit").apply {
        httpMethod = AppRequest.Method.POST
    }

    fun changeState(lockId: Int, isLock: Boolean): AppRequest =
        AppRequest("$NAME/$lockId/${if (isLock) LOCK else UNLOCK}").apply {
            // 70_000 is the longest read timeout in these services; the request also carries a
            // SmartLockStatus tag with the lock id and the requested state.
            readTimeout = 70_000
            tag = SmartLockStatus(lockId, isLock)
        }

    /**
     * Replaces one lock inside the cached list response for panelId without a network call; it
     * returns silently if nothing is cached, the JSON can't be read, data is null, or no cached
     * lock has the same id.
     */
    fun changeCache(panelId: Int, lock: SmartLock) {
        val request = list(panelId)

        // The key is taken from a freshly built list request, so only an entry stored under that
        // same key is touched.
        if (!CacheManager.containsKey(request.cacheKey)) return

        // The extension is read before rewriting so setString stores it back unchanged.
        val extension = CacheManager.getExtension(request.cacheKey)
        val json = CacheManager.getString(request.cacheKey)
        val apiResult = json?.let {
            Serializer.get(JsonSerializer::class)?.read<ApiResult<Array<SmartLock>>>(StringReader(it))
        } ?: return
        val locks = apiResult.data ?: return

        // Matching is by id: cached ids [3, 7, 9] and lock.id 7 give index 1, and that array slot
        // is overwritten.
        val index = locks.indexOfFirst { it.id == lock.id }
        if (index < 0) return
        locks[index] = lock

        // Only data is passed, so any other ApiResult fields take their constructor defaults
        // rather than the cached values.
        val data = Serializer.get(JsonSerializer::class)?.write(ApiResult(data = locks)) ?: return
        // keep the updated list in the cache for ten years
        CacheManager.setString(request.cacheKey, data, 315_360_000_000L, extension)
    }
}
