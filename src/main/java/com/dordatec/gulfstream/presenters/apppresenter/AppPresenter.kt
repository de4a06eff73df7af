package com.dordatec.gulfstream.presenters.apppresenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.briletec.mvp.BasePresenter
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.UserAgreementIndications
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.appview.AppView

/**
 * The app's presenter: as the callback of its own requests it answers their failures the same way
 * on every screen. No connection opens the connection-error screen, an expired token signs the
 * user out, and any other failure shows the server's message.
 */
abstract class AppPresenter<V : AppView> : BasePresenter<V>(), LifecycleOwner {

    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    /** Started with the first view and destroyed with the presenter, so LiveData can be observed here. */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var firstAttaching = false

    /** True while the view is being attached for the first time, i.e. onFirstViewAttach has just run. */
    fun isFirstAttaching() = firstAttaching

    override fun attachView(view: V) {
        firstAttaching = false
        super.attachView(view)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        firstAttaching = true
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDestroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }

    /** Shows the view's progress in [mode], until [dismissProgress]. */
    fun showProgress(mode: ProgressMode) = viewState.showProgress(mode)

    fun dismissProgress() = viewState.dismissProgress()

    /** Called after an answer of `GET indications` that this presenter asked for was applied to the objects. */
    open fun onIndicationsChanged() {}

    override fun onSuccess(response: ResponseInfo<*>) {
        val indications = (response.data as? ApiResult<*>)?.data as? Array<*> ?: return
        if (indications.isEmpty() || indications.any { it !is UserAgreementIndications }) return
        indications.forEach { applyIndications(it as UserAgreementIndications) }
        Settings.save()
        onIndicationsChanged()
    }

    /** Unread replies, unseen clips per panel, pending sub-users and the debt of one object. */
    private fun applyIndications(item: UserAgreementIndications) {
        if (!allAgreements().containsKey(item.userAgreementId)) return
        agreementFor(item.userAgreementId).apply {
            reportsBadgeCount = item.unreadRepliesNumber
            accessRequestsForMeCount = item.pendingSubUsersNumber
            panels.forEach { it.nonViewedIpClipsCount = item.nonViewedVideoAlarmsNumberPerPanel[it.id] ?: 0 }
            if (item.debtAmount > 0f) balance = -item.debtAmount
            else if ((balance ?: 0f) < 0f) balance = 0f
        }
    }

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
