/*
 * Requests an IP camera order for the current object and, when the server returns an order, hands
 * it to the view to show payment. The call runs on the IO dispatcher inside presenterScope,
 * wrapped in action-mode progress. A null result leaves the view unchanged.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.PromoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.presenterScope

class PromoPresenter : AppPresenter<PromoView>() {
    fun orderIpCamera() = presenterScope.launchHere {
        val model: CreateOrderModel? = withContext(Dispatchers.IO) {
            ClientsService.createOrder(ObjectManager.instance.id)
                .call<ApiResult<CreateOrderModel>>(this@PromoPresenter).result()
        }
        model?.let {
            viewState.showPayment(it)
        }
    }.withProgress(ProgressMode.ACTION)
}
