/*
 * Declares the calls a presenter makes on the clip playback screen: the SOS button's state and
 * progress, sharing a file, critical errors and opening a live camera screen.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.views.appview.AppView
import java.io.File
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each call declared here defaults to one-execution delivery instead of being replayed after
 * re-attach.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IpVideoView : AppView {
    fun init(clipInfo: VideoClip, playInfo: ClipPlayInfo)
    fun sosToDoneState()
    fun sosToAwaitState()
    fun showSosProgress()
    fun dismissSosProgress()
    fun share(file: File)
    fun showErrorCritical(message: String)
    fun updateSosVisibility()
    fun updateSosEnabled(enabled: Boolean)
    fun showLiveScreen(ipCamera: IpCamera)
}
