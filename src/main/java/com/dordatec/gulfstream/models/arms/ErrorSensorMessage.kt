/*
 * Pairs an operation's description with a formatted list of the sensors that blocked it.
 */
package com.dordatec.gulfstream.models.arms

data class ErrorSensorMessage(val message: String, val sensorsInfoMessage: String)
