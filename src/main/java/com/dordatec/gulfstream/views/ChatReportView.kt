/*
 * Declares the chat report screen's Moxy view contract. Methods without their own annotation
 * inherit the interface-level add-to-end-single strategy. The scroll, title and floating-message
 * calls run once, and the engineer visit dialog is never stored for replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface ChatReportView : AppView {

    fun animateList(list: List<Any>)

    fun initAttachments(attachments: MutableList<Attachment>)

    fun updateAll()

    @OneExecution
    fun scrollToBottom()

    @OneExecution
    fun scrollToBanner()

    @OneExecution
    fun initTitle()

    fun initClosedReport()

    @OneExecution
    fun initBottomFloatingMessage(title: String, msg: String)

    fun delayedSetVisibilityContent(isVisible: Boolean, timeMillis: Long)

    @Skip
    fun showEngineerVisitDialog()

    fun initCompanionTicketId(ticketId: Int)

    /**
     * Overridden only to attach the tag strategy. Both progress methods share "TAG_PROGRESS" and
     * simply delegate to AppView's default bodies.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }
}
