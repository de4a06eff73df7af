/*
 * Serializable engineer contact details, where Gson fills the car fields from vehicleModel and
 * vehicleNumber.
 */
package com.dordatec.gulfstream.models.reports

import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

data class Engineer(
    var name:String = "",
    var phoneNumber:String = "",
    var avatarId: Icon?= null,
    @SerializedName("vehicleModel")
    var car:String? = null,
    @SerializedName("vehicleNumber")
    var carNumber:String? = null
) : Serializable {

    /**
     * Requires both name and phone to be non-empty and ignores the avatar and car details.
     */
    fun isNotEmpty() = name.isNotEmpty() && phoneNumber.isNotEmpty()

}
