/*
 * Shows a notification banner and can mark it as read. On first attach, the image, theme and
 * HTML-parsed text from args are copied into one view model, which is passed to the view.
 * markAsRead sends the request on the IO dispatcher and ignores the result.
 */
package com.dordatec.gulfstream.presenters

import androidx.core.text.HtmlCompat
import com.briletec.mvp.BasePresenter
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.banners.NotifModel
import com.dordatec.gulfstream.server.ImprovedNotificationsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.BannerViewModel
import com.dordatec.gulfstream.views.BannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import moxy.InjectViewState

@InjectViewState
class BannerPresenter(val args: NotifModel) : BasePresenter<BannerView>() {

    private val model = BannerViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        model.apply {
            image = args.image
            title = args.theme
            // A null text becomes an empty string before compact-mode HTML parsing.
            descr = HtmlCompat.fromHtml(args.text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        viewState.init(model)
    }

    /**
     * Launched in GlobalScope rather than presenterScope, so the request is not cancelled along
     * with the presenter.
     */
    fun markAsRead() = GlobalScope.launchHere {
        withContext(Dispatchers.IO) {
            // Without an id no request is sent.
            args.id?.let {
                ImprovedNotificationsService.markAsRead(
                    it
                ).call<ApiResult<Any>>(this@BannerPresenter)
            }
        }
    }
}
