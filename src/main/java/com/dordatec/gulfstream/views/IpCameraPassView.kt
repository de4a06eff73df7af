/*
 * View contract for the IP camera pass screen on top of AppView; the methods declared here are
 * one-execution, except init, which is add-to-end-single so its model is replayed on reattachment.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel
import com.dordatec.gulfstream.views.appview.AppView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface IpCameraPassView: AppView {

    @AddToEndSingle
    fun init(model: IpCameraPassViewModel)

    fun showCriticalError(message: String)

    fun showIpCameraSettings()

    fun showNameEditor(agreement: Agreement?)

}
