package com.dordatec.gulfstream.models.devices.air

/**
 * A sensor's air history as the server sends it: samples keyed by their unix time in seconds.
 */
class AirHistoryMap : HashMap<Int, AirHistoryInfo>()
