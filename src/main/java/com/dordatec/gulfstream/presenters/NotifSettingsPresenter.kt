/*
 * Presents notification settings for the current agreement: on first attach it fetches the
 * agreement's notifications and the event-group-to-peripheral mapping concurrently on the IO
 * dispatcher. It fills the shared view model only when both requests return data. Later toggles
 * change the items held in that model and push the whole list back to the server. Each of these
 * paths re-renders the view through init, and hasContent gates the unavailable-notification
 * prompt.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.notifications.ChangeNotifModel
import com.dordatec.gulfstream.models.notifications.NotifDeviceStruct
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.models.notifications.NotifModels
import com.dordatec.gulfstream.models.notifications.NotifUpdater
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel
import com.dordatec.gulfstream.views.NotifSettingsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import moxy.presenterScope

class NotifSettingsPresenter : AppPresenter<NotifSettingsView>() {

    /**
     * Set to true only after both load requests return data.
     */
    override var hasContent: Boolean = false
    private val model = NotifSettingsViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        load()
    }

    fun load(): Job {
        return withProgress(presenterScope.launchHere {
            val notifsAsync = async(Dispatchers.IO) {
                val call =
                    AgreementsService.notifications(currentAgreement().id).call<ApiResult<NotifModels>>()
                call.result()
            }
            val mappingAsync = async(Dispatchers.IO) {
                val call =
                    ReferenceService.notifDeviceMapping().call<ApiResult<Array<NotifDeviceStruct>>>()
                call.result()?.toList()
            }
            // Only supported notifications are kept; a null result ends the load without touching
            // the model or the view.
            val notifs = notifsAsync.await()?.filter { it.supported }?.toMutableList()
            if (notifs == null) return@launchHere

            val mapping = mappingAsync.await()
            if (mapping == null) return@launchHere

            hasContent = true
            model.mapping = mapping
            // The location entry is built locally rather than fetched, and is left out for
            // agreements limited to IP cameras.
            if (!currentAgreement().isIpCamerasOnly)
                notifs.add(NotifModel.createLocation())
            model.items = notifs
            viewState.init(model)
        })
    }

    fun updateLocationNotifSupported() {
        // The location notification is the item with id -1
        model.items.firstOrNull { it.id == -1 }?.apply {
            supported = NotifModel.locationIsAvailable()
            viewState.init(model)
        }
    }

    fun changeNotifEnabled(item: NotifModel, requestedEnabled: Boolean) {
        // An update is sent only when the requested state already equals item.enabled.
        if (requestedEnabled == item.enabled) updateNotifications(item.id, requestedEnabled)

        if (requestedEnabled && !item.supported && hasContent) {
            // When enabling an unsupported item after a successful load, the peripheral type comes
            // from the mapping entry whose eventGroupId matches the item's eventTypeGroupId; with
            // no match the method returns without showing anything.
            viewState.showNotifUnavailable(item, model.mapping.firstOrNull { it.eventGroupId == item.eventTypeGroupId }?.peripheralType ?: return)
        }
    }

    private fun updateNotifications(notifId: Int, enabled: Boolean): Job {
        // The local item is changed first, then the server receives every item's id and enabled
        // flag, not only the changed one; an unknown id stops before any request.
        return withProgress(presenterScope.launchHere {
            (model.items.firstOrNull { it.id == notifId } ?: return@launchHere).enabled = enabled
            withContext(Dispatchers.IO) {
                AgreementsService
                    .updateNotifications(currentAgreement().id, NotifUpdater(model.items.map { ChangeNotifModel(it.id, it.enabled) }))
                    .call<ApiResult<Any>>()
            }
            // The view is rebuilt after the request completes, from the locally changed values.
            viewState.init(model)
        }, ProgressMode.ACTION)
    }
}
