package com.briletec.requests.ui

/**
 * What an image view shows while its image loads.
 */
enum class IndicatorMode {
    /** Nothing besides the placeholder. */
    NONE,

    /** A spinning progress indicator over the placeholder. */
    ANIMATE
}
