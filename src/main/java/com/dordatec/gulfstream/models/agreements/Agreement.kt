/*
 * Models a service agreement that Gson can deserialize and Java can serialize, grouping user
 * objects and their panels with contacts, billing, status and location data. All panel access goes
 * through the first entry of objects: activePanels copies its panel list, anyActivePanel picks the
 * first panel or the shared NO_PANEL placeholder, and armingStatus reads and writes that panel's
 * status. Raw JSON values for location and arming status sit in underscore-prefixed properties
 * mapped by SerializedName, with computed accessors layered over them.
 */
package com.dordatec.gulfstream.models.agreements

import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.Contact
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.LocationModel
import com.dordatec.gulfstream.models.Owner
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.user.UserObject
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

data class Agreement(
    var id: Int = 0,
    var number: String? = null,
    var shortName: String? = null,
    var established: Long = 0L,
    var objects: MutableList<UserObject>? = null,
    var primaryContact: Contact? = null,
    var financier: Contact? = null,
    var owner: Owner? = null,
    var isMainUser: Boolean = false,
    @Deprecated("Use panel status instead")
    @SerializedName("armingStatus")
    var _armingStatus: Int? = null,
    var timeZone: TimeZoneModel? = null,
    @Suppress("MemberVisibilityCanBePrivate")
    var hasDefaultPhoto: Boolean = false,
    var status: Item? = null,
    @SerializedName("location")
    var _location: LocationModel? = null,
    var billingIsDoneByPartner: Boolean = false,
    var billingPartner: String? = null,
    var avatar: Icon? = null,
    var originalPhoto: Icon? = null,
    var kind: Item? = null

) : Identifiable, Serializable {

    /**
     * Wraps the single panel in one UserObject, which then serves as mainObject for the panel
     * accessors.
     */
    constructor(id: Int, panel: Panel) : this(id = id) {
        objects = mutableListOf(UserObject(panel))
    }

    /**
     * Puts all given panels under one UserObject, which becomes mainObject.
     */
    constructor(id: Int, shortName: String?, panels: List<Panel>) : this(id = id, shortName = shortName) {
        objects = mutableListOf(UserObject(panels))
    }

    @Deprecated("")
    val panelId = -1

    /**
     * The Identifiable key is the numeric id as text, so id 42 gives "42".
     */
    override val serial: String
        get() = id.toString()

    /**
     * Only the first object is used; any later objects are never consulted by the panel accessors
     * below.
     */
    val mainObject: UserObject?
        get() = objects?.firstOrNull()

    /**
     * Never returns null: with no panels it falls back to the shared NO_PANEL instance.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val anyActivePanel: Panel
        get() = activePanels.firstOrNull() ?: NO_PANEL

    /**
     * Each call builds a new ArrayList copy, so changing the result leaves the object's panels
     * untouched; it is empty when objects is null or empty or the first object has no panels.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val activePanels: List<Panel>
        get() = mainObject?.panels?.let { ArrayList(it) } ?: mutableListOf()

    val isMultiPanel: Boolean
        get() = activePanels.size > 1

    /**
     * Delegates to anyActivePanel, so with several panels only the first panel's status is read or
     * written.
     */
    var armingStatus: ArmStatus
        get() = anyActivePanel.status
        set(value) {
            anyActivePanel.status = value
        }

    // A location at exactly (0.0, 0.0) is treated as missing
    var location: LocationModel?
        get() = _location.takeIf { it?.latitude != 0.0 || it?.longitude != 0.0 }
        set(value) {
            // The setter stores the value unchanged, so a (0.0, 0.0) location is kept and only
            // hidden on read.
            _location = value
        }

    val getEstablishedAsText: String
        get() = DateUtils.toBaseFormat(established)

    /**
     * Searches only the main object's panels and returns null when no panel has the id.
     */
    fun findPanel(id: Int): Panel? = activePanels.firstOrNull { it.id == id }

    fun primaryEqualsFinancier(): Boolean {
        val primary = primaryContact
        val fin = financier
        // Two contacts whose ids are both null count as different, not equal.
        return primary != null && fin != null && primary.id != null && fin.id != null && primary.id == fin.id
    }

    /**
     * STATE_ and KIND_ codes reuse the same numbers, so 4 is STATE_TERMINATED or KIND_UNAVAILABLE
     * depending on which value it is compared with.
     */
    companion object {
        const val STATE_UNKNOWN = 7
        const val STATE_IN_PROGRESS = 1
        const val STATE_ACTIVE = 2
        const val STATE_STOPPED = 3
        const val STATE_TERMINATED = 4
        const val STATE_RECREATED = 5
        const val STATE_CANCELED = 6
        const val KIND_UNAVAILABLE = 4
        const val KIND_SBER = 5
        const val KIND_LIFE_SAFETY = 6
        const val KIND_ARMING = 7
        const val KIND_IP_CAMERAS = 8
        const val KIND_SMART_LOCKS = 9
        const val KIND_SOS_ONLY = 10
        const val KIND_IP_SOS = 11
        const val KIND_ARMING_IP_CAMERAS = 12
        const val KIND_LIFE_SAFETY_SIMPLE = 3
        @JvmField
        val NO_PANEL = Panel(-1, false, "no panel")
    }
}
