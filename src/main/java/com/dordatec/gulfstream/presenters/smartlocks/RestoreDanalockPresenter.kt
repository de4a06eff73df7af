/*
 * Restores a Danalock connection for a panel. The form data lives in `model`. `restoreDanalock`
 * validates it, then sends login, password and panel id to the door-lock service on the IO
 * dispatcher. The result goes back to the view, either as an error or as a successful exit, while
 * the whole coroutine runs under action-mode progress.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddSmartLock
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.RestoreDanalockView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class RestoreDanalockPresenter(val panelId: Int) : BasePresenter<RestoreDanalockView>() {

    var model = AddSmartLock()

    fun restoreDanalock(): Job = withProgress(presenterScope.launchUI {
        // A failed validation only asks the view to redraw with the model's state, and no request
        // is sent.
        if (!model.validate()) {
            viewState.updateScreen()
            return@launchUI
        }

        val username = model.login
        val password = model.password
        // -1 means no panel was passed, so the actual panel is used
        val panelId = if (panelId == -1) ObjectManager.actualPanel.id else panelId

        // Empty credentials end the coroutine silently, with no error and no view update.
        if (username.isNullOrEmpty()) return@launchUI
        if (password.isNullOrEmpty()) return@launchUI

        val danaResponse = withContext(Dispatchers.IO) {
            DoorLocksService.providerDanalockRegister(username, password, panelId)
                .call<ApiResult<Any>>(this@RestoreDanalockPresenter).data
        }

        // A missing body and a non-success body are handled the same way: the server message is
        // shown if present, or else the generic error.
        if (danaResponse == null || !danaResponse.isSuccess()) {
            viewState.showError(danaResponse?.msg ?: string(R.string.error_common))
        } else {
            viewState.successExit()
        }
    }, ProgressMode.ACTION)

}
