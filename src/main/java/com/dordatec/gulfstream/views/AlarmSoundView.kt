/*
 * Declares a view that receives one view model, with every command defaulting to add-to-end-single
 * replay.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.AlarmSoundViewModel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AlarmSoundView : BaseView {
    fun init(viewModel: AlarmSoundViewModel)
}
