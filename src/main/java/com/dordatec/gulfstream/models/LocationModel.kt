/*
 * Serializable latitude and longitude pair that can also be built from an Android Location.
 */
package com.dordatec.gulfstream.models

import android.location.Location
import java.io.Serializable

data class LocationModel(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Serializable {
    /**
     * A null location gives 0.0 for both coordinates.
     */
    constructor(location: Location?) : this(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
}
