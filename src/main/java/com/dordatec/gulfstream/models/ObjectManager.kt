/*
 * Holds one agreement's client-side state (identity, billing, kind and status items, badge
 * counters and its panels), filled from an Agreement by readAgreement. Panels are copied on each
 * assignment, keep the local data of panels with the same id, and are stamped with this
 * agreement's id on each read. Panel lookups return the Agreement.NO_PANEL sentinel instead of
 * null, and "current" helpers resolve through Settings.selectedAgreementId and
 * Settings.selectedPanelId. The companion object works on the shared Settings.allManagers map:
 * deleting agreements, clearing caches of panels that disappeared, timing out operations and
 * switching which panel's devices are active.
 */
package com.dordatec.gulfstream.models

import android.util.SparseArray
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.TimeZoneModel
import com.dordatec.gulfstream.models.banners.Banners
import com.dordatec.gulfstream.models.devices.DeviceLoader
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.KeysStore
import com.dordatec.gulfstream.models.devices.ScenarioUpdater
import com.dordatec.gulfstream.models.notifications.NotifHistoryManager
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.PanelInfo
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.services.HomeGeofenceService
import com.dordatec.gulfstream.utils.findSafely
import com.dordatec.gulfstream.utils.GulfStreamUtils

class ObjectManager() {
    var id = 0
    var number: String? = null
    val numberNonNull: String
        get() = number.orEmpty()
    var name: String? = null
    var timeZone = TimeZoneModel()
    var homeLocation: LocationModel? = null
    /**
     * The field is assigned before isStopped is read, so the check sees the new state; entering
     * the stopped state (state id 3) sets firstPinned back to true on every current panel.
     */
    var state: Item? = null
        set(state) {
            field = state

            if (isStopped) {
                for (panel in panels) {
                    panel.firstPinned = true
                }
            }
        }
    var kind: Item? = null
    val banners = Banners()
    /**
     * The setter refreshes the launcher badge because a negative balance adds one to notifNumber
     * through hasDept.
     */
    var balance: Float? = null
        set(value) {
            field = value
            GulfStreamUtils.updateLaunchIconBadge()
        }
    private var billingIsDoneByPartner = false
    var billingPartner: String? = null
    @Deprecated("")
    @JvmField
    var statusStartTime: Long = -1 //!< time of enabling
    @Deprecated("")
    @JvmField
    var operationId = -1 //!< current command id for Api
    @Deprecated("")
    @JvmField
    var status: Status = Status.UNKNOWN
    @Deprecated("")
    @JvmField
    var targetId: Int = -1
    @Deprecated("")
    @JvmField
    var armStatusLastUpdate: Long = -1 //!< time of last Arm Status update
    @Deprecated("")
    @JvmField
    var temperatureLastUpdate: Long = -1 //!< time of last Temperature update
    @Deprecated("")
    @JvmField
    var smartPlugsLastUpdate: Long = -1 //!< time of last SmartPlugs update
    @Deprecated("")
    @JvmField
    var firstPinned: Boolean = true //!< first request of pinned devices after agreement enabled
    @Deprecated("")
    @JvmField
    var pinnedDevices: ArrayList<DevicePin> = ArrayList() //!< list of pinned devices
    var isLocationNotifEnabled = false
    @Deprecated("")
    var scenarios: ArrayList<ScenarioUpdater>? = null

    @Deprecated("")
    var panelId = 0

    @Deprecated("")
    lateinit var operationType: OperationType
    @Deprecated("")
    lateinit var requestedStatus: ArmStatus
    var isMainUser: Boolean = false

    private var hasPermissions = false

    @Deprecated("")
    private var hasHardware = false

    /**
     * Each read stamps agreementId on every panel, so panels handed out carry the current id even
     * if id changed after they were assigned.
     */
    var panels: List<Panel> = mutableListOf()
        get() = field.onEach { it.agreementId = id }
        set(panels) {
            // Incoming panels are copied with Panel(it); old panels whose id is absent from the
            // new list are dropped together with their local data.
            val newPanels = panels.map { Panel(it) }

            // keep the local data of panels that already existed
            newPanels.forEach { newPanel ->
                field.find { it.id == newPanel.id }?.let { previouslyExistedPanel ->
                    previouslyExistedPanel.copyLocalDataTo(newPanel)
                }
            }

            field = newPanels.toMutableList()
        }

    /**
     * Stores a copy and merges the abilities into the panels present at this moment.
     */
    var permissions: Set<Item> = mutableSetOf()
        set(value) {
            field = value.toMutableSet()
            panels.forEach { it.mergeAbilities(value) }
        }

    /**
     * Unknown ids give the shared NO_PANEL sentinel, so callers test with != Agreement.NO_PANEL
     * rather than for null.
     */
    fun getPanel(id: Int): Panel = panels.find { it.id == id } ?: Agreement.NO_PANEL
    fun panelOrNull(id: Int): Panel? = getPanel(id).takeUnless { it == Agreement.NO_PANEL }
    fun hasPanel(id: Int) = getPanel(id) != Agreement.NO_PANEL
    /**
     * The panel caption is appended only when there are at least two panels, e.g. name "Home" with
     * caption "Garage" gives "Home. Garage", while a single-panel agreement gives just "Home".
     */
    fun getNameAndSystem(panelId: Int): String {
        val builder = StringBuilder().append(name)
        val panel = getPanel(panelId)
        if (panel != Agreement.NO_PANEL && panels.size > 1) {
            builder.append(". ").append(panel.caption)
        }
        return builder.toString()
    }

    /**
     * This function should be called only for updates of the PanelInfo
     */
    fun changePanelParams(panelInfo: PanelInfo, panelId: Int) {
        val panel = getPanel(panelId)
        if (panel == Agreement.NO_PANEL) return
        with(panel) {
            panelParams = panelInfo

            // restoring permissions to have the correct status of the global permissions also in the panel level
            mergeAbilities(this@ObjectManager.permissions)
        }
    }

    fun hasPermissions(): Boolean = hasPermissions
    fun setHasPermissions(hasPermissions: Boolean) {
        this.hasPermissions = hasPermissions
    }

    /**
     * Settings.selectedPanelId may belong to another agreement; getPanel then falls back to
     * NO_PANEL and its hasHardware value is returned.
     */
    fun hasHardwareInCurrentPanel(): Boolean = hasHardware(Settings.selectedPanelId)
    fun hasHardware(panelId: Int): Boolean = getPanel(panelId).hasHardware
    fun setHasHardwareInCurrentPanel(value: Boolean) {
        setHasHardware(Settings.selectedPanelId, value)
    }
    fun setHasHardware(panelId: Int, value: Boolean) {
        // Goes through panelOrNull so an unknown id is a no-op and the shared NO_PANEL sentinel is
        // never modified.
        panelOrNull(panelId)?.hasHardware = value
    }

    /**
     * True only when the panel has hardware and the agreement-wide permission flag is set.
     */
    fun hasTotalAbilitiesInCurrentPanel(): Boolean = hasHardwareInCurrentPanel() && hasPermissions()
    fun hasTotalAbilities(panelId: Int): Boolean =
        hasHardware(panelId) && hasPermissions()

    @Deprecated("")
    fun findActivePanel(): Panel? = panels.find { it.isEnabled }

    /**
     * The first panel in list order, or NO_PANEL when the list is empty; the kind-based properties
     * below fall back to its capabilities.
     */
    val anyPanel: Panel
        get() = if (panels.iterator().hasNext()) panels.iterator().next() else Agreement.NO_PANEL

    val selectedPanel: Panel
        get() = getPanel(Settings.selectedPanelId)

    fun billingIsDoneByPartner(): Boolean = billingIsDoneByPartner
    fun setBillingIsDoneByPartner(billingIsDoneByPartner: Boolean) {
        this.billingIsDoneByPartner = billingIsDoneByPartner
    }

    /**
     * id is set before panels so the getter stamps the right agreementId, and state is set after
     * panels so a stopped status resets firstPinned on the newly built panels. A null time zone
     * becomes a default TimeZoneModel.
     */
    fun readAgreement(agreement: Agreement) {
        id = agreement.id
        panels = agreement.activePanels.toMutableList()

        number = agreement.number
        name = agreement.shortName
        timeZone = agreement.timeZone ?: TimeZoneModel()
        homeLocation = agreement.location
        state = agreement.status
        setBillingIsDoneByPartner(agreement.billingIsDoneByPartner)
        billingPartner = agreement.billingPartner
        kind = agreement.kind
        isMainUser = agreement.isMainUser
    }

    /**
     * Null for zero or one panel; for the selected agreement the selected panel's caption is used,
     * otherwise the first panel's.
     */
    val multiPanelName: String?
        get() {
            if (panels.size <= 1) {
                return null
            }
            val panel = if (Settings.selectedAgreementId == id) {
                getPanel(Settings.selectedPanelId)
            } else {
                anyPanel
            }
            return if (panel != Agreement.NO_PANEL) {
                panel.caption
            } else {
                null
            }
        }

    /**
     * Kind ids 6, 3, 9 and 10 count as life safety; with no kind the answer comes from whether the
     * first panel lacks total arming support.
     */
    val isLifeSafety: Boolean
        get() = kind.let {
            when {
                it != null && (it.id == 6 || it.id == 3 || it.id == 9 || it.id == 10) -> true
                it == null && !anyPanel.supportArmingTotal() -> true
                else -> false
            }
        }

    /**
     * With a kind, ids 8, 11 and 12 qualify; without one, camera support on the first panel
     * decides.
     */
    val isIpCamerasAny: Boolean
        get() = kind.let {
            if (it != null)
                listOf(8, 11, 12).contains(it.id)
            else
                anyPanel.support(OperationType.GET_IP_CAMERAS)
        }

    /**
     * A non-null kind other than 8 gives false, not null, so the capability fallback after ?: runs
     * only when kind is null.
     */
    val isIpCamerasOnly: Boolean
        get() = kind?.let { it.id == 8 }
            ?: (anyPanel.support(OperationType.GET_IP_CAMERAS) && !anyPanel.support(OperationType.CONFIRM_VIDEO_ALARM))

    val isSosOnly: Boolean
        get() = kind?.id == 10

    /**
     * Same pattern as isIpCamerasOnly: kind id 11, or with no kind, cameras plus video alarm
     * confirmation on the first panel.
     */
    val isIpSOS: Boolean
        get() = kind?.let { it.id == 11 }
            ?: (anyPanel.support(OperationType.GET_IP_CAMERAS) && anyPanel.support(OperationType.CONFIRM_VIDEO_ALARM))

    val isIpArming: Boolean
        get() = kind?.id == 12

    /**
     * Each change refreshes the launcher badge; the inc and dec helpers below go through this
     * setter, so they refresh it too.
     */
    var reportsBadgeCount = 0
        set(count) {
            field = count
            GulfStreamUtils.updateLaunchIconBadge()
        }

    val hasReportsBadge: Boolean
        get() = reportsBadgeCount > 0

    var accessRequestsForMeCount = 0
        set(count) {
            field = count
            GulfStreamUtils.updateLaunchIconBadge()
        }

    val hasAccessRequestsForMe: Boolean
        get() = accessRequestsForMeCount > 0

    fun incAccessRequestsForMeCount() {
        accessRequestsForMeCount++
    }

    fun decAccessRequestsForMeCount() {
        accessRequestsForMeCount--
    }

    fun incReportsBadgeCount() {
        reportsBadgeCount++
    }

    fun decReportsBadgeCount() {
        reportsBadgeCount--
    }

    fun save() {
        Settings.save()
    }

    /**
     * Stopped means a state item whose id is 3; a null state is not stopped.
     */
    val isStopped: Boolean
        get() = state != null && state!!.id == 3

    /**
     * Debt means a balance strictly below zero; a null balance is no debt.
     */
    fun hasDeptActual(): Boolean = balance != null && balance!! < 0.0f

    /**
     * Debt is shown only when the first panel supports viewing financial info.
     */
    fun hasDept(): Boolean = hasDeptActual() && anyPanel.support(OperationType.VIEW_FINANCIAL_INFO)

    /**
     * e.g. 2 access requests, a debt shown by hasDept and 1 report badge give 2 + 1 + 1 = 4.
     */
    val notifNumber: Int
        get() = accessRequestsForMeCount + (if (hasDept()) 1 else 0) + reportsBadgeCount

    /**
     * Removes this agreement from Settings.allManagers by id and persists only if something was
     * removed; release() is not called here.
     */
    fun delete(): Boolean {
        val removed = Settings.allManagers.remove(id) != null
        if (removed) {
            Settings.save()
        }
        return removed
    }

    /**
     * Deactivates devices on every panel except the selected one, leaving the selected panel's
     * state untouched.
     */
    fun stopBackgroundDeviceProcess() {
        panels.forEach {
            if (it.id != Settings.selectedPanelId) it.devices.deactivate()
        }
    }

    /**
     * Activates only the first panel matching the selected id and returns at once.
     */
    fun activateDevices() {
        panels.forEach {
            if (it.id == Settings.selectedPanelId) {
                it.devices.activate()
                return
            }
        }
    }

    /**
     * Clears per-panel key and device caches, deactivates devices, drops notification history and
     * unregisters the home geofence for this agreement id.
     */
    fun release() {
        for (p in panels) {
            KeysStore.removeCache(id, p.id)
            p.devices.deactivate()
            p.devices.removeCache()
        }
        NotifHistoryManager.removeData(id)

        HomeGeofenceService.unregister(Utils.getContext(), id)
    }

    /**
     * panelId of -1 marks the conversion as done; the device and key caches stored under (id,
     * panelId) are converted once, then the marker is set so later calls return early.
     */
    fun convertCacheFormat() {
        if (panelId == -1) return
        DeviceLoader.convertFormat(id, panelId)
        KeysStore.convertFormat(id, panelId)
        panelId = -1
    }

    companion object {
        @JvmStatic
        @Deprecated("use allAgreements", ReplaceWith("allAgreements()"))
        val allManagers: ObjectsManager
            get() = Settings.allManagers

        /**
         * Returns the first manager whose name equals the argument; a null argument matches a
         * manager whose name is null.
         */
        fun findByName(name: String?): ObjectManager? =
            Settings.allManagers.values.toMutableList().find { it.name == name }

        @JvmStatic
        @Deprecated("use currentAgreement", ReplaceWith("currentAgreement()"))
        val instance: ObjectManager
            // current agreement
            get() = Settings.allManagers[Settings.selectedAgreementId]

        @JvmStatic
        @Deprecated("use agreementFor", ReplaceWith("agreementFor(agreementId)"))
        fun instanceFor(agreementId: Int): ObjectManager = Settings.allManagers[agreementId]

        @JvmStatic
        @Deprecated("use currentPanel", ReplaceWith("currentPanel()"))
        val actualPanel: Panel
            // current panel
            get() = instance!!.selectedPanel

        /**
         * Finds the first agreement owning a panel with this id, then returns that panel; null
         * when no agreement has it.
         */
        @JvmStatic
        @Deprecated("use panelFor", ReplaceWith("panelFor(panelId)"))
        fun findPanel(panelId: Int): Panel? =
            Settings.allManagers.values.findSafely { m -> m.panels.any { it.id == panelId } }?.panels?.find { it.id == panelId }

        @JvmStatic
        @Deprecated("use save of ObjectManager", ReplaceWith("allAgreements().save()"))
        fun saveOld() {
            Settings.save()
        }

        /**
         * Unlike delete(), this removes the entry without calling Settings.save().
         */
        @JvmStatic
        @Deprecated("use delete", ReplaceWith("agreementFor(agreementId).delete()"))
        fun removeObject(agreementId: Int): Boolean =
            Settings.allManagers.remove(agreementId) != null

        @JvmStatic
        fun removeAllObjects() {
            // Keys are copied first because each delete() removes from the map being iterated;
            // every deletion also saves.
            val objToRemove = HashSet(Settings.allManagers.keys)
            objToRemove.forEach { agreementFor(it).delete() }
        }

        @JvmStatic
        fun checkChangeActivePanels(oldIds: SparseArray<Set<Panel>>) {
            val s = oldIds.size()
            if (s > 0) {
                for (i in 0 until s) {
                    val key = oldIds.keyAt(i)
                    if (allAgreements().keys.contains(key) == false) {
                        for (p in oldIds[key]) {
                            p.devices.removeCache()
                            KeysStore.removeCache(key, p.id)
                        }
                    } else {
                        val manager = agreementFor(key)
                        for (p in oldIds[key]) {
                            if (manager.getPanel(p.id) == Agreement.NO_PANEL) {
                                p.devices.removeCache()
                                KeysStore.removeCache(key, p.id)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun checkTimeout(): Boolean {
            if ((System.currentTimeMillis() - (currentAgreement().selectedPanel.statusStartTime)) / 1000 > currentPanel().panelParams.totalProgressTime) {
                currentPanel().operationId = -1
                currentPanel().opStatus = Status.ERROR
                currentAgreement().save()
                return true
            }
            return false
        }

        @JvmStatic
        fun activateCurrentDevices() {
            Settings.allManagers.keys.toList().forEach {
                if (it != Settings.selectedAgreementId) agreementFor(it).stopBackgroundDeviceProcess()
                else agreementFor(it).activateDevices()
            }
        }

        /**
         * Maps a raw operation value to its OperationType via getByValue, or null when none
         * matches.
         */
        private fun operation(operation: Int): OperationType? {
            var opType: OperationType? = null
            opType = OperationType.getByValue(operation)
            return opType
        }
    }
}
