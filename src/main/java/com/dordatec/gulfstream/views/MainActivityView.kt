/*
 * Adds banner and debt-notification calls to the AppView contract, and the class-level
 * OneExecution annotation makes both one-shot commands.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.banners.NotifModel
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface MainActivityView : AppView {

    fun showBanner(model: NotifModel)

    fun processDebtNotification(model: DebtModel)
}
