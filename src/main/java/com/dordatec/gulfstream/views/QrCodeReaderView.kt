/*
 * Declares the QR reader screen's contract on AppView; its single call, nextStep, is delivered
 * once, following the interface-wide OneExecution marking.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface QrCodeReaderView : AppView {

    fun nextStep(info: IpCameraInfo)
}
