/*
 * Shows a tariff offer and, on request, moves the subscriber from ObjectManager to it, then passes
 * the resulting ticket code to the view. A non-null tariff from the constructor is sent to the
 * view on first attach. switchTariff makes the server call on the IO dispatcher and returns its
 * job.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.suspensions.AntiCrisisTicket
import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AntiCrisisOfferService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.SwitchTariffView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class SwitchTariffPresenter(private var tariff: TariffModel?) : AppPresenter<SwitchTariffView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        tariff?.let {
            viewState.init(it)
        }
    }

    fun switchTariff(): Job {
        return launchUI(presenterScope) {
            withContext(Dispatchers.IO) {
                val abonentId = ObjectManager.instance.id
                val res = tariff?.let {
                    // With a null tariff no request is made, and the chain below stops at the
                    // null.
                    AntiCrisisOfferService.moveToBasicService(abonentId, it.id).call<ApiResult<AntiCrisisTicket>>(this@SwitchTariffPresenter)
                }
                res?.data
            }?.takeIf { it.isSuccess }?.let {
                it.data.also {
                    // If the ticket is null, toString() runs on null, so the view receives the
                    // text "null".
                    viewState.switchTariff(it?.ticketCode.toString())
                }
            }
        }
    }
}
