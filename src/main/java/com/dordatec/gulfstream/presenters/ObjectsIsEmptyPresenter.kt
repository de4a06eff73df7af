/*
 * Drives the screen shown when there are no objects. On first attach it sends the view two option
 * buttons, a logo and a link button, and at the same time starts a background check. That check
 * fetches agreements and then the user's own access requests on the IO dispatcher, both with
 * Cache.REFRESH. Only if both succeed does it pass the data to the model handlers and ask the view
 * to open the start activity. Null data or an unsuccessful result ends the check quietly.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.requests.data.Cache
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.objects.ObjectButtonType
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.LoginActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.objects.DescrButtonViewModel
import com.dordatec.gulfstream.viewmodels.objects.LogoViewModel
import com.dordatec.gulfstream.viewmodels.objects.ObjectViewModel
import com.dordatec.gulfstream.views.ObjectsIsEmptyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ObjectsIsEmptyPresenter : AppPresenter<ObjectsIsEmptyView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach once per presenter, so the network check and the init
        // command are not repeated when a view attaches again.
        initViewModel()
    }

    private fun initViewModel() {
        // This only launches a coroutine and returns at once, so the buttons below reach the view
        // without waiting for the network.
        loadAgreementData()

        val logoVm = LogoViewModel()
        val buttons = ArrayList<ObjectViewModel>()
        buttons.add(
            ObjectViewModel(
                ObjectButtonType.TYPE_ADD_OBJECT,
                R.drawable.ic_list_no_guard_solid,
                string(R.string.add_object),
                string(R.string.you_are_a_client_gulfstream)
            )
        )

        buttons.add(
            ObjectViewModel(
                ObjectButtonType.TYPE_ADD_DEVICE,
                R.drawable.ic_add_dev_with_circle,
                string(R.string.add_device),
                string(R.string.add_device_descr)
            )
        )
        val linkVm =
            DescrButtonViewModel(ObjectButtonType.TYPE_HOW_TO_CLIENT, string(R.string.how_to_become_a_client))
        viewState.init(buttons, logoVm, linkVm)
    }

    private fun loadAgreementData() = presenterScope.launchHere {
        val agreements = withContext(Dispatchers.IO) {
            val agreementsCaller = AgreementsService.agreements()
            agreementsCaller.cachingMode = Cache.REFRESH
            val apiResult = agreementsCaller.call<ApiResult<Agreements>>(
                this@ObjectsIsEmptyPresenter,
                object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {}.superType
            )
            apiResult.data
        } ?: return@launchHere

        if (!agreements.isSuccess) {
            return@launchHere
        }
        // Access requests are fetched only after the agreements call has succeeded, one after the
        // other rather than in parallel.
        val requests = withContext(Dispatchers.IO) {
            val accessRequestsCaller = AccessRequestsService.createdByMeRequests()
            accessRequestsCaller.cachingMode = Cache.REFRESH
            accessRequestsCaller.call<ApiResult<AccessRequests>>(
                this@ObjectsIsEmptyPresenter,
                object : ReflectionUtils.TypeReference<ApiResult<AccessRequests>>() {}.superType
            ).data
        } ?: return@launchHere
        if (!requests.isSuccess) {
            return@launchHere
        }

        // A null agreements list is skipped, while the requests are passed after prepare(), or as
        // null.
        agreements.data?.agreements?.let { Agreements.handleNewAgreements(it) }
        AccessRequests.handleNewRequests(requests.data?.apply { prepare() })
        // Both requests succeeded: move on to the start screen unless it is this one
       val activity = LoginActivity.getStartActivity()
        // Comparing against this screen's own class keeps it from reopening itself.
        if(activity!=ObjectsIsEmptyActivity::class.java)
            viewState.startActivity(activity)
    }
}
