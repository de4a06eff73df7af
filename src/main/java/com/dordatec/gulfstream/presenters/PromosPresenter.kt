/*
 * Loads marketing campaigns once the view first attaches, turns them into promo models together
 * with one fixed promo built from string resources, and hands the list to the view. Loading runs
 * in presenterScope: a cached response, if present, is applied first and the requested response
 * then replaces it, both through updatePromos, which rewrites the shared campaigns list and
 * model.items. showPromo waits for that load only while campaigns is still null, then looks up a
 * campaign by id. The companion turns a campaign's prices and discount text into the IP camera
 * promo model.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.smart
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.promos.PromoAction
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.models.promos.PromoPrice
import com.dordatec.gulfstream.models.promos.PromoRule
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import com.dordatec.gulfstream.views.PromosView
import kotlinx.coroutines.Job
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PromosPresenter : AppPresenter<PromosView>() {

    private val model = PromosViewModel()
    /**
     * Once updatePromos has run, this is true, because the fixed promo with id 2 is added on every
     * update.
     */
    override val hasContent get() = model.items.isNotEmpty()

    /**
     * Stays null until the first update, and goes back to null when the panel lacks GET_CAMPAIGNS
     * or a response carries no data.
     */
    private var campaigns: List<MarketingCampaign>? = null
    /**
     * Kept so showPromo can wait for the load started on first attach.
     */
    private var loadJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadJob = loadPromos()
    }

    fun showPromo(id: Int) = presenterScope.launchUI {
        // Waits only while nothing is loaded yet; if cached data already set campaigns, the
        // pending network result is not awaited. After join, campaigns can still be null, and then
        // nothing is shown.
        if (campaigns == null) loadJob?.join()
        // Only the IP camera builder is used, so a matching campaign with a null price shows
        // nothing; for example, showPromo(1) with price 1490 shows the promo.
        campaigns?.firstOrNull { it.id == id }?.let { campaign ->
            buildIpCameraPromo(campaign)?.let { promo -> viewState.showPromo(promo) }
        }
    }

    private fun loadPromos() = presenterScope.launchHere {
        // An unsupported panel still gets an update, leaving only the fixed promo in the list.
        if (ObjectManager.actualPanel.notSupport(OperationType.GET_CAMPAIGNS)) {
            updatePromos(null)
            return@launchHere
        }

        val pair = smart<ApiResult<Array<MarketingCampaign>>>(
            ClientsService.available(ObjectManager.instance.id),
            this@PromosPresenter
        ).withProgress()

        // The cached result may be absent; applying it first lets the view fill before the network
        // answers, and the second call overwrites it. A requested result without data clears
        // campaigns and drops the IP camera promo.
        updatePromos(pair.cached?.await()?.data?.data?.toList())
        updatePromos(pair.requested.await().data?.data?.toList())
    }

    private fun updatePromos(campaigns: List<MarketingCampaign>?) {
        this.campaigns = campaigns
        // Cleared so the cached and requested updates don't stack duplicate items.
        model.items.clear()
        // IP camera promo comes from campaign 1 and is shown only when it has a price
        campaigns
            ?.firstOrNull { it.id == 1 }
            ?.takeIf { it.hasPrice }
            .let { buildIpCameraPromo(it) }
            ?.also { model.items += it }
        // Added on every update; a missing instance number fills the link template with an empty
        // string.
        model.items +=
            PromoModel(
                id = 2,
                smallIcon = R.drawable.pic_1,
                largeIcon = R.drawable.pic_action_1,
                title = R.string.promo1_title.string(),
                descr = R.string.promo1_descr.string(),
                promo = R.string.promo1.string(),
                fullDescr = R.string.promo1_full_descr.string(),
                url = R.string.promo1_link_template.string(
                    ObjectManager.instance.number ?: ""
                ),
                descrHighlight = R.string.promo1_hint.string(),
                rules = listOf(
                    PromoRule(
                        target = R.string.promo1_rule1_target.string(),
                        descr = R.string.promo1_rule1_descr.string()
                    ),
                    PromoRule(
                        target = R.string.promo1_rule2_target.string(),
                        descr = R.string.promo1_rule2_descr.string()
                    )
                )
            )
        // The view is re-initialised on each update, so it can receive init twice per load.
        viewState.init(model)
    }

    companion object {

        /**
         * Prices are truncated by toInt, so 1490.9 shows as "1490". With oldPrice 1990, price 1490
         * and discount "25%", the promo shows both prices and a struck-through 1990; with an empty
         * discount it shows only 1490 and an empty highlight.
         */
        private fun buildIpCameraPromo(
            price: Float,
            oldPrice: Float?,
            discount: String,
            monthlyFee: Float?
        ) =
            PromoModel(
                id = 1,
                smallIcon = R.drawable.pic_action,
                largeIcon = R.drawable.pic_action,
                title = R.string.promo2_title.string(),
                descr = if (discount.isEmpty()) R.string.promo2_descr.string()
                else R.string.promo2_descr_template.string(
                    discount
                ),
                descrHighlight = if (discount.isEmpty()) ""
                else R.string.promo2_descr_highlight_template.string(discount),
                action = PromoAction.IP_CAMERA,
                actionName = R.string.promo2_action.string(),
                slogan = R.string.promo2_slogan.string(),
                promoStrikeThrough = oldPrice?.let {
                    // Set whenever oldPrice exists, even when an empty discount makes the main
                    // text show a single price.
                    R.string.promo2_one_price_template.string(oldPrice.toInt().toString())
                } ?: "",
                promo = if (oldPrice == null || discount.isEmpty())
                    R.string.promo2_one_price_template.string(price.toInt().toString())
                else R.string.promo2_two_prices_template.string(
                    oldPrice.toInt().toString(),
                    price.toInt().toString()
                ),
                rules = listOf(
                    PromoRule(
                        iconId = R.drawable.ic_icn_action_motion_sensor,
                        target = R.string.promo2_rule1_descr.string(),
                        descr = null
                    ),
                    PromoRule(
                        iconId = R.drawable.ic_icn_action_microphone,
                        target = R.string.promo2_rule2_descr.string(),
                        descr = null
                    ),
                    PromoRule(
                        iconId = R.drawable.ic_icn_action_sirene,
                        target = R.string.promo2_rule3_descr.string(),
                        descr = null
                    )
                ),
                prices = listOfNotNull(
                    PromoPrice(
                        title = R.string.promo2_price1_title.string(),
                        descr = null,
                        promoPrice = price,
                        price = oldPrice
                    ),
                    monthlyFee?.let {
                        // Present only with a monthly fee; listOfNotNull drops the null, so prices
                        // holds one or two entries.
                        PromoPrice(
                            title = R.string.promo2_price2_title.string(),
                            descr = R.string.promo2_price2_descr.string(),
                            promoPrice = monthlyFee,
                            price = null,
                            subscriptionPeriod = R.string.month_short.string()
                        )
                    }
                )
            )

        /**
         * Returns null for a null campaign or null price; a missing discountAttr counts as no
         * discount.
         */
        fun buildIpCameraPromo(campaign: MarketingCampaign?): PromoModel? =
            campaign?.price?.let {
                buildIpCameraPromo(
                    it,
                    campaign.oldPrice,
                    campaign.discountAttr ?: "",
                    campaign.monthlyFee
                )
            }
    }
}
