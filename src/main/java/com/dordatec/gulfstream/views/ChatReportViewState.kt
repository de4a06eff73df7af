/*
 * Routes each ChatReportView call through Moxy's command queue, so that views attached later still
 * receive the calls they missed. Every method builds a command object, lets its strategy update
 * the queue in beforeApply, forwards the call to each attached view, then calls afterApply. The
 * strategy on each command mirrors the interface annotations. Add-to-end-single commands keep only
 * the latest call of that command class, one-execution commands are replayed once and then
 * dropped, the skip command is never queued, and the two progress commands share a tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.reports.Attachment
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Acts as both the MvpViewState that owns the command queue and a ChatReportView, so it can be
 * called wherever a real view would be.
 */
class `ChatReportView$$State` : MvpViewState<ChatReportView>(), ChatReportView {

    override fun animateList(list: List<Any>) {
        val command = AnimateListCommand(list)
        // beforeApply runs before the view check on purpose: with no view attached, the command is
        // still recorded by its strategy, and only the live dispatch and afterApply are skipped.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        // views holds every currently attached view, so one call can reach more than one view.
        views.forEach { it.animateList(list) }

        // afterApply lets the strategy clean up once the call has been delivered.
        // Add-to-end-single leaves the command queued, so a newly attached view still gets the
        // latest list.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the list reference it was given, and replay passes that same object to the view.
     * Example: animateList(a) followed by animateList(b) leaves only the command for b in the
     * queue.
     */
    inner class AnimateListCommand(val list: List<Any>) : ViewCommand<ChatReportView>("animateList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.animateList(list)
        }
    }

    override fun initAttachments(attachments: MutableList<Attachment>) {
        val command = InitAttachmentsCommand(attachments)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.initAttachments(attachments) }

        viewCommands.afterApply(command)
    }

    /**
     * Replay hands the view the same MutableList instance, so any change made to that list after
     * the call is what a later-attached view sees.
     */
    inner class InitAttachmentsCommand(val attachments: MutableList<Attachment>) : ViewCommand<ChatReportView>("initAttachments", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.initAttachments(attachments)
        }
    }

    override fun updateAll() {
        val command = UpdateAllCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.updateAll() }

        viewCommands.afterApply(command)
    }

    /**
     * Has no fields, so any two instances are interchangeable, and add-to-end-single keeps at most
     * one of them queued.
     */
    inner class UpdateAllCommand : ViewCommand<ChatReportView>("updateAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.updateAll()
        }
    }

    override fun scrollToBottom() {
        val command = ScrollToBottomCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.scrollToBottom() }

        viewCommands.afterApply(command)
    }

    /**
     * One-execution: the command is queued when called with no view, delivered on attach, then
     * removed by afterApply. Calling scrollToBottom twice with no view queues two commands, so the
     * attached view scrolls twice.
     */
    inner class ScrollToBottomCommand : ViewCommand<ChatReportView>("scrollToBottom", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.scrollToBottom()
        }
    }

    override fun scrollToBanner() {
        val command = ScrollToBannerCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.scrollToBanner() }

        viewCommands.afterApply(command)
    }

    inner class ScrollToBannerCommand : ViewCommand<ChatReportView>("scrollToBanner", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.scrollToBanner()
        }
    }

    override fun initTitle() {
        val command = InitTitleCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.initTitle() }

        viewCommands.afterApply(command)
    }

    inner class InitTitleCommand : ViewCommand<ChatReportView>("initTitle", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.initTitle()
        }
    }

    override fun initClosedReport() {
        val command = InitClosedReportCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.initClosedReport() }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike initTitle, this uses add-to-end-single, so the closed-report call stays queued and is
     * reapplied to every view attached afterwards.
     */
    inner class InitClosedReportCommand : ViewCommand<ChatReportView>("initClosedReport", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.initClosedReport()
        }
    }

    override fun initBottomFloatingMessage(title: String, msg: String) {
        val command = InitBottomFloatingMessageCommand(title, msg)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.initBottomFloatingMessage(title, msg) }

        viewCommands.afterApply(command)
    }

    /**
     * title and msg are replayed exactly as passed, once, if the call was made while no view was
     * attached.
     */
    inner class InitBottomFloatingMessageCommand(val title: String, val msg: String) : ViewCommand<ChatReportView>("initBottomFloatingMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.initBottomFloatingMessage(title, msg)
        }
    }

    override fun delayedSetVisibilityContent(isVisible: Boolean, timeMillis: Long) {
        val command = DelayedSetVisibilityContentCommand(isVisible, timeMillis)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.delayedSetVisibilityContent(isVisible, timeMillis) }

        viewCommands.afterApply(command)
    }

    /**
     * Only the latest isVisible/timeMillis pair survives in the queue. For example, calls with
     * (true, 300) then (false, 0) replay only (false, 0) to a later view.
     */
    inner class DelayedSetVisibilityContentCommand(val isVisible: Boolean, val timeMillis: Long) : ViewCommand<ChatReportView>("delayedSetVisibilityContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.delayedSetVisibilityContent(isVisible, timeMillis)
        }
    }

    override fun showEngineerVisitDialog() {
        val command = ShowEngineerVisitDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showEngineerVisitDialog() }

        viewCommands.afterApply(command)
    }

    /**
     * Skip strategy: beforeApply does not queue it. A call made while no view is attached is
     * therefore lost, and a view attached later never sees the dialog.
     */
    inner class ShowEngineerVisitDialogCommand : ViewCommand<ChatReportView>("showEngineerVisitDialog", SkipStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showEngineerVisitDialog()
        }
    }

    override fun initCompanionTicketId(ticketId: Int) {
        val command = InitCompanionTicketIdCommand(ticketId)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.initCompanionTicketId(ticketId) }

        viewCommands.afterApply(command)
    }

    /**
     * Example: initCompanionTicketId(5) then initCompanionTicketId(7) before any view attaches
     * replays only 7.
     */
    inner class InitCompanionTicketIdCommand(val ticketId: Int) : ViewCommand<ChatReportView>("initCompanionTicketId", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.initCompanionTicketId(ticketId)
        }
    }

    /**
     * From here on the methods come from AppView, and only showProgress and dismissProgress are
     * redeclared in ChatReportView. They are still queued the same way.
     */
    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        val command = ShowConnectionErrorCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showConnectionError(mode) }

        viewCommands.afterApply(command)
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode) : ViewCommand<ChatReportView>("showConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showConnectionError(mode)
        }
    }

    override fun logout() {
        val command = LogoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.logout() }

        viewCommands.afterApply(command)
    }

    inner class LogoutCommand : ViewCommand<ChatReportView>("logout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.logout()
        }
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        val command = HandleAgreementsAndCheckTerminatesCommand(agreements)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.handleAgreementsAndCheckTerminates(agreements) }

        viewCommands.afterApply(command)
    }

    /**
     * The agreements list is held by reference and delivered once, like the other one-execution
     * commands.
     */
    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>) : ViewCommand<ChatReportView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.handleAgreementsAndCheckTerminates(agreements)
        }
    }

    override fun showAgreementsIsEmpty() {
        val command = ShowAgreementsIsEmptyCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showAgreementsIsEmpty() }

        viewCommands.afterApply(command)
    }

    inner class ShowAgreementsIsEmptyCommand : ViewCommand<ChatReportView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showAgreementsIsEmpty()
        }
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showProgress(mode) }

        viewCommands.afterApply(command)
    }

    /**
     * Built with "TAG_PROGRESS" instead of its method name, the same tag DismissProgressCommand
     * uses and the one named in the interface annotation. The tag-based strategy decides how the
     * two commands interact in the queue.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) : ViewCommand<ChatReportView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java){
        override fun apply(view: ChatReportView) {
            view.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.dismissProgress() }

        viewCommands.afterApply(command)
    }

    /**
     * A separate class from ShowProgressCommand, so the shared tag, not the class, is what links
     * the two commands.
     */
    inner class DismissProgressCommand : ViewCommand<ChatReportView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java){
        override fun apply(view: ChatReportView) {
            view.dismissProgress()
        }
    }

    override fun showError(info: ResponseInfo<*>) {
        val command = ShowErrorCommand(info)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showError(info) }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val info: ResponseInfo<*>) : ViewCommand<ChatReportView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showError(info)
        }
    }

    /**
     * Overload of showError that takes a nullable tag. Null is passed through unchanged to each
     * view.
     */
    override fun showError(tag: String?) {
        val command = ShowError1Command(tag)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showError(tag) }

        viewCommands.afterApply(command)
    }

    /**
     * The "1" suffix keeps this class apart from ShowErrorCommand, while both use the tag
     * "showError". The field is named message although the method's parameter is tag.
     */
    inner class ShowError1Command(val message: String?) : ViewCommand<ChatReportView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChatReportView) {
            view.showError(message)
        }
    }
}
