/*
 * Shows an editing screen for an agreement's short name and the captions of its active panels,
 * then saves changed values to the server. On first attach it hands the view an ordered list of
 * view models. The save method first checks that no field is empty. It then sends rename requests
 * only for values that changed and updates local models. Finally it refreshes cached copies in
 * both agreement services and exits with the updated agreement, with the save button showing
 * progress meanwhile.
 */
package com.dordatec.gulfstream.presenters

import android.text.InputType
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panelFor
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.serverlegacy.AgreementsService as LegacyAgreementsService
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.viewmodels.ButtonViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.viewmodels.objects.SystemInfoViewModel
import com.dordatec.gulfstream.views.ChangeAgreementNameView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ChangeAgreementNamePresenter(
    private var agreement: Agreement
) :
    AppPresenter<ChangeAgreementNameView>() {

    /**
     * Starts from the current short name, or empty when it is null, with length capped by
     * configuration.
     */
    private val nameObjectViewModel = EditTextViewModel(string(R.string.object_name), agreement.shortName ?: "", true, inputType = InputType.TYPE_CLASS_TEXT).apply {
        maxLength = Settings.config.maxContractNameLength
    }
    private val systemsInfoViewModel = SystemInfoViewModel(string(R.string.object_systems))
    /**
     * Built at construction, one field per active panel, in the same order as activePanels. Each
     * field keeps its Panel in tag, and save reads it back for the id and original caption.
     */
    private val panelsViewModels: List<EditTextViewModel> = initPanelsViewModels()
    private val buttonViewModel = ButtonViewModel(string(R.string.save))

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val items = mutableListOf<Any>(nameObjectViewModel)
        // With one panel, neither the systems header nor its field is shown, but save still
        // validates and processes that field.
        if (panelsViewModels.size > 1) {
            items.add(systemsInfoViewModel)
            items.addAll(panelsViewModels)
        }
        items.add(buttonViewModel)
        viewState.init(items)
    }

    private fun initPanelsViewModels(): List<EditTextViewModel> =
        agreement.activePanels.let { panels ->
            mutableListOf<EditTextViewModel>().apply {
                if (panels.isEmpty()) return@apply
                for (i in panels.indices) {
                    // Labels count from 1, so the panel at index 2 gets template argument 3.
                    add(EditTextViewModel(string(R.string.system_template, i + 1), panels[i].caption, true, inputType = InputType.TYPE_CLASS_TEXT).apply {
                        tag = panels[i]
                        maxLength = Settings.config.maxSystemNameLength
                    })
                }
            }
        }

    fun save(): Job = presenterScope.launchHere {
        // Every field gets its error set before any early return, so all empty fields are marked
        // in one pass.
        nameObjectViewModel.error = AppUtils.emptyValidateError(nameObjectViewModel.text, string(R.string.concoct_object_name))

        panelsViewModels.forEach { it.error = AppUtils.emptyValidateError(it.text, string(R.string.concoct_system_name)) }

        // Either validation failure redraws all items and stops before any network request.
        if (!nameObjectViewModel.error.isNullOrEmpty()) {
            viewState.update(UiConstants.Payload.ALL)
            return@launchHere
        }

        if (panelsViewModels.any { !it.error.isNullOrEmpty() }) {
            viewState.update(UiConstants.Payload.ALL)
            return@launchHere
        }


        buttonViewModel.progressIsActive = true
        viewState.update(UiConstants.Payload.PROGRESS)

        var isSuccess = true

        // The request is sent only when the name changed; otherwise isSuccess stays true.
        if (agreement.shortName != nameObjectViewModel.text) {
            isSuccess = withContext(Dispatchers.IO) {
                AgreementsService.changeName(agreement.id, nameObjectViewModel.text
                    ?: "").call<Any>(this@ChangeAgreementNamePresenter).isSuccess
            }
        }

        // The locally stored agreement is renamed only after the server accepted the change.
        if (isSuccess) {
            agreementFor(agreement.id)?.let {
                it.name = nameObjectViewModel.text
            }
        }

        for (i in panelsViewModels.indices) {

            val localPanel = panelsViewModels[i].tag as Panel
            val newCaption = panelsViewModels[i].text ?: ""

            if (localPanel.caption != newCaption) {
                // The request comes before && isSuccess, so it still runs after an earlier
                // failure, while the result stays false. For example, a failed name change
                // followed by a successful rename gives true && false = false.
                isSuccess = withContext(Dispatchers.IO) {
                    TransmitterService.rename(localPanel.id, newCaption).call<Any>(this@ChangeAgreementNamePresenter).isSuccess
                } && isSuccess
            }

            // Once any earlier step failed, later panels keep their old local captions even if
            // their own rename succeeded.
            if (isSuccess) {
                panelFor(agreement.id, localPanel.id)?.let {
                    it.caption = newCaption
                }
            }
        }

        // On any failure, the screen stays open with progress turned off.
        if (!isSuccess) {
            buttonViewModel.progressIsActive = false
            viewState.update(UiConstants.Payload.ALL)
            return@launchHere
        }

        withContext(Dispatchers.IO) {
            // This agreement carries only the id, the new name and panels with id and caption,
            // matching the NAMES part written to both caches.
            val tempAgr = Agreement(agreement.id, nameObjectViewModel.text, panelsViewModels.map { Panel((it.tag as Panel).id, it.text) })
            AgreementsService.changeCachedAgreement(tempAgr, AgreementsService.Part.NAMES)
            LegacyAgreementsService.changeCachedAgreement(tempAgr, LegacyAgreementsService.Part.NAMES)
        }

        // Mutates the constructor's agreement in place and relies on activePanels matching
        // panelsViewModels index by index.
        viewState.exit(agreement.apply {
            shortName = nameObjectViewModel.text
            for (i in agreement.activePanels.indices) {
                activePanels[i].caption = panelsViewModels[i].text
            }
        })

        buttonViewModel.progressIsActive = false
        viewState.update(UiConstants.Payload.ALL)
    }

}
