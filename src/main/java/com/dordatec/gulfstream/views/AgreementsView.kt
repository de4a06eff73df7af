/*
 * Declares the screen operations a presenter can call on the agreements view, each bound to a
 * command-queue strategy.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Marks every method here as one-shot by default: a queued call runs once on attach and is then
 * dropped.
 */
@OneExecution
interface AgreementsView: AppView {

    /**
     * Overrides the default so the latest model stays queued and is reapplied on each attach.
     */
    @AddToEndSingle
    fun init(model: AgreementsViewModel)

    fun updateAll()

    fun playRevealAnim()

    fun processDebt(model: DebtModel)

    fun exitToMain()

    fun exit()

    fun scrollTo(index: Int)

    fun smoothScrollTo(index: Int)

    fun upItem(index: Int)

    fun showDeleteAgreementDialog(agreementId: Int, undefined: Boolean)

    fun vibrate(value: Long)
}
