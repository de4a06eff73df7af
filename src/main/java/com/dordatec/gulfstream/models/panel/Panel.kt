/*
 * Models one panel of an agreement, combining the fields read from JSON (id, caption, type, areas,
 * legacy status) with runtime state such as pinned devices, the merged ability set, the pending
 * operation and IP camera states. The arm status comes from the first area when any exist and
 * otherwise from the legacy ordinal. The copy constructor and copyLocalDataTo move body state
 * between instances, so a newly parsed panel can keep the local data of the one it replaces.
 * mergeAbilities builds the ability set that support and its variants query, and several mutators
 * persist through currentAgreement().save().
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.alertsignals.TriggeredAlert
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManagerStore
import com.dordatec.gulfstream.models.devices.manager.core.PanelId
import com.dordatec.gulfstream.models.devices.manager.data.DeviceData
import com.dordatec.gulfstream.models.devices.manager.data.DeviceStore
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.models.utils.ItemsSet
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraState

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use only these constructor parameters, so panels that
 * differ only in body properties compare equal.
 */
data class Panel(
    var id: Int = 0,
    var caption: String? = null,
    var type: PanelTypeItem? = null,
    var areas: List<AreaModel>? = null,
    @Deprecated(message = "use areas list")
    @SerializedName("status")
    var _status: Int = ArmStatus.ARM.ordinal,
    var info: String? = null,
    var changedAt: Long? = null
) : Serializable {

    var nonViewedIpClipsCount = 0

    @Deprecated(message = "Now all panels are enabled")
    var isEnabled = false

    /**
     * Passes the name as caption with null type and areas; the rest take their defaults.
     */
    constructor(id: Int, name: String) : this(id, name, null, null) {
        isEnabled = true
    }

    constructor(id: Int, enabled: Boolean, name: String) : this(id, name, null, null) {
        isEnabled = enabled
    }

    /**
     * Areas are rebuilt element by element through AreaModel(it); a null list stays null.
     */
    constructor(panel: Panel) : this(
        panel.id,
        panel.caption,
        panel.type,
        panel.areas?.map { AreaModel(it) },
        panel._status,
        panel.info,
        panel.changedAt
    ) {
        // deviceStore, extra, scenariosUpdater and ipCameraStates are assigned by reference, so
        // the two panels share those objects; nonViewedIpClipsCount and the requested plug and
        // lock maps keep their initial values here.
        agreementId = panel.agreementId
        deviceStore = panel.deviceStore
        hasHardware = panel.hasHardware

        firstPinned = panel.firstPinned
        pinnedDevices = PanelHolderList(panel.pinnedDevices)

        panelParams = PanelInfo(panel.panelParams)
        totalAbilities = ItemsSet(panel.totalAbilities)
        extra = panel.extra

        statusStartTime = panel.statusStartTime
        operationId = panel.operationId
        operationType = panel.operationType
        opStatus = panel.opStatus
        requestedStatus = panel.requestedStatus
        targetId = panel.targetId

        scenariosUpdater = panel.scenariosUpdater
        ipCameraStates = panel.ipCameraStates
        isNeedFullArmStatusUpdate = panel.isNeedFullArmStatusUpdate

        lastIpAlertEvent = panel.lastIpAlertEvent
        triggeredAlert = panel.triggeredAlert
        armStatusLastUpdate = panel.armStatusLastUpdate
        isEnabled = panel.isEnabled
    }

    /**
     * With areas [DISARM, ARM] this reads DISARM; with null or empty areas it decodes _status,
     * which defaults to the ARM ordinal.
     */
    var status: ArmStatus
        get() = areas?.firstOrNull()?.status ?: ArmStatus.getByValue(_status)
        set(value) {
            // The let block yields Unit, which is non-null, so _status is written only when there
            // is no first area.
            areas?.firstOrNull()?.let { it.status = value } ?: run { _status = value.ordinal }
        }

    var agreementId: Int = -1

    var deviceStore = DeviceStore()

    /**
     * Looked up anew on each access, keyed by agreementId and id, so it depends on agreementId
     * having been set from its default of -1.
     */
    val devices: DevicesManager get() = DevicesManagerStore[PanelId(agreementId, id)]

    var hasHardware: Boolean = false

    var firstPinned = true

    // the holder is re-bound to this panel whenever it points to another one
    var pinnedDevices = PanelHolderList<DevicePin>()
        get() {
            // Rebinds when the holder has no panel or points to one with another id, as happens
            // after the copy constructor wraps another panel's list.
            if (field.panel?.invoke()?.id != id) {
                field.panel = { this@Panel }
            }
            return field
        }
        private set

    var panelParams = PanelInfo()

    var totalAbilities: Set<Item> = mutableSetOf()
        private set

    /**
     * True only when a type is present and reports permanentlyOnline as true.
     */
    val isOnline: Boolean get() = type?.permanentlyOnline == true

    /**
     * Identity check, so a copy of NO_PANEL counts as valid.
     */
    val isValid: Boolean get() = this !== Agreement.NO_PANEL

    val isNotValid: Boolean get() = !isValid

    //------// Runtime elements //------//

    @Transient
    var extra = mutableMapOf<String, Any>()
        /**
         * Transient, so Java serialization and Gson's default exclusion skip this map.
         */
        private set

    fun copyStatusesFrom(panel: Panel) {
        // Leaves every state unchanged when the other panel has no areas.
        copyStatusesFrom(panel.areas ?: return)
    }

    /**
     * Matches areas by id; an area with no match, or whose match has a null state, keeps its
     * state, and extra incoming areas are ignored.
     */
    fun copyStatusesFrom(newAreas: List<AreaModel>) {
        areas?.forEach { area ->
            newAreas.firstOrNull { it.id == area.id }?.state?.let {
                area.state = it
            }
        }
    }

    /**
     * Copies the same body state as the copy constructor except armStatusLastUpdate and isEnabled;
     * the target's constructor fields are left untouched.
     */
    fun copyLocalDataTo(target: Panel) {
        target.agreementId = agreementId
        target.deviceStore = deviceStore
        target.hasHardware = hasHardware

        target.firstPinned = firstPinned
        target.pinnedDevices = PanelHolderList(pinnedDevices)

        target.panelParams = PanelInfo(panelParams)
        target.totalAbilities = ItemsSet(totalAbilities)
        target.extra = extra

        target.statusStartTime = statusStartTime
        target.operationId = operationId
        target.operationType = operationType
        target.opStatus = opStatus
        target.requestedStatus = requestedStatus
        target.targetId = targetId

        target.scenariosUpdater = scenariosUpdater
        target.ipCameraStates = ipCameraStates
        target.isNeedFullArmStatusUpdate = isNeedFullArmStatusUpdate

        target.lastIpAlertEvent = lastIpAlertEvent
        target.triggeredAlert = triggeredAlert
    }

    fun mergeAbilities(permissions: Set<Item>?) {

        // Starts from every known operation type and drops those the panel declares as
        // capabilities, leaving types it lacks. Example: types {1,2,3} with capabilities [1] gives
        // {2,3}.
        val localAbilities = HashSet(Settings.panelOperationTypes).apply {
            panelParams.capabilities.forEach { value ->
                firstOrNull { it.id == value }?.let { remove(it) }
            }
        }

        // Removes from the granted set every permission whose id is in the lacking set, so with
        // {2,3} lacking, permissions {1,2,4} become {1,4}; null permissions give an empty set.
        val remotePermissions = (permissions?.toMutableSet() ?: HashSet()).apply {
            localAbilities.forEach { value ->
                firstOrNull { it.id == value.id }?.let { remove(it) }
            }
        }

        // Replaces the previous abilities entirely rather than adding to them.
        totalAbilities = remotePermissions
    }

    /**
     * statusStartTime is in milliseconds and is read by checkTimeout.
     */
    var statusStartTime: Long = -1
    var operationId: Int = -1
    var operationType = OperationType.UNKNOWN
    var opStatus = Status.UNKNOWN

    var targetId: Int = -1

    var ipCameraStates: MutableList<IpCameraState> = mutableListOf()
        private set

    var isNeedFullArmStatusUpdate = true

    var requestedPlugStates = mutableMapOf<String, Boolean>()
    var requestedLockStates = mutableMapOf<String, Boolean>()

    @Deprecated(message = "Use DeviceStore")
    var armStatusLastUpdate = -1L
    @Deprecated(message = "Use DeviceStore")
    var temperatureLastUpdate = -1L
    @Deprecated(message = "Use DeviceStore")
    var smartPlugsLastUpdate = -1L
    @Deprecated(message = "Use DeviceStore")
    var airSensorsLastUpdate = -1L
    @Deprecated(message = "Use DeviceStore")
    var ipCamerasLastUpdate = -1L

    /**
     * Newest lastUpdateMillis among entries with a key, a recorded time and a supported load
     * operation, or -1 when none qualify.
     */
    val latestDevicesUpdate: Long
        get() = deviceStore.entries.filter {
            it.key != null && it.value.lastUpdateMillis != -1L && support(it.key.loadOperation)
        }.map { it.value.lastUpdateMillis }.maxOrNull() ?: -1L

    var requestedStatus: ArmStatus? = null

    /**
     * Returns a snapshot copy, so callers can iterate while deviceStore changes.
     */
    val deviceStoreSafety: Map<DeviceType, DeviceData>
        get() = deviceStore.toMap()

    var scenariosUpdater: ScenariosUpdater? = null

    var lastIpAlertEvent: Event? = null

    var triggeredAlert: TriggeredAlert? = null

    //------// Helpers //------//

    val hasTotalAbilities: Boolean get() = agreementFor(agreementId).hasTotalAbilities(id)

    val hasAnyAlert: Boolean get() = triggeredAlert != null

    fun supportArmingTotal(): Boolean {
        // Also true when the panel declares no capabilities at all.
        return support(OperationType.ARM)
                || support(OperationType.DISARM)
                || support(OperationType.GET_ARMING_STATUS)
                || support(OperationType.CHANGE_ARMING_STATUS)
                || panelParams.capabilities.isEmpty()
    }

    fun support(type: OperationType): Boolean =
        type.value == -1 || totalAbilities.any { OperationType.getByValue(it.id) == type }

    fun notSupport(type: OperationType): Boolean = !support(type)

    /**
     * True only if none is supported; with no arguments supportAll also returns true and
     * supportAtLeastOne returns false.
     */
    fun notSupportAll(vararg types: OperationType): Boolean {
        types.forEach {
            if (!notSupport(it)) return false
        }
        return true
    }

    fun supportAll(vararg types: OperationType): Boolean {
        types.forEach {
            if (!support(it)) return false
        }
        return true
    }

    fun supportAtLeastOne(vararg types: OperationType): Boolean {
        types.forEach {
            if (support(it)) return true
        }
        return false
    }

    fun firstPinIfNeeded(devices: List<BaseDevice>) {
        if (this === Agreement.NO_PANEL) return
        // Pins defaults once: if the list already has items, firstPinned stays true and nothing is
        // saved.
        if (firstPinned && pinnedDevices.isEmpty()) {
            pinnedDevices.addAll(DevicePin.buildDefaultPinnedDevices(this, devices))
            firstPinned = false
            currentAgreement().save()
        }
    }

    /**
     * Creates a missing state as muted, stores it and saves, so repeated calls for one id return
     * the same object.
     */
    fun getIpCameraState(id: Int): IpCameraState = ipCameraStates.find { it.id == id } ?: IpCameraState().also {
        it.id = id
        it.muted = true
        ipCameraStates.add(it)
        currentAgreement().save()
    }

    fun cleanUpIpCameras(cameras: MutableList<IpCamera>) {
        // Drops states for cameras absent from the given list; unlike the other mutators, this
        // does not save.
        ipCameraStates.removeAll { cameraState ->
            cameras.none {
                it.id == cameraState.id
            }
        }
    }

    fun checkTimeout(): Boolean {
        val time = System.currentTimeMillis()
        // Whole seconds by integer division: start 10_000 and now 25_500 give 15, which is not
        // over a totalProgressTime of 15, so the result is false.
        val operationTime = (time - statusStartTime) / 1000
        return if (operationTime > panelParams.totalProgressTime) {
            // On timeout it clears the operation, marks it as an error and saves before returning
            // true.
            operationId = -1
            opStatus = Status.ERROR
            currentAgreement().save()
            true
        } else false
    }

    val maxPinnedDevices: Int
        get() = 6

    companion object {

        @JvmStatic
        fun copyList(panels: List<Panel>): MutableList<Panel> {
            val result = mutableListOf<Panel>()
            for (p in panels) {
                result.add(Panel(p))
            }

            return result
        }
    }
}
