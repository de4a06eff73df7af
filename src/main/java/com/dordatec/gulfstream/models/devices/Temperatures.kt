package com.dordatec.gulfstream.models.devices

/**
 * The temperature readings of a panel's sensors, as the server and the cache hold them.
 */
class Temperatures : ArrayList<Temperature>()
