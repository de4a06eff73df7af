/*
 * Defines the arm-status screen contract: init hands over a ChangeArmStatusViewModel, and methods
 * without their own annotation use the AddToEndSingle strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.mvp.BaseView
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.viewmodels.ChangeArmStatusViewModel
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ChangeArmStatusView : BaseView {

    fun init(model: ChangeArmStatusViewModel)

    /**
     * Same tag as dismissProgress, so both progress calls are queued under one key; the body only
     * defers to BaseView.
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
