package com.dordatec.gulfstream.models.videos

/**
 * The videos of a photo sensor, newest first.
 */
class VideosData(
    val videos: List<Video> = emptyList()
)
