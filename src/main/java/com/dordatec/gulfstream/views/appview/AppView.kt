/*
 * Declares what a presenter can ask the screen to do: show progress or errors, or move to other
 * activities (connection error, logout, agreement handling, the empty-agreements screen). Methods
 * without their own annotation take the interface-wide OneExecutionStateStrategy, so Moxy delivers
 * them once. The two progress methods carry a tagged strategy instead. The default bodies run
 * inside applyToActivity and pass that block's receiver on as the context.
 */
package com.dordatec.gulfstream.views.appview

import android.content.Intent
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.mvp.BaseView
import com.briletec.mvp.applyToActivity
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.showActivity
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AppView : BaseView {

    /**
     * The body only calls super; what the override adds is the annotation, whose tag TAG_PROGRESS
     * is shared with dismissProgress so both fall in one tagged group.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super.dismissProgress()
    }

    /**
     * No annotation here, so both showError overloads fall under the interface's one-execution
     * strategy.
     */
    override fun showError(response: ResponseInfo<*>) {
        super.showError(response)
    }

    override fun showError(s: String?) {
        super.showError(s)
    }

    fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        applyToActivity {
            ConnectionErrorActivity.show(this, mode)
        }
    }

    fun logout() {
        applyToActivity {
            GulfStreamUtils.logout(this)
        }
    }

    fun handleAgreementsAndCheckTerminates(agreements: List<Agreement>) {
        applyToActivity {
            GulfStreamUtils.handleAgreementsAndCheckTerminates(this, agreements)
        }
    }

    fun showAgreementsIsEmpty() {
        applyToActivity {
            // Opens the screen as the root of a fresh task
            showActivity(
                ObjectsIsEmptyActivity::class,
                null,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                -1
            )
        }
    }
}
