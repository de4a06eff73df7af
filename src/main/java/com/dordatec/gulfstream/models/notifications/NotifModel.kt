/*
 * Models one notification group setting, adding a group id, a name, and support and lock flags to
 * the base model. Its enabled flag goes to ObjectManager for the location entry built by
 * createLocation, and to the base class otherwise. copy() goes through the copy constructor.
 * equals and hashCode cover the same four added fields.
 */
package com.dordatec.gulfstream.models.notifications

import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.ironwaterstudiolegacy.server.serializers.Ignore
import com.ironwaterstudiolegacy.utils.LocationHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.GulfStreamUtils
import java.io.Serializable

class NotifModel : BaseNotifModel, Serializable {
    @Ignore(deserialize = false)
    var eventTypeGroupId = 0
        private set

    @Ignore(deserialize = false)
    var groupName: String? = null
        private set

    @Ignore(deserialize = false)
    var supported = false

    @Ignore(deserialize = false)
    private var isLocked = false

    constructor()
    /**
     * id is set before enabled so that the setter sends a location model to ObjectManager;
     * isLocked is not copied and stays false.
     */
    constructor(model: NotifModel) {
        id = model.id
        enabled = model.enabled
        eventTypeGroupId = model.eventTypeGroupId
        groupName = model.groupName
        supported = model.supported
    }

    fun copy(): NotifModel {
        return NotifModel(this)
    }

    // The location notification keeps its state in ObjectManager instead of the model
    override var enabled: Boolean
        get() = if (id == LOCATION_ID) {
            ObjectManager.instance.isLocationNotifEnabled
        } else super.enabled
        set(enabled) {
            if (id == LOCATION_ID) {
                ObjectManager.instance.isLocationNotifEnabled = enabled
                // Saves after every location change, including changes made by the copy
                // constructor and createLocation.
                ObjectManager.saveOld()
            } else {
                super.enabled = enabled
            }
        }

    fun isLocked(): Boolean {
        return isLocked
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifModel) return false
        if (!super.equals(other)) return false

        if (eventTypeGroupId != other.eventTypeGroupId) return false
        if (groupName != other.groupName) return false
        if (supported != other.supported) return false
        if (isLocked != other.isLocked) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + eventTypeGroupId
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + supported.hashCode()
        result = 31 * result + isLocked.hashCode()
        return result
    }

    companion object {
        const val LOCATION_ID = -1
        fun createLocation(): NotifModel {
            val model = NotifModel()
            // id is set first so that the enabled assignment below reaches ObjectManager, which
            // writes back its current value.
            model.id = LOCATION_ID
            model.eventTypeGroupId = -1
            model.groupName = string(R.string.by_location)
            model.enabled = ObjectManager.instance.isLocationNotifEnabled
            model.supported = locationIsAvailable()
            model.isLocked = false
            return model
        }

        fun locationIsAvailable(): Boolean {
            // True only when both the GulfStreamUtils check and the LocationHelper check return
            // true.
            return GulfStreamUtils.playServicesIsAvailable(Utils.context) &&
                LocationHelper.isLocationEnabled(Utils.context)
        }
    }
}
