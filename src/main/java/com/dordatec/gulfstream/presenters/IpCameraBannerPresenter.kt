/*
 * Decides whether to show an IP camera promo banner, closing the view at once when the current
 * panel cannot fetch campaigns and otherwise loading the object's available campaigns on the IO
 * dispatcher.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraBannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class IpCameraBannerPresenter : AppPresenter<IpCameraBannerView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPromo()
    }

    private fun loadPromo(): Job = presenterScope.launchHere {
        if (ObjectManager.actualPanel.notSupport(OperationType.GET_CAMPAIGNS)) {
            viewState.exit()
            return@launchHere
        }
        val campaigns = withContext(Dispatchers.IO) {
            ClientsService.available(ObjectManager.instance.id)
                .apply { cacheMode = 1 }
                .call<ApiResult<Array<MarketingCampaign>>>()
                .result()
        }
        val ipCamera = campaigns
            ?.find { it.id == 1 }
            ?.takeIf { it.hasPrice }
        val promo = PromosPresenter.buildIpCameraPromo(ipCamera)

        // also yields the promo itself, so exit runs only when the builder returned null.
        promo?.also { viewState.init(it) } ?: viewState.exit()
    }

}
