/*
 * Refreshes the presenter's data without a full reload: permissions, quick status, indicators,
 * banners, alerts and, when supported, events, plus panel info, arm state and main-group devices
 * while the panel is online. Job-returning refreshes are collected and awaited together at the
 * end. With progress on, a flag and two view updates bracket the whole refresh.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.PanelInfoManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.utils.ConfigManager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

suspend fun MainPresenter.lightweightUpdateWork(withProgress: Boolean, excludeArm: Boolean) {

    if (withProgress) {
        lightweightUpdateInProgress = true
    }
    // Stamped at the start, so it records when the refresh began, not when it finished.
    lastLightweightUpdate = System.currentTimeMillis()

    // Wait for pending arm changes before refreshing
    DevicesManager.current().devices.firstOrNull { it is ArmManager }?.also { manager ->
        manager as ArmManager
        // If changeJobs is null, nothing is awaited.
        manager.changeJobs?.values?.joinAll()
    }

    val jobs = arrayListOf<Job>()
    jobs.add(ConfigManager2.reloadPermissions(currentAgreement().id))

    jobs.add(updateQuickStatus())
    // These three calls add no job to the list, so the final join does not wait for them.
    loadIndicators()
    loadBanners()
    loadAlerts()

    if (currentPanel().isOnline) {
        DevicesManager.current().devices.firstOrNull { it is PanelInfoManager }?.also { manager ->
            manager as PanelInfoManager
            manager.reload()?.let { jobs.add(it) }
        }
    }

    if (supportEvents) {
        jobs.add(loadEvents())
    }

    if (currentPanel().isOnline) {
        // excludeArm skips only the arm reload; main-group devices still reload.
        if (excludeArm.not()) {
            DevicesManager.current().devices.firstOrNull { it is ArmManager }?.also { manager ->
                manager as ArmManager
                manager.reload(true)?.let { jobs.add(it) }
            }
        }

        jobs.addAll(currentDevices().mainGroup.reload(true))
    }

    if (withProgress) {
        // The views update before the join so the in-progress flag shows while jobs run.
        updateAllViews()
    }

    // Suspends until every collected job finishes; an empty list returns at once.
    jobs.joinAll()

    if (withProgress) {
        lightweightUpdateInProgress = false
        updateAllViews()
    }
}
