/*
 * Promo view contract; showPayment is delivered to a view once, then dropped.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface PromoView : AppView {

    fun showPayment(model: CreateOrderModel)
}
