package com.dordatec.gulfstream.models.videos

/**
 * The frames of a photo-sensor video, in playing order.
 */
class FramesData(
    val frames: List<Frame> = emptyList()
)
