/*
 * Builds the "More" screen: it fetches the user's profile, photo and agreements from the server on
 * the IO dispatcher, fills a MoreViewModel, and sends it to the view. Profile and photo loads
 * start first and run alongside the agreements load. The agreements load is awaited before the
 * menu groups are rebuilt. The presenter waits for the other two loads before calling
 * viewState.init. Each menu group is built from the current panel's supported operations and
 * whether the current agreement is stopped. Groups are appended, in call order, to the single list
 * held by viewModel.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.moremenu.MenuGroupType
import com.dordatec.gulfstream.models.moremenu.MenuType
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.UsersService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.GroupMoreMenuViewModel
import com.dordatec.gulfstream.viewmodels.MoreMenuViewModel
import com.dordatec.gulfstream.viewmodels.MoreViewModel
import com.dordatec.gulfstream.views.MoreView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class MorePresenter : AppPresenter<MoreView>() {

    /**
     * Set only after a successful agreements response, to the entry matching
     * currentAgreement().id; stays null until then or when no entry matches.
     */
    private var agreement: Agreement? = null

    var viewModel: MoreViewModel = MoreViewModel()

    /**
     * Reads through to viewModel.itemsViewModels on every access, so replacing viewModel also
     * switches which list the group builders fill.
     */
    private val viewModels: MutableList<GroupMoreMenuViewModel>
        get() = viewModel.itemsViewModels

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first attach uses LOADING mode; other callers get ACTION by default.
        initViewModel(ProgressMode.LOADING)
    }

    fun initViewModel(progressMode: ProgressMode = ProgressMode.ACTION): Job = presenterScope.launchHere {
        // Both jobs are launched before the agreements join, so they run concurrently with it and
        // are awaited at the joinAll below.
        val loadingProfile = listOf(loadProfileData(), loadPhoto())
        loadAgreements().join()
        initMenuItems()
        loadingProfile.joinAll()
        // By this point, user and icon have been set or left as before by the finished loads.
        viewState.init(viewModel)
    }.withProgress(progressMode)

    fun initMenuItems() {
        // Clearing first keeps repeated initViewModel calls from duplicating groups; the call
        // order below is the on-screen group order.
        viewModels.clear()
        initAgreementGroup()
        initUsersGroup()
        initDevicesGroup()
        initContactsGroup()
    }

    fun loadAgreements(): Job = presenterScope.launchHere {
        val result = withContext(Dispatchers.IO) {
            // The anonymous TypeReference subclass carries the full generic type
            // ApiResult<Agreements> into the call; a missing response becomes null.
            AgreementsService.agreements().call(this@MorePresenter, object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {}.superType).data as ApiResult<Agreements>?
        }
        if (result != null && result.isSuccess) {
            // A successful result with null data returns from the coroutine, so neither the view
            // nor the agreement field is updated.
            viewState.handleAgreement(result.data?.agreements ?: return@launchHere)
            agreement = result.data?.findAgreement(currentAgreement().id)
        }
    }

    private fun loadProfileData(): Job = presenterScope.launchHere {
        val user = withContext(Dispatchers.IO) {
            (UsersService.profile().call(this@MorePresenter, object : ReflectionUtils.TypeReference<ApiResult<User>>() {}.superType).data as ApiResult<User>?)?.data
        }
        if (user != null) {
            // Only a non-null user is stored and persisted; a failed request keeps the previous
            // view-model and Settings values.
            viewModel.user = user
            Settings.user = viewModel.user
            Settings.save()
        }
    }

    private fun loadPhoto(): Job = presenterScope.launchHere {
        val icon = withContext(Dispatchers.IO) {
            (UsersService.photo().call(this@MorePresenter, object : ReflectionUtils.TypeReference<ApiResult<Icon>>() {}.superType).data as ApiResult<Icon>?)?.data
        }
        // Assigned even when null, so a failed photo request clears any earlier icon.
        viewModel.icon = icon
    }

    private fun initAgreementGroup() {
        val panel = currentPanel()
        val viewModels = arrayListOf<MoreMenuViewModel>()
        // Example: a panel supporting VIEW_AGREEMENT_DETAILS and GET_CAMPAIGNS but not
        // MANAGE_SUSPENSION_TASKS yields [AGREEMENT_INFO, PROMO].
        if (panel.support(OperationType.VIEW_AGREEMENT_DETAILS)) viewModels.add(MoreMenuViewModel(MenuType.AGREEMENT_INFO))
        if (panel.support(OperationType.MANAGE_SUSPENSION_TASKS)) viewModels.add(MoreMenuViewModel(MenuType.CONTRACT_STOP))
        if (panel.support(OperationType.GET_CAMPAIGNS)) viewModels.add(MoreMenuViewModel(MenuType.PROMO))
        // The group is omitted entirely when the panel supports none of the three operations.
        if (viewModels.isNotEmpty()) {
            this.viewModels.add(GroupMoreMenuViewModel(
                    MenuGroupType.AGREEMENT,
                    viewModels
            ))
        }
    }

    private fun initUsersGroup() {
        val panel = currentPanel()
        // A stopped agreement hides contactless keys and sub-users, while users and authorised
        // persons depend only on the panel.
        val isStopped = currentAgreement().isStopped
        val viewModels = arrayListOf<MoreMenuViewModel>()
        if (panel.support(OperationType.VIEW_TRANSMITTER_USERS)) viewModels.add(MoreMenuViewModel(MenuType.USERS))
        if (panel.support(OperationType.GET_TAGS) && !isStopped) viewModels.add(MoreMenuViewModel(MenuType.CONTACTLESS_KEYS))
        if (panel.support(OperationType.VEW_SECURE_OBJECT_CONTACTS)) viewModels.add(MoreMenuViewModel(MenuType.AUTH_PERSONS))
        if (!isStopped && panel.support(OperationType.VIEW_SUB_USERS)) viewModels.add(MoreMenuViewModel(MenuType.SUB_USERS))
        if (viewModels.isNotEmpty()) {
            this.viewModels.add(GroupMoreMenuViewModel(
                    MenuGroupType.USERS,
                    viewModels
            ))
        }
    }

    private fun initDevicesGroup() {
        val viewModels = arrayListOf<MoreMenuViewModel>()
        // Devices appear only if the main device group supports at least one action and the
        // agreement is active.
        if (currentDevices().mainGroup.supportAtLeastOne && !currentAgreement().isStopped)
            viewModels.add(MoreMenuViewModel(MenuType.DEVICES))
        // INSTRUCTIONS is added unconditionally, so the Devices group is always present.
        viewModels.add(MoreMenuViewModel(MenuType.INSTRUCTIONS))
        if (viewModels.isNotEmpty()) {
            this.viewModels.add(GroupMoreMenuViewModel(
                    MenuGroupType.DEVICES,
                    viewModels
            ))
        }
    }

    private fun initContactsGroup() {
        val viewModels = arrayListOf<MoreMenuViewModel>()
        val panel = currentPanel()
        if (!currentAgreement().isStopped && panel.support(OperationType.VIEW_EVENT_NOTIFICATIONS)) viewModels.add(MoreMenuViewModel(MenuType.NOTIFICATIONS))
        if (panel.support(OperationType.VIEW_TICKETS)) viewModels.add(MoreMenuViewModel(MenuType.REPORTS))
        // ABOUT is always added, so the Contacts group always appears, even for a stopped
        // agreement without notifications.
        viewModels.add(MoreMenuViewModel(MenuType.ABOUT))

        if (viewModels.isNotEmpty()) {
            this.viewModels.add(GroupMoreMenuViewModel(
                    MenuGroupType.CONTACTS,
                    viewModels
            ))
        }
    }
}
