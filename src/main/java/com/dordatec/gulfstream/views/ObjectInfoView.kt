/*
 * Declares the object-info contract; the interface-wide @AddToEndSingle keeps only the newest call
 * of each method for replay.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ObjectInfoView : AppView {
    fun init(viewModels: List<Any>)
    fun onBtnProgress()
    fun exit(resultCode: Int? = null)
    fun updateAll()
}
