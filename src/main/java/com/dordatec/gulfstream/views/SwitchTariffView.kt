/*
 * Declares the tariff-switch screen's view calls on top of AppView. switchTariff uses the
 * interface's default one-shot strategy, while init keeps its latest tariff queued for replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.suspensions.TariffModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface SwitchTariffView : AppView {

    fun switchTariff(model: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun init(tariff: TariffModel)

}
