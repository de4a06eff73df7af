/*
 * Records commands meant for the QR reader screen and forwards them to every attached
 * QrCodeReaderView, so a view that attaches later still gets any call it missed. Each method
 * builds a command, lets viewCommands.beforeApply queue it under its strategy, calls the attached
 * views only if there are any, and then lets afterApply update the queue. Every command here
 * except the progress pair uses OneExecutionStateStrategy, so it is delivered once and then
 * removed from the queue.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Acts as a QrCodeReaderView to the presenter, so calls made while no view is attached are kept
 * here rather than lost.
 */
class `QrCodeReaderView$$State` : MvpViewState<QrCodeReaderView>(), QrCodeReaderView {

    /**
     * With no view attached, the command stays queued and the scanned camera info reaches the
     * first view that attaches; after that it is removed and is not replayed on recreation.
     */
    override fun nextStep(info: IpCameraInfo) {
        NextStepCommand(info).run {
            viewCommands.beforeApply(this)

            // Skipping afterApply here is what keeps the command pending until a view appears.
            if (hasNotView()) return

            views.forEach { it.nextStep(info) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * Holds the IpCameraInfo so replay passes the same object the presenter supplied.
     */
    inner class NextStepCommand(val info: IpCameraInfo)
        : ViewCommand<QrCodeReaderView>("nextStep", OneExecutionStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.nextStep(info)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        ShowConnectionErrorCommand(mode).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showConnectionError(mode) }
            viewCommands.afterApply(this)
        }
    }

    inner class ShowConnectionErrorCommand(val mode: ConnectionErrorActivity.Mode)
        : ViewCommand<QrCodeReaderView>("showConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.showConnectionError(mode)
    }

    /**
     * A queued logout is delivered once, to the next attaching view only.
     */
    override fun logout() {
        LogoutCommand().run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.logout() }
            viewCommands.afterApply(this)
        }
    }

    inner class LogoutCommand
        : ViewCommand<QrCodeReaderView>("logout", OneExecutionStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.logout()
    }

    /**
     * Stores the presenter's list reference and hands that same list to every view it reaches.
     */
    override fun handleAgreementsAndCheckTerminates(list: List<Agreement>) {
        HandleAgreementsAndCheckTerminatesCommand(list).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.handleAgreementsAndCheckTerminates(list) }
            viewCommands.afterApply(this)
        }
    }

    inner class HandleAgreementsAndCheckTerminatesCommand(val agreements: List<Agreement>)
        : ViewCommand<QrCodeReaderView>("handleAgreementsAndCheckTerminates", OneExecutionStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.handleAgreementsAndCheckTerminates(agreements)
    }

    override fun showAgreementsIsEmpty() {
        ShowAgreementsIsEmptyCommand().run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showAgreementsIsEmpty() }
            viewCommands.afterApply(this)
        }
    }

    inner class ShowAgreementsIsEmptyCommand
        : ViewCommand<QrCodeReaderView>("showAgreementsIsEmpty", OneExecutionStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.showAgreementsIsEmpty()
    }

    override fun showProgress(mode: ProgressMode) {
        ShowProgressCommand(mode).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showProgress(mode) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * TAG_PROGRESS is shared with DismissProgressCommand, while every other command here is tagged
     * with its method name, so both reach AddToEndSingleByTagStateStrategy under one key.
     */
    inner class ShowProgressCommand(val arg0: ProgressMode)
        : ViewCommand<QrCodeReaderView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.showProgress(arg0)
    }

    override fun dismissProgress() {
        DismissProgressCommand().run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.dismissProgress() }
            viewCommands.afterApply(this)
        }
    }

    /**
     * Uses the same tag as ShowProgressCommand so the strategy can relate a dismiss to the show
     * queued before it.
     */
    inner class DismissProgressCommand
        : ViewCommand<QrCodeReaderView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.dismissProgress()
    }

    override fun showError(info: ResponseInfo<*>) {
        ShowErrorCommand(info).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showError(info) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * This showError overload takes a ResponseInfo; the String overload needs the separate
     * ShowError1Command, and both share the tag showError.
     */
    inner class ShowErrorCommand(val arg0: ResponseInfo<*>)
        : ViewCommand<QrCodeReaderView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.showError(arg0)
    }

    override fun showError(s: String?) {
        ShowError1Command(s).run {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach { it.showError(s) }
            viewCommands.afterApply(this)
        }
    }

    /**
     * A null message passes through to the view unchanged.
     */
    inner class ShowError1Command(val arg0: String?)
        : ViewCommand<QrCodeReaderView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: QrCodeReaderView) = view.showError(arg0)
    }
}
