/*
 * Wraps the action_cameras_to_videos navigation id in a NavDirections object that carries no
 * arguments.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dordatec.gulfstream.R

class CamerasFragmentDirections private constructor() {
    companion object {
        fun actionCamerasToVideos(): NavDirections = ActionOnlyNavDirections(R.id.action_cameras_to_videos)
    }
}
