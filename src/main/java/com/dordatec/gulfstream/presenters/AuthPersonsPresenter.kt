/*
 * Loads the authorised persons of the current agreement when the view first attaches, and again on
 * each reload call. The loaded list is sorted by call-order index and kept in persons, which also
 * decides hasContent. It is handed to the view together with whether the panel allows changes. A
 * null result returns before persons or the view are touched.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.authpersons.AuthPerson
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AuthPersonsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.AuthPersonsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

/**
 * The authorised persons of the selected agreement, in their call order.
 */
@InjectViewState
class AuthPersonsPresenter : AppPresenter<AuthPersonsView>() {

    var persons: List<AuthPerson> = emptyList()
        private set

    override val hasContent: Boolean
        get() = persons.isNotEmpty()

    /** Adding and editing persons needs the panel's permission to change them. */
    val canChange: Boolean
        get() = currentPanel().support(OperationType.CHANGE_SECURE_OBJECT_CONTACTS)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reload()
    }

    /** A failed load keeps the list shown so far. */
    fun reload(): Job = presenterScope.launchHere {
        val loaded = withContext(Dispatchers.IO) {
            AuthPersonsService.list(currentAgreement().id)
                .call<ApiResult<List<AuthPerson>>>(this@AuthPersonsPresenter).result()
        } ?: return@launchHere
        // sortedBy is stable, so persons sharing an index keep the server's order; e.g. indexes 2,
        // 1, 2 become 1, 2, 2 with the two 2s unswapped.
        persons = loaded.sortedBy { it.index }
        viewState.init(persons, canChange)
    }.withProgress()
}
