/*
 * Runs the sub-user list screen. On first attach, and again on each broadcast with the
 * update-sub-users action, it fetches the current panel's access requests and sub users side by
 * side on the IO dispatcher. It then rebuilds one shared list of row view models and passes it to
 * the view. The request count is also saved on the current agreement and announced by a local
 * broadcast, and hasContent reads the same shared list.
 */
package com.dordatec.gulfstream.presenters

import android.content.Intent

import com.briletec.requests.ResponseInfo
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.models.user.SubUsersData
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.SubUserViewModel
import com.dordatec.gulfstream.viewmodels.SubUsersViewModel
import com.dordatec.gulfstream.views.SubUsersView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SubUsersPresenter : AppPresenter<SubUsersView>() {
    /**
     * Every reload clears and refills this list, and the view is handed this same object.
     */
    var viewModel: SubUsersViewModel = SubUsersViewModel()

    /**
     * Read from currentPanel() on each access, so a load uses whichever panel is current when it
     * starts.
     */
    val agreementId: Int
        get() = currentPanel().agreementId

    override val hasContent: Boolean
        get() = viewModel.listViewModels.isNotEmpty()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadAndInit()
        receiver("com.dordatec.gulfstream.ACTION_UPDATE_SUB_USERS") {
            reloadAndInit()
        }
    }

    fun reloadAndInit(): Job = presenterScope.launchHere {
        // Both lists are loaded in parallel; access requests are listed before the sub users.
        val list = listOf(
            async(Dispatchers.IO) { loadRequestsUsers() },
            async(Dispatchers.IO) { loadSubUsers() }
        ).awaitAll()
        // awaitAll returns a list typed only by the common supertype, so these casts depend on the
        // order of the async calls above: index 0 holds requests and index 1 holds sub users.
        @Suppress("UNCHECKED_CAST")
        val requests = (list[0] as ResponseInfo<ApiResult<AccessRequests>>).result()
        @Suppress("UNCHECKED_CAST")
        val data = (list[1] as ResponseInfo<ApiResult<SubUsersData>>).result()
        // Without this clear, each reload would append duplicate rows.
        viewModel.listViewModels.clear()
        // A null requests result skips both the count update and the request rows, but sub users
        // are still added.
        requests?.let {
            updateAccessRequestsSize(it.size)
            it.forEach { request ->
                viewModel.listViewModels.add(SubUserViewModel(request))
            }
        }
        data?.users?.forEach {
            viewModel.listViewModels.add(SubUserViewModel(it))
        }
        // Called even when both results are null, which gives the view an empty list.
        viewState.init(viewModel)
    }.withProgress()

    private suspend fun loadRequestsUsers(): ResponseInfo<ApiResult<AccessRequests>> =
        AccessRequestsService.createdForMeRequests(agreementId).call<ApiResult<AccessRequests>>(this)

    private suspend fun loadSubUsers(): ResponseInfo<ApiResult<SubUsersData>> =
        AgreementsService.subUsers(agreementId).call<ApiResult<SubUsersData>>(this)

    private fun updateAccessRequestsSize(size: Int) {
        currentAgreement().accessRequestsForMeCount = size
        // The count is saved before the broadcast goes out.
        currentAgreement().save()
        viewState.sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
    }
}
