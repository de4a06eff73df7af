/*
 * Holds the alarm sound switch and picks help text by whether alarms are video-only.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class AlarmSoundViewModel(var isEnabled: Boolean, var isVideoOnly: Boolean) {

    val helpText get() = string(if (isVideoOnly) R.string.video_only_alarm_sound_info else R.string.video_sos_alarm_sound_info)
}
