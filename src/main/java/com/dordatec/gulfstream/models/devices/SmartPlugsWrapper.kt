package com.dordatec.gulfstream.models.devices

/**
 * The smart plugs of a panel, as the server wraps them.
 */
class SmartPlugsWrapper(
    var plugs: ArrayList<SmartPlug>? = null
)
