/*
 * Declares a Moxy view that takes its model-selection view model through init, keeping only the
 * latest call.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpCameraModelSelectionView : BaseView {
    fun init(model: IpCameraModelSelectionViewModel)
}
