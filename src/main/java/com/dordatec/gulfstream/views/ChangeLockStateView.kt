/*
 * Contract for the lock-state screen, built on AppView: init delivers a ChangeLockStateViewModel,
 * exit is one-shot, and the progress methods only add a shared tag.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.ChangeLockStateViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ChangeLockStateView : AppView {

    fun init(model: ChangeLockStateViewModel)

    /**
     * Delivered once, so a recreated view is not told to exit a second time.
     */
    @OneExecution
    fun exit()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }
}
