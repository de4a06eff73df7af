/*
 * Moxy delivers each call of this screen contract once and drops it after delivery.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface DownloadDanalockView : BaseView
