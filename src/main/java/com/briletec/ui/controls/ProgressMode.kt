package com.briletec.ui.controls

/**
 * What kind of waiting a view shows.
 */
enum class ProgressMode {
    /** An action the user started runs: the screen is blocked by a progress overlay. */
    ACTION,

    /** Content loads: a progress indicator shows over the screen. */
    LOADING,

    /** Content reloads by pull-to-refresh: the refresh indicator spins. */
    REFRESH
}
