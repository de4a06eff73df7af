/*
 * Builds requests keyed by clip id in the path. Two are GETs for clip info and play details, and
 * confirmAlarm keeps AppRequest's default method.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object VideoClipsService {

    fun getInfo(clipId: Int) = AppRequest("video-clips/$clipId/info").apply {
        httpMethod = "GET"
    }

    fun getClipPlayInfo(clipId: Int) = AppRequest("video-clips/$clipId/client-side-downloading").apply {
        httpMethod = "GET"
    }

    fun confirmAlarm(clipId: Int?) = AppRequest("video-clips/$clipId/confirm-alarm")
}
