package com.dordatec.gulfstream.models

/** A device that can be in alarm. */
interface AlarmSensor {
    val hasAlarm: Boolean
}
