/*
 * Holds a user's profile fields and panel list as a Serializable data class, with SerializedName
 * keys used by Gson. Non-null getters treat missing booleans as false, and editByInfoItem writes
 * an edited info item's subtitle back into the field that item names.
 */
package com.dordatec.gulfstream.models.user

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.info.InfoItem
import com.dordatec.gulfstream.models.info.Predicate
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.utils.Item
import java.io.Serializable

data class UserObject(
    var id: Int? = null,
    var address: String? = null,
    @SerializedName("intercomCode") var intercomCode: String? = null,
    @SerializedName("phone") var phone: String? = null,
    var hasAnimals: Boolean? = null,
    var isMoreThanTwoAnimals: Boolean? = null,
    @SerializedName("hasVacuumCleaner") var hasVacuumCleaner: Boolean? = null,
    @SerializedName("animal") var animal: Item? = null,
    @SerializedName("Panels") val panels: List<Panel>? = mutableListOf()
) : Serializable {
    constructor(panel: Panel) : this(panels = mutableListOf(panel))
    constructor(panels: List<Panel>) : this(id = null, panels = panels.toMutableList())

    /**
     * Only an explicit true maps to YES; null and false both give NO.
     */
    val vacuumCleanerAsEnum get() = if (hasVacuumCleaner == true) Predicate.YES else Predicate.NO
    val hasAnimalsNonNull get() = hasAnimals ?: false
    val isMoreThanTwoAnimalsNonNull get() = isMoreThanTwoAnimals ?: false

    // Copies the edited value of an info item into the field named by it
    fun editByInfoItem(context: Context, item: InfoItem){
        item.fieldName?.apply {
            if (isNullOrEmpty()) return
            // Unrecognised names change nothing. hasVacuumCleaner becomes true only when the
            // subtitle equals the localized YES string, and an animal edit is dropped while animal
            // is null, since no Item is created.
            when(this){
                "intercomCode" -> intercomCode = item.subTitle
                "hasVacuumCleaner" -> hasVacuumCleaner = context.getString(Predicate.YES.resId) == item.subTitle
                "animal" -> animal?.name = item.subTitle
                "phone" -> phone = item.subTitle
            }
        }
    }
}
