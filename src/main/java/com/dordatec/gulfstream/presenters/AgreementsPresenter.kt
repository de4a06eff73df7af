/*
 * Drives the screen that lists the user's agreements together with the access requests they
 * created. It lets the user reorder the list, delete an agreement, cancel a request or pick an
 * agreement and panel to work with. Cached data from AgreementsData is shown first, and then both
 * lists are reloaded from the server. Each reload merges the results into the existing view
 * models, matched by serial, so selection flags and wave drawables survive. The list can be in
 * view mode or edit mode: edit mode keeps the full list in allItems, and initItems and
 * calculateFilter must keep the visible list in sync with it.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.data.Cache
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.drawables.WavesDrawable
import com.dordatec.gulfstream.models.AgreementsData
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.UserAgreementIndications
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.panel.AreaModel
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.requests.AccessRequest
import com.dordatec.gulfstream.models.requests.AccessRequests
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.objects.DeleteAction
import com.dordatec.gulfstream.server.AccessRequestsService
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.IndicationsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.viewmodels.AgreementViewModel
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import com.dordatec.gulfstream.viewmodels.PanelSectionViewModel
import com.dordatec.gulfstream.viewmodels.PanelViewModel
import com.dordatec.gulfstream.views.AgreementsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AgreementsPresenter(): AppPresenter<AgreementsView>() {

    /**
     * isCloseMode is true when no agreement has to be picked; otherwise it is null.
     */
    private val model = AgreementsViewModel(isCloseMode = if (!Settings.needSelectAgreement) true else null)
    /**
     * A null footer means edit mode. With cached data the footer also stays null for the first 500
     * ms, until initFromFlow's delayed job sets it.
     */
    fun isEditMode() = model.footer == null

    /**
     * The last loaded server lists. A null value means that load failed or has not finished, and
     * it blocks updateItems and the item rebuild in loadInternal.
     */
    private var agreementsData: List<Agreement>? = null
    private var requestsData: List<AccessRequest>? = null
    private var initFooterJob: Job? = null
    private var updateJob: Job? = null

    /**
     * Non-null only in edit mode, where it holds every item (requests included) while model.items
     * shows just the agreements.
     */
    private var allItems: List<AgreementViewModel>? = null
    override var hasContent = false
    /**
     * Set while a selection started by trySelect is running, and cleared when that job completes.
     * While it is set, loadInternal leaves selection and view refresh alone.
     */
    var trySelectPanelId: Int? = null
        private set

    /**
     * Cached items are shown synchronously before the network load starts, so hasContent is
     * already decided when startLoadAndScroll and loadIndications check it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        initFromFlow()
        startLoadAndScroll()
        loadIndications()

        receiver("com.dordatec.gulfstream.ACTION_UPDATE_SUB_USERS") {
            loadInternal()
        }
    }

    private fun initFromFlow() {
        val data = AgreementsData.flow.value
        if (data != null) {
            initItems(mapToViewModels(data))
            updateSelectionInternal()
            hasContent = true
            viewState.init(model)
            scrollToSelected()

            // Footer and FAB appear in two 500 ms steps after the reveal animation. The job is
            // kept so a switch to edit or view mode can cancel it before it overwrites the footer.
            viewState.playRevealAnim()
            initFooterJob = presenterScope.launchUI {
                delay(500)
                model.footer = Any() //show footer first time
                viewState.init(model)
                delay(500)
                model.hasFab = true //show fab with delay
                viewState.init(model)
            }
        } else {
            // With no cache there is no reveal to wait for, so the footer and FAB are shown at
            // once.
            model.footer = Any() //show footer immediately
            model.hasFab = true
            viewState.init(model)
        }
    }

    private fun startLoadAndScroll() = presenterScope.launchHere {
        // When cached content is already on screen, the refresh waits 1500 ms. Progress and the
        // scroll to the selected item happen only on a cold start, once the load has joined.
        if (hasContent) delay(1500L)
        val job = loadInternal()
        if (!hasContent) {
            withProgress(job)
            job.join()
            scrollToSelected()
        }
    }

    /**
     * The footer must be cleared before allItems is copied, so the saved list holds only real
     * items. Access requests are then filtered out, so only agreements can be dragged.
     */
    fun toEditMode() {
        initFooterJob?.cancel()
        model.footer = null //remove footer from items
        model.hasFab = false
        allItems = ArrayList(model.items)
        calculateFilter()
        model.items = model.items.filter { it.agreement != null }
        model.items.forEach { it.dragMode = true }
        model.toolbarColor = color(R.color.athens_gray)
        model.title = string(R.string.change_order)
        model.isCloseMode = false
        model.appbarDividerVisible = true
        viewState.init(model)
        delayUpdateAll()
    }

    fun toViewMode() {
        initFooterJob?.cancel()
        model.footer = Any() //add footer to items
        model.hasFab = true
        // Footer and FAB are restored even when the screen was never in edit mode. The list itself
        // is rebuilt only from the saved allItems, re-sorted by the order that moveItem stored.
        val all = allItems ?: return
        model.items = sortedItems(all)
        model.items.forEach { it.dragMode = false }
        allItems = null
        model.toolbarColor = color(R.color.white)
        model.title = string(R.string.objects_list)
        model.isCloseMode = if (!Settings.needSelectAgreement) true else null
        model.appbarDividerVisible = false
        viewState.init(model)
        delayUpdateAll()
        viewState.smoothScrollTo(model.items.size)
    }

    fun moveItem(from: Int, to: Int) {
        // For example, from=0 and to=2 on [A,B,C] removes A to give [B,C], then inserts it at 2 to
        // give [B,C,A]. The whole new id order replaces the saved order.
        val items = model.items.toMutableList()
        items.add(to, items.removeAt(from))
        model.items = items
        Settings.agreementsOrder.clear()
        Settings.agreementsOrder.addAll(items.map { it.id })
        Settings.save()
        viewState.vibrate(5L)
        viewState.init(model)
    }

    private fun initItems(items: List<AgreementViewModel>) {
        // Ids missing from the saved order get -1 and so sort ahead of ordered ones, keeping their
        // relative order because sortedBy is stable. With order [5,3] and ids 3,7,5 the keys are
        // 1,-1,0, giving 7,5,3. In edit mode the sorted list goes to allItems and the visible list
        // is derived from it.
        val sorted = items.sortedBy { Settings.agreementsOrder.indexOf(it.id).takeIf { it >= 0 } ?: -1 }
        val all = allItems
        if (all != null) {
            allItems = sorted
            calculateFilter()
        } else {
            model.items = sorted
        }
    }

    private fun sortedItems(items: List<AgreementViewModel>) =
            items.sortedBy { Settings.agreementsOrder.indexOf(it.id).takeIf { it >= 0 } ?: -1 }

    private fun calculateFilter() {
        val all = allItems ?: return
        model.items = all.filter { it.agreement != null }
    }

    /**
     * Any pending refresh is cancelled first, so quick mode switches lead to just one updateAll,
     * after the last 480 ms wait.
     */
    private fun delayUpdateAll(delay: Long = 480L) {
        updateJob?.cancel()
        updateJob = presenterScope.launchUI {
            delay(delay)
            viewState.updateAll()
        }
    }

    fun agreementById(id: Int) = model.items.firstOrNull { it.agreement?.id == id }?.agreement

    fun changeAgreementById(newAgreement: Agreement) {
        // An agreement not in the visible list is ignored. Panel rows are built only when there is
        // more than one active panel, the same rule as in mapToViewModels.
        val item = model.items.firstOrNull { it.agreement?.id == newAgreement.id } ?: return
        item.model = newAgreement
        item.panels = newAgreement.activePanels.takeIf { it.size > 1 }?.let { mapToPanelViewModels(it, newAgreement.id, item) } ?: listOf()
        viewState.init(model)
        viewState.updateAll()
    }

    fun load() {
        withProgress(loadInternal())
    }

    fun updateItems() {
        // Both lists must have loaded, otherwise nothing is rebuilt.
        val agreements = agreementsData?.let { mapToViewModels(it) } ?: return
        val requests = requestsData?.let { mapToViewModels(it) } ?: return
        initItems(agreements + requests)
        viewState.init(model)
        viewState.updateAll()
    }

    /**
     * A null id ends the job without a request. On success the full list reloads with its own
     * progress; otherwise the server message is shown, or a generic error when it is missing or
     * empty.
     */
    fun cancelAccessRequest(id: Int?) = withProgress(presenterScope.launchHere {
        val requestId = id ?: return@launchHere
        val body = withContext(Dispatchers.IO) {
            AccessRequestsService.cancelAccessRequest(
                    requestId
            ).call<ApiResult<Any>>(this@AgreementsPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType).data
        }
        if (body?.isSuccess == true) {
            load()
        } else {
            viewState.showError(body?.msg?.takeIf { it.isNotEmpty() } ?: string(R.string.error_common))
        }
    }, delay = 300L)

    /**
     * Shows the progress only if [job] still runs after [delay] ms, so a quick answer does not
     * flash it.
     */
    private fun withProgress(job: Job, delay: Long): Job {
        presenterScope.launchUI {
            kotlinx.coroutines.delay(delay)
            if (job.isActive) withProgress(job, ProgressMode.ACTION)
        }
        return job
    }

    /**
     * With neither an object nor an access request in the last load, the empty screen replaces
     * this one. After a deletion the lists are those of the load before it, so the reload that
     * follows finds out whether any is left.
     */
    private fun checkAgreementsIsEmpty(): Boolean {
        // A null list counts as not empty, so a failed load never shows the empty screen.
        val isEmpty = agreementsData?.isEmpty() == true && requestsData?.isEmpty() == true
        if (isEmpty) viewState.showAgreementsIsEmpty()
        return isEmpty
    }

    /**
     * Both lists are fetched one after the other on the IO dispatcher, with REFRESH caching. If
     * either result is null, the job returns after the empty check and leaves the old items in
     * place.
     */
    private fun loadInternal() = presenterScope.launchHere {

        agreementsData = withContext(Dispatchers.IO) {
            AgreementsService.agreements()
                    .apply { cachingMode = Cache.REFRESH }
                    .call<ApiResult<Agreements>>(this@AgreementsPresenter, object : ReflectionUtils.TypeReference<ApiResult<Agreements>>() {}.superType)
                    .result()?.agreements
        }

        requestsData = withContext(Dispatchers.IO) {
            AccessRequestsService.createdByMeRequests()
                    .apply { cachingMode = Cache.REFRESH }
                    .call<ApiResult<AccessRequests>>(this@AgreementsPresenter, object : ReflectionUtils.TypeReference<ApiResult<AccessRequests>>() {}.superType)
                    .result()
        }
        (requestsData as AccessRequests?)?.prepare()

        if (checkAgreementsIsEmpty()) return@launchHere
        initItems((agreementsData?.let { mapToViewModels(it) } ?: return@launchHere) +
                    (requestsData?.let { mapToViewModels(it) } ?: return@launchHere))
        hasContent = true

        // During trySelect the selection flags and redraw are left alone, so the item being
        // selected is not reset in the middle of the action.
        if (trySelectPanelId == null) {
            updateSelectionInternal()
            viewState.init(model)
            viewState.updateAll()
        }
    }

    /**
     * The indications result is not stored here, and the screen is redrawn through
     * onIndicationsChanged. It follows the same 1500 ms wait as the list load when cached content
     * is shown.
     */
    private fun loadIndications() = presenterScope.launchHere {
        if (hasContent) delay(1500L)

        withContext(Dispatchers.IO) {
            IndicationsService.indications()
                    .call<ApiResult<Array<UserAgreementIndications>>>(this@AgreementsPresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<UserAgreementIndications>>>() {}.superType)
                    .result()
        }
    }

    override fun onIndicationsChanged() {
        viewState.updateAll()
    }

    private fun mapToViewModels(items: List<Identifiable>) =
            items.map { identifiable ->
                val oldModel = model.items.firstOrNull { it.serial == identifiable.serial }
                // Panel rows exist only for agreements with two or more active panels, and
                // sections come from any active panel's areas. Access requests get neither.
                val panels = (identifiable as? Agreement)?.activePanels?.takeIf { it.size > 1 }?.let { mapToPanelViewModels(it, (identifiable as Agreement).id, oldModel) }
                        ?: listOf()
                val sections = (identifiable as? Agreement)?.anyActivePanel?.areas?.let { mapToSectionViewModels(it, (identifiable as Agreement).id, oldModel) }
                        ?: listOf()

                (oldModel ?: AgreementViewModel(identifiable, panels, sections))
                        .apply {
                            val manager = agreementFor(id)
                            model = identifiable
                            this.panels = panels
                            this.sections = sections
                            // Waves are shown on the agreement row only when there are no panel
                            // rows, the manager's first panel has a triggered alert, and the
                            // manager has exactly one panel. The existing drawable is kept so its
                            // animation does not restart.
                            val wavesEnable = panels.isEmpty() && manager.panels.firstOrNull()?.triggeredAlert != null
                            wavesDrawable =
                                    if (wavesEnable && manager.panels.size == 1) (oldModel?.wavesDrawable ?: WavesDrawable())
                                    else null
                        }
            }

    private fun mapToPanelViewModels(panels: List<Panel>, agreementId: Int, oldViewModel: AgreementViewModel?) =
            panels.map { panel ->
                val oldPanel = oldViewModel?.panels?.firstOrNull { it.id == panel.id }

                // Existing panel models are updated in place by id. A panel gets waves whenever
                // the manager's panel with that id has any alert.
                oldPanel?.model = panel

                (oldPanel ?: PanelViewModel(panel, agreementId)).apply {
                    val wavesEnable = agreementFor(agreementId).panelOrNull(panel.id)?.hasAnyAlert ?: false
                    wavesDrawable =
                            if (wavesEnable) (oldPanel?.wavesDrawable ?: WavesDrawable(0F, getDp(27f)))
                            else null
                }

            }

    private fun mapToSectionViewModels(areas: List<AreaModel>, agreementId: Int, oldViewModel: AgreementViewModel?) =
            areas.map { area ->
                val oldSection = oldViewModel?.sections?.firstOrNull { it.id == area.id }

                oldSection?.model = area

                (oldSection ?: PanelSectionViewModel(area, agreementId))
            }

    fun deleteAgreement(agreementId: Int, action: DeleteAction) =
            withProgress(presenterScope.launchHere {
                val body = withContext(Dispatchers.IO) {
                    // A null body ends the job silently with no message.
                    AgreementsService.deleteAgreement(agreementId, action).call<ApiResult<Any>>(null, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType).data
                } ?: return@launchHere
                if (body.isSuccess) {
                    // The deleted item is removed locally before the reload so the list updates at
                    // once.
                    initItems(model.items.filter { it.id != agreementId })
                    viewState.init(model)
                    agreementFor(agreementId).delete()
                    if (Settings.selectedAgreementId == agreementId) {
                        // If the deleted agreement was selected, the selection moves to the first
                        // agreement whose panel is not NO_PANEL. Both ids become -1 when there is
                        // none.
                        model.items.firstOrNull { it.agreement != null && it.getAnyPanel() != Agreement.NO_PANEL }
                                .apply {
                                    Settings.selectedAgreementId = this?.id ?: -1
                                    Settings.selectedPanelId = this?.getAnyPanel()?.id ?: -1
                                    Settings.save()
                                }
                    }
                    // The check uses the lists from before the deletion, so it usually fails and
                    // the reload below decides whether anything is left.
                    if (!checkAgreementsIsEmpty()) {
                        loadInternal()
                    }
                } else if (body.code == 2007) {
                    viewState.showDeleteAgreementDialog(agreementId, false)
                } else {
                    viewState.showError(body.msgOrError)
                }
            }, ProgressMode.ACTION)

    fun scrollToSelected() {
        val index = model.items.indexOfFirst { it.selected }
        if (index != -1) viewState.scrollTo(index)
    }

    private fun updateSelectionInternal() {
        model.items.forEach {
            // When an agreement must be picked, nothing is marked selected.
            it.selected = !Settings.needSelectAgreement && it.id == Settings.selectedAgreementId
        }
    }

    fun updateSelection() {
        updateSelectionInternal()
        viewState.updateAll()
    }

    fun trySelect(panelId: Int): Boolean {
        // Only one selection runs at a time; a second call returns false. When several items
        // contain the panel, the last one wins. If none does, the flag is reset and false is
        // returned.
        if (trySelectPanelId != null) return false
        trySelectPanelId = panelId
        val agreementId = model.items.lastOrNull { it.agreement?.activePanels?.any { it.id == panelId } == true }?.id ?: run {
            trySelectPanelId = null
            return false
        }
        // The 200 ms redraw runs alongside the selection so the rows can reflect the pending
        // trySelectPanelId.
        presenterScope.launchUI {
            delay(200L)
            viewState.updateAll()
        }
        presenterScope.launchHere {
            select(agreementId, panelId).join()
        }.invokeOnCompletion {
            trySelectPanelId = null
        }
        return true
    }

    fun updateInfoAndExit() {
        select()
    }

    private fun select(agreementId: Int = Settings.selectedAgreementId, panelId: Int = Settings.selectedPanelId) = withProgress(presenterScope.launchHere {
        // PanelSelector reports an error as a String and a debt as a DebtModel. Any other result
        // counts as success and leaves the screen. On error the agreement's row is passed to
        // upItem when it is in the list.
        when (val result = PanelSelector(agreementId, panelId).select()) {
            is String -> {
                viewState.showError(result)
                model.items.indexOfFirst { it.id == agreementId }.takeIf { it != -1 }?.let {
                    viewState.upItem(it)
                }
            }
            is DebtModel -> {
                viewState.processDebt(result)
            }
            else -> {
                exit()
            }
        }
    }, ProgressMode.ACTION)

    private fun exit() {
        model.hasFab = false
        model.fabAnimEnabled = false
        viewState.init(model)
        // With no items left the screen exits plainly instead of going to the main screen.
        if (model.items.isNotEmpty()) viewState.exitToMain() else viewState.exit()
    }
}
