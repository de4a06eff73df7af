/*
 * Declares the camera info screen contract, adding only init to AppView; init replaces earlier
 * queued inits, so a reattached screen gets the latest model.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface IpCameraInfoView : AppView {
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun init(model: IpCameraInfoModel)
}
