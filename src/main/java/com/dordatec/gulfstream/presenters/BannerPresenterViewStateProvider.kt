/*
 * Gives BannerPresenter its view state by returning a new BannerView$$State on each call.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.views.`BannerView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BannerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BannerView$$State`()

}
