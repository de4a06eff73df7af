/*
 * View contract whose added init, taking the notifications view model, uses the add-to-end-single
 * strategy.
 */
package com.dordatec.gulfstream.views

import com.briletec.mvp.BaseView
import com.dordatec.gulfstream.viewmodels.IpCameraNotifsViewModel

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IpCameraNotifsView: BaseView {

    fun init(model: IpCameraNotifsViewModel)

}
