/*
 * Declares a Moxy view for the IP camera loader that shows a camera's live view or exits, with
 * each call run once.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface IpCameraLoaderView : AppView {
    fun showIpLive(ipCamera: IpCamera)
    fun exit()
}
