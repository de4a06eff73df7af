/*
 * Gson reads each field from its lowercase key or the capitalized alternate; absent fields keep
 * defaults 0, null and false.
 */
package com.dordatec.gulfstream.models.permissions

import com.google.gson.annotations.SerializedName

data class UserPermission(

    @SerializedName(alternate = ["OperationTypeGroupId"], value = "id")
    var id: Int = 0,
    @SerializedName(alternate = ["Name"], value = "name")
    var name: String? = null,
    @SerializedName(alternate = ["IsAllowedByDefault"], value = "active")
    var isActive: Boolean = false

)
