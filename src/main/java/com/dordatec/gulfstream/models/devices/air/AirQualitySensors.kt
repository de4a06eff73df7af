/*
 * Offers static lookup and sort helpers over lists of air quality sensors. The list subclass
 * itself adds no state.
 */
package com.dordatec.gulfstream.models.devices.air

class AirQualitySensors : ArrayList<AirQualitySensor>() {

    companion object {

        @JvmStatic
        fun findBySerial(sensors: List<AirQualitySensor>?, serial: String?): AirQualitySensor? {
            sensors?.let {
                // Returns the first match. A null serial never matches, because the sensor's
                // serial is never null.
                return it.firstOrNull { sensor -> sensor.serial == serial }
            }
            return null
        }

        @JvmStatic
        fun sortByName(sensors: MutableList<AirQualitySensor>) {
            // Lists of zero or one element are left untouched. Otherwise the list is sorted in
            // place by label.
            if (sensors.size > 1) {
                sensors.sortBy { it.label }
            }
        }
    }

}
