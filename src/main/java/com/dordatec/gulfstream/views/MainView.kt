/*
 * Declares the main screen's view contract together with how each call is replayed to views. The
 * interface-level AddToEndSingle covers init and deactivateFillingButton, and OneExecution marks
 * the alert, scroll and message calls as delivered once. The progress overrides exist to attach a
 * tag-based strategy to methods inherited from AppView.
 */
package com.dordatec.gulfstream.views

import android.os.Bundle
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.MainViewModel
import com.dordatec.gulfstream.viewmodels.MessageViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface MainView : AppView {
    fun init(model: MainViewModel)

    @OneExecution
    fun showAlert(title: String, msg: String)

    @OneExecution
    fun scrollToTop()

    /**
     * args defaults to null but tag has no default, so a caller leaving out args must pass tag by
     * name.
     */
    @OneExecution
    fun showMessageAlert(viewModel: MessageViewModel, args: Bundle? = null, tag: String)

    fun deactivateFillingButton()

    /**
     * The body only calls the AppView default; the override is here so the strategy annotation can
     * sit on it, matching the TAG_PROGRESS tag used by MainView$$State.
     */
    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }
}
