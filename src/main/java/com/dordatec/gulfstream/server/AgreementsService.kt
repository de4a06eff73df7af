/*
 * Builds AppRequest objects for agreement endpoints and edits the cached response of the
 * agreements list in place. agreements() is cached statically. changeCachedAgreement and
 * removeAgreement locate its cache file through that request's cacheKey and deserialize it into an
 * ApiResult. They change the matching Agreement and serialize it back with ApiResultWriter. Only
 * changeCachedAgreement then reloads AgreementsData from the cache. Endpoints without an
 * httpMethod rely on AppRequest's default.
 */
package com.dordatec.gulfstream.server

import com.briletec.requests.data.Cache
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import com.ironwaterstudiolegacy.server.data.ApiResult
import com.dordatec.gulfstream.models.AgreementsData
import com.dordatec.gulfstream.models.ApiResultWriter
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.AgreementEdit
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.notifications.NotifUpdater
import com.dordatec.gulfstream.models.permissions.EntriesData
import com.dordatec.gulfstream.screens.objects.DeleteAction
import com.dordatec.gulfstream.server.requests.AppRequest

import java.io.StringReader

object AgreementsService {

    private const val NAME = "agreements/"

    /**
     * Selects which group of fields changeCachedAgreement copies from the new agreement into the
     * cached one.
     */
    enum class Part {
        IMAGES, STATUSES, NAMES
    }

    fun agreements() = AppRequest(NAME).apply {
        httpMethod = "GET"
        // The cache key of this request is the one that both cache-editing helpers below rebuild
        // to find the file.
        cachingMode = Cache.STATIC
    }


    /**
     * With a null agreement or no cache file, nothing happens. With a null part, no fields are
     * copied, but the file is still rewritten and reloaded.
     */
    fun changeCachedAgreement(agreement: Agreement?, part: Part? = Part.IMAGES) {
        // A fresh request is built only to reproduce the cache key under which the list response
        // was stored.
        val key = agreements().cacheKey
        val file = CacheManager.getFile(key) ?: return
        if (agreement != null && file.exists()) {
            val content = FileUtils.readFile(file)
            val serializer = Serializer.get(JsonSerializer::class) as JsonSerializer?
            val apiResult = if (content != null && serializer != null)
                serializer.read(StringReader(content), object : ReflectionUtils.TypeReference<ApiResult>() {}.superType) as ApiResult
            else null

            // A cached result without agreements data is left untouched
            val agreements: Agreements? = if (apiResult != null) apiResult.getData(Agreements::class.java) ?: return else null
            agreements?.agreements?.let { list ->
                list.firstOrNull { it.id == agreement.id }?.let { item ->
                    when (part) {
                        Part.IMAGES -> {
                            item.originalPhoto = agreement.originalPhoto
                            item.avatar = agreement.avatar
                            item.hasDefaultPhoto = agreement.hasDefaultPhoto
                        }
                        // Statuses are copied only for cached panels that also exist in the new
                        // agreement, and the rest keep their old statuses.
                        Part.STATUSES -> item.activePanels.forEach {
                            val foundPanel = agreement.findPanel(it.id)
                            foundPanel?.let { panel -> it.copyStatusesFrom(panel) }
                        }
                        Part.NAMES -> {
                            item.shortName = agreement.shortName
                            item.activePanels.forEach {
                                // return@forEach keeps the old caption when the panel is missing
                                // or its caption is null.
                                it.caption = agreement.findPanel(it.id)?.caption ?: return@forEach
                            }
                        }
                        null -> {}
                    }
                }
            }

            if (serializer != null) {
                val apiResultRaw = serializer.write(ApiResultWriter(apiResult, agreements))
                FileUtils.writeFile(file, apiResultRaw)
            }
            // Refreshes the in-memory agreements from the rewritten file, so the UI sees the
            // change without a network call.
            AgreementsData.initFromCache()
        }
    }

    /**
     * remove item from the cached list
     */
    fun removeAgreement(id: Int?) {
        // Null or negative ids are ignored before any file access.
        if (id == null || id < 0)
            return
        val key = agreements().cacheKey
        val file = CacheManager.getFile(key) ?: return
        if (!file.exists()) {
            return
        }
        val content = FileUtils.readFile(file)
        val serializer = Serializer.get(JsonSerializer::class) as JsonSerializer?
        val apiResult = if (content != null && serializer != null)
            serializer.read(StringReader(content), object : ReflectionUtils.TypeReference<ApiResult>() {}.superType) as ApiResult
        else null

        // If the cached result has no agreements data, the method returns without writing.
        val agreements: Agreements? = if (apiResult != null) apiResult.getData(Agreements::class.java) ?: return else null
        // The item is looked up by id. Removal takes effect only if the list is mutable at
        // runtime, and the file is rewritten only when an item was found.
        Agreements.run { agreements?.agreements.getItem(id) }?.let { remItem ->
            (agreements?.agreements as? MutableList<Agreement>)?.remove(remItem)
            if (serializer != null) {
                val apiResultRaw = serializer.write(ApiResultWriter(apiResult, agreements))
                FileUtils.writeFile(file, apiResultRaw)
            }
        }
    }

    /**
     * The action goes into the path as a query string, for example id 5 gives
     * "agreements/5?action=" followed by action.value.
     */
    fun deleteAgreement(id: Int, action: DeleteAction): AppRequest = AppRequest("$NAME$id?action=${action.value}").apply {
        httpMethod = "DELETE"
    }


    fun agreement(id: Int) = AppRequest("$NAME$id").apply { httpMethod = "GET" }


    fun setAgreement(id: Int, agreement: AgreementEdit): AppRequest {
        // If an owner is set, the owner object is the body and the path gains "/owner", for
        // example id 7 gives "agreements/7/owner". Otherwise the whole AgreementEdit is sent to
        // "agreements/7".
        val params: Any = agreement.owner?.let { agreement.owner } ?: agreement
        return AppRequest("$NAME$id${if (agreement.owner != null) "/owner" else ""}").apply {
            httpMethod = "PUT"
            this.params = params
        }
    }


    /**
     * Same routing as setAgreement, and it also sets a tag on whichever request is built.
     */
    fun changeAgreement(id: Int, agreement: AgreementEdit, tag: Any) = agreement.owner?.let {
        AppRequest("$NAME$id/owner").apply {
            httpMethod = "PUT"
            this.tag = tag
            params = it
        }
    } ?: AppRequest("$NAME$id").apply {
        httpMethod = "PUT"
        this.tag = tag
        params = agreement
    }

    /**
     * No httpMethod is set, so the request's default method is used.
     */
    fun callArmedForces(id: Int, transmitterId: Int): AppRequest = AppRequest("$NAME$id/call-armed-forces/$transmitterId")


    fun financeSummary(id: Int) = AppRequest("$NAME$id/finance/summary").apply {
        httpMethod = "GET"
    }


    fun getFeeDetails(id: Int) = AppRequest("$NAME$id/finance/fee-details").apply {
        httpMethod = "GET"
    }


    fun getDebtDetails(id: Int) = AppRequest("$NAME$id/finance/debt-details").apply {
        httpMethod = "GET"
    }


    fun transactions(id: Int) = AppRequest("$NAME$id/finance/transactions").apply {
        httpMethod = "GET"
    }


    /**
     * The paged variant passes pageNumber and pageSize through urlParams, and the path stays the
     * same as the unpaged call.
     */
    fun transactions(id: Int, pageNumber: Int, pageSize: Int) = AppRequest("$NAME$id/finance/transactions").apply {
        httpMethod = "GET"
        urlParams = mapOf("pageNumber" to pageNumber, "pageSize" to pageSize)
    }


    fun permissions(agreementId: Int) = AppRequest("$NAME$agreementId/permissions").apply {
        httpMethod = "GET"
    }

    /**
     * No httpMethod is set here, so the write uses the default method, while the GET above reads
     * from the same path.
     */
    fun setPermissions(agreementId: Int, data: EntriesData) = AppRequest("$NAME$agreementId/permissions").apply {
        params = data
    }

    fun permissionGroups(agreementId: Int) = AppRequest("$NAME$agreementId/permissionsgroups").apply {
        httpMethod = "GET"
    }

    fun setPermissionGroups(agreementId: Int, groups: IntArray) = AppRequest("$NAME$agreementId/permissionsgroups").apply {
        // The group ids are sent as an IntArray under the "groups" key.
        params = mapOf("groups" to groups)
    }

    fun subUsers(agreementId: Int) = AppRequest("$NAME$agreementId/subusers").apply {
        httpMethod = "GET"
    }


    /**
     * The body is the bare photo id, not a map.
     */
    fun setPhoto(agreementId: Int, id: Int) = AppRequest("$NAME$agreementId/photo").apply {
        httpMethod = "PUT"
        params = id
    }


    fun changeName(agreementId: Int, name: String) = AppRequest("$NAME$agreementId/name").apply {
        httpMethod = "PUT"
        params = mapOf("name" to name)
    }


    fun setOriginalPhoto(agreementId: Int, id: Int) = AppRequest("$NAME$agreementId/photo/original").apply {
        httpMethod = "PUT"
        params = id
    }


    fun deletePhoto(id: Int) = AppRequest("$NAME$id/photo").apply { httpMethod = "DELETE" }


    fun deleteOriginalPhoto(id: Int) = AppRequest("$NAME$id/photo/original").apply {
        httpMethod = "DELETE"
    }

    /**
     * This path is shared with setPhoto and deletePhoto, and only the method tells them apart.
     * This one keeps the default.
     */
    fun getAgreementPhoto(agreementId: Int) = AppRequest("$NAME$agreementId/photo")


    fun notifications(id: Int) = AppRequest("$NAME$id/notifications").apply { httpMethod = "GET" }


    /**
     * No httpMethod is set, so the update uses the default method on the same path as the GET in
     * notifications.
     */
    fun updateNotifications(id: Int, updater: NotifUpdater) = AppRequest("$NAME$id/notifications").apply {
        params = updater
    }

}
