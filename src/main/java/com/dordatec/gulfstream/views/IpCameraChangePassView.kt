/*
 * Declares the password change screen contract on top of AppView: init is replayed with its latest
 * model, while exit defaults to running once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraChangePassView : AppView {
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun init(model: IpCameraChangePassModel)

	fun exit()
}
