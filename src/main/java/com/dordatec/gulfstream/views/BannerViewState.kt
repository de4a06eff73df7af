/*
 * Queues every call on a banner view as a command and forwards it to the attached views, so a view
 * attaching later receives the banner model and any undelivered errors. Every method calls
 * beforeApply first and returns when no view is attached. Otherwise it calls each view and then
 * afterApply. init keeps only its most recent model, and the two showError commands leave the
 * queue after their single delivery.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.BannerViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BannerView$$State` : MvpViewState<BannerView>(), BannerView {

    override fun init(model: BannerViewModel) {
        val command = InitCommand(model)
        // This call runs before the view check. Skipping it would lose the model for views that
        // attach after init is called.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // Every attached view gets the same model instance.
        for (v in views) v.init(model)
        viewCommands.afterApply(command)
    }

    override fun showProgress(mode: ProgressMode) {
        val command = ShowProgressCommand(mode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showProgress(mode)
        viewCommands.afterApply(command)
    }

    override fun dismissProgress() {
        val command = DismissProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.dismissProgress()
        viewCommands.afterApply(command)
    }

    override fun showError(response: ResponseInfo<*>) {
        val command = ShowErrorCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showError(response)
        viewCommands.afterApply(command)
    }

    override fun showError(message: String?) {
        val command = ShowError1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views) v.showError(message)
        viewCommands.afterApply(command)
    }

    inner class InitCommand(val model: BannerViewModel) :
        ViewCommand<BannerView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BannerView) {
            view.init(model)
        }
    }

    /**
     * Progress show and dismiss are both sent under TAG_PROGRESS with the same strategy class.
     */
    inner class ShowProgressCommand(val mode: ProgressMode) :
        ViewCommand<BannerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BannerView) {
            view.showProgress(mode)
        }
    }

    inner class DismissProgressCommand :
        ViewCommand<BannerView>("TAG_PROGRESS", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: BannerView) {
            view.dismissProgress()
        }
    }

    inner class ShowErrorCommand(val response: ResponseInfo<*>) :
        ViewCommand<BannerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerView) {
            view.showError(response)
        }
    }

    /**
     * The nullable message is passed through as is, so a null message reaches the view unchanged.
     */
    inner class ShowError1Command(val message: String?) :
        ViewCommand<BannerView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerView) {
            view.showError(message)
        }
    }
}
