/*
 * Three loading stages: not started, running, and finished.
 */
package com.dordatec.gulfstream.models.devices.manager.core

enum class LoadState {
    NONE,
    IN_PROGRESS,
    COMPLETE
}
