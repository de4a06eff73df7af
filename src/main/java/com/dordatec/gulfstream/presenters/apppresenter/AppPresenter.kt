package com.dordatec.gulfstream.presenters.apppresenter

import com.briletec.mvp.BasePresenter
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.appview.AppView

/**
 * The app's presenter: as the callback of its own requests it answers their failures the same way
 * on every screen. No connection opens the connection-error screen, an expired token signs the
 * user out, and any other failure shows the server's message.
 */
abstract class AppPresenter<V : AppView> : BasePresenter<V>() {

    override fun onError(request: Request?, response: ResponseInfo<*>) {
        val result = response.data as? ApiResult<*>
        when {
            response.isCanceled -> Unit
            response.code == ResponseInfo.CONNECTION_ERROR ->
                viewState.showConnectionError(ConnectionErrorActivity.Mode.NETWORK)
            result?.code == ApiResult.TOKEN_EXPIRED && !Settings.userToken.isNullOrEmpty() ->
                viewState.logout()
            result != null -> viewState.showError(result.msgOrError)
            else -> viewState.showError(response)
        }
    }
}
