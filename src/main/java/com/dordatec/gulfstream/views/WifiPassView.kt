/*
 * Defines the view contract a presenter drives: init delivers a WifiPassModel and nextStep passes
 * on a WifiModel, and each call runs once unless a method overrides that.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.WifiPassModel
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
public interface WifiPassView : AppView {

    /**
     * Only init overrides the default, so a view that attaches again still receives the latest
     * model.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    public abstract fun init(model: WifiPassModel)

    public abstract fun nextStep(wifi: WifiModel)
}
