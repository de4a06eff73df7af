/*
 * Loads the current agreement when the view first attaches and turns it into a flat list of view
 * models that the view receives through init. The list holds three info rows, an optional
 * agreement-file row and one button per party that is present. The list is rebuilt from scratch on
 * each load. A separate download action fetches the agreement's guard documents, picks one file
 * category by preference and starts a download for each file in it. Network calls run inside
 * withContext(Dispatchers.IO), and their results are assigned in the launching coroutine once
 * withContext returns.
 */
package com.dordatec.gulfstream.presenters

import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Contact
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.contract.ContractMenuType
import com.dordatec.gulfstream.models.documents.DocumentInfo
import com.dordatec.gulfstream.models.documents.DocumentType
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.DocumentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.download
import com.dordatec.gulfstream.viewmodels.ContractButtonViewModel
import com.dordatec.gulfstream.viewmodels.ContractFileViewModel
import com.dordatec.gulfstream.viewmodels.EditTextViewModel
import com.dordatec.gulfstream.views.ContractInfoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class ContractInfoPresenter : AppPresenter<ContractInfoView>() {

    /**
     * Mixed view models in display order; this same instance is handed to the view, then cleared
     * and refilled on every load.
     */
    var items = mutableListOf<Any>()
    /**
     * Null until a load succeeds; it stays null when the response carries no agreements, and
     * otherwise holds the first entry of the returned list.
     */
    var agreement: Agreement? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAgreement()
    }

    fun loadAgreement(): Job = presenterScope.launchHere {
        agreement = withContext(Dispatchers.IO) {
            AgreementsService.agreement(currentAgreement().id).call<ApiResult<Agreements>>(this@ContractInfoPresenter).result()?.agreements?.firstOrNull()
        }
        // An empty Contact replaces a missing financier, so every loaded agreement gets a
        // financier button.
        if (agreement?.financier == null) {
            agreement?.financier = Contact()
        }
        buildItemsAndInit()
    }.withProgress(if (items.isNullOrEmpty()) null else ProgressMode.ACTION)

    fun downloadsAgreementFiles(): Job = presenterScope.launchHere {
        val docs = withContext(Dispatchers.IO) {
            DocumentsService.documents(currentAgreement().id, DocumentType.TYPE_GUARD).call<ApiResult<List<DocumentInfo>>>(this@ContractInfoPresenter).result()
        }
        if (docs.isNullOrEmpty()) {
            viewState.showError(string(R.string.no_available_files_for_download))
            return@launchHere
        }
        // Prefer signed PDFs, then any PDF, then images, then Word documents
        val downloadsFiles: List<DocumentInfo>? = docs.allWithContains("signedpdf")
                ?: docs.allWithContains(".pdf") ?: docs.allWithContains("", arrayListOf("jpg", "jpeg", "png", "bmp", "tif", "heic", "gif"))
                ?: docs.allWithContains("", arrayListOf("doc", "docx"))
        // allWithContains never returns an empty list, so this return fires only when no name
        // matched any of the four categories, and no error is shown in that case.
        if (downloadsFiles.isNullOrEmpty()) return@launchHere
        for (file in downloadsFiles) {
            loadFile(file)
        }
    }.withProgress(ProgressMode.ACTION)

    /**
     * Collects documents whose name contains any word, ignoring case. A document matching several
     * words is returned once. Returns null rather than an empty list so the caller's elvis
     * chain falls through to the next file type.
     */
    private fun List<DocumentInfo>.allWithContains(included: String = "", exceptions: ArrayList<String> = arrayListOf()): List<DocumentInfo>? {
        val allDocuments = mutableListOf<DocumentInfo>()
        // included is appended to the list the caller passed in, so with the default exceptions
        // the list holds only that word; for example, "signedpdf" gives ["signedpdf"].
        if (included.isNotEmpty()) exceptions.add(included)
        exceptions.forEach { word ->
            filter { it.name.contains(word, ignoreCase = true) }.apply { if (isNotEmpty()) allDocuments.addAll(this) }
        }
        // Example: names report.doc and report.docx with words doc and docx collect both files for
        // doc and report.docx again for docx; because filter returns the same instances, distinct
        // leaves two.
        return if (allDocuments.isEmpty()) null else allDocuments.distinct()
    }

    /**
     * Each file is downloaded in its own coroutine launched on presenterScope, separate from the
     * caller's coroutine.
     */
    private fun loadFile(documentInfo: DocumentInfo) = presenterScope.launchHere {
        Utils.context.download(DocumentsService.downloadDocument(documentInfo.id), documentInfo.name)
    }

    private fun buildItemsAndInit() {
        if (agreement == null) return
        // Clearing first stops a reload from appending a second copy of every row; the order of
        // the calls below is the order shown on screen.
        items.clear()
        initInfoSection()
        initContractFilesSection()
        initContractButtonsSection()
        viewState.init(items)
    }

    private fun initInfoSection() {
        items.add(EditTextViewModel(string(R.string.contract_number_short), agreement?.number))
        items.add(EditTextViewModel(string(R.string.date_of_contract), agreement?.getEstablishedAsText))
        items.add(EditTextViewModel(string(R.string.contract_status), agreement?.status?.name))
    }

    private fun initContractFilesSection() {
        // Panels that do not support managing attached documents get no file row.
        if (currentPanel().notSupport(OperationType.MANAGE_ATTACHED_DOCUMENTS)) return
        items.add(ContractFileViewModel(
                drawable(R.drawable.icon_pdf),
                SpannableString(string(R.string.agreement_text)).apply {
                    // Underlines the whole label, from index 0 to its length.
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
        ))
    }

    private fun initContractButtonsSection() {
        // Buttons appear in this fixed order, each only when its party is set; the financier check
        // always passes after loadAgreement.
        if (agreement?.mainObject != null) items.add(ContractButtonViewModel(ContractMenuType.OBJECT_INFO))
        if (agreement?.owner != null) items.add(ContractButtonViewModel(ContractMenuType.OWNER_CONTACTS))
        if (agreement?.primaryContact != null) items.add(ContractButtonViewModel(ContractMenuType.MAIN_CONTACT))
        if (agreement?.financier != null) items.add(ContractButtonViewModel(ContractMenuType.FINANCIER))
    }

}
