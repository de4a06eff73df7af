/*
 * Checks a smart-lock account. addSmartLockProcess validates the model, sends its login and
 * password to the server off the main thread, and then either moves to the lock list screen or
 * shows an error.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddSmartLock
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.AddSmartLockView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddSmartLockPresenter : BasePresenter<AddSmartLockView>() {

    var model = AddSmartLock()

    fun addSmartLockProcess(): Job = withProgress(presenterScope.launchUI {
        // An invalid model only refreshes the screen, and no request is sent.
        if (!model.validate()) {
            viewState.updateScreen()
            return@launchUI
        }

        val phone = model.login
        val key = model.password
        // Empty credentials end the call silently, with no error shown and no screen update.
        if (phone.isNullOrEmpty()) return@launchUI
        if (key.isNullOrEmpty()) return@launchUI

        val result = withContext(Dispatchers.IO) {
            DoorLocksService.check(phone, key)
                .call<ApiResult<Any>>(this@AddSmartLockPresenter).data
        }

        if (result?.isSuccess() == true) {
            viewState.showDanalockListScreen()
        } else {

            // Uses the common error text when there is no response or the response carries no
            // message.
            val error = result?.msg ?: string(R.string.error_common)
            viewState.showError(error)
        }
    }, ProgressMode.ACTION)

}
