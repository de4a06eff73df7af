/*
 * Keeps the user's agreements and access requests in two state flows and publishes their
 * concatenation in a third flow. Collectors started when the object is initialized recompute the
 * combined list whenever either source changes, so callers write only agreementsflow or
 * requestsFlow. initFromCache fills both sources from the two services on the IO dispatcher, and
 * clear resets them.
 */
package com.dordatec.gulfstream.models

import com.briletec.requests.data.Cache
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.requests.AccessRequest
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect

/**
 * Cache agreements and access requests list.
 */
object AgreementsData {

    val agreementsflow = MutableStateFlow<List<Agreement>?>(null)
    val requestsFlow = MutableStateFlow<List<AccessRequest>?>(null)
    /**
     * Holds agreements first, then requests; it stays null only until a collector first runs,
     * because updateFlow turns null sources into empty lists.
     */
    val flow = MutableStateFlow<List<Identifiable>?>(null)

    init {
        launchHere(GlobalScope) {
            agreementsflow.collect {
                updateFlow()
            }
        }
        launchHere(GlobalScope) {
            requestsFlow.collect {
                updateFlow()
            }
        }
    }

    private fun updateFlow() {
        flow.value = agreementsflow.value.orEmpty() + requestsFlow.value.orEmpty()
    }

    fun clear() {
        // The combined flow then becomes an empty list, not null.
        agreementsflow.value = null
        requestsFlow.value = null
    }

    fun initFromCache(): Job = launchHere(GlobalScope) {
        val result = withContext(Dispatchers.IO) {
            // If this call yields no agreements, the coroutine ends here and none of the flows
            // change.
            AgreementsService.agreements().call<ApiResult<Agreements>>()
                .result()
                ?.agreements
                ?.toList()
        } ?: return@launchHere

        val requests = withContext(Dispatchers.IO) {
            AccessRequestsService.createdByMeRequests().also {
                it.cachingMode = Cache.STATIC
            }.call<ApiResult<AccessRequests>>()
                .result()
                ?.toList()
        } ?: return@launchHere

        // Both sources are set only after both calls succeed. Agreements are set first, so
        // collectors may briefly see the new agreements with the old requests.
        agreementsflow.value = result
        requestsFlow.value = requests
    }

    /**
     * Runs [initFromCache] and invokes [onFinish] once it has completed.
     */
    fun initFromCacheJvm(onFinish: () -> Unit): Job = launchHere(GlobalScope) {
        // onFinish runs even when initFromCache ended early without setting data.
        initFromCache().join()
        onFinish()
    }
}
