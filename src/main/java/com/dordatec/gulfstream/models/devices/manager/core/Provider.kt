package com.dordatec.gulfstream.models.devices.manager.core

/** The back end that serves a device; DevicesManager keeps one queue of tasks per provider. */
enum class Provider {
    NONE,
    HONEYWELL,
    GLF,
    DANALOCK,
    DAHUA
}
