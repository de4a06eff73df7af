/*
 * Builds AppRequest objects for endpoints under transmitters/, keyed by transmitter id, except
 * operationInfo, which is keyed by operation id. Functions with call/ in the path cover status,
 * arming, temperature, smart plugs and air sensors. The others read info, quick status, cameras,
 * plug scenarios and arming options, or rename. Every function except rename passes true as the
 * second AppRequest argument.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.server.requests.AppRequest

object TransmitterService {

    /**
     * The path holds an operation id, so operationId 5 gives transmitters/call/5/info.
     */
    fun operationInfo(operationId: Int) = AppRequest("transmitters/call/$operationId/info", true).apply {
        httpMethod = "GET"
    }

    /**
     * No httpMethod is set here, so AppRequest's default applies, as in the other call functions
     * that leave it unset.
     */
    fun callActualStatus(transmitterId: Int) = AppRequest("transmitters/$transmitterId/call/actualStatus", true)

    fun callChangeArmStatus(transmitterId: Int, status: ArmStatus) =
        AppRequest("transmitters/$transmitterId/call/changeStatus", true).apply {
            // Only the enum ordinal is sent, so reordering the ArmStatus constants changes the
            // value the server receives.
            params = mapOf("status" to status.ordinal)
        }

    fun callTemperature(transmitterId: Int) = AppRequest("transmitters/$transmitterId/call/temperature", true)

    fun callSmartPlugs(transmitterId: Int) =
        AppRequest("transmitters/$transmitterId/call/smart-plug-details", true)

    fun callAirSensors(transmitterId: Int) =
        AppRequest("transmitters/$transmitterId/call/air-quality/ask", true).apply {
            // Only this request raises both timeouts, here to 120000; the others keep AppRequest's
            // values.
            readTimeout = 120000L
            writeTimeout = 120000L
        }

    fun callChangePlugStatus(transmitterId: Int, plugId: Int, status: Int) =
        AppRequest("transmitters/$transmitterId/call/change-smart-plug-status", true).apply {
            // The plug id and its status are passed as raw integers.
            params = mapOf("id" to plugId, "status" to status)
        }

    fun callChangeSmartPlugScenario(transmitterId: Int, updater: ScenariosUpdater) =
        AppRequest("transmitters/$transmitterId/call/change-smart-plug-scenarios", true).apply {
            // The ScenariosUpdater object itself becomes params, not a map.
            params = updater
        }

    fun quickStatus(transmitterId: Int) = AppRequest("transmitters/$transmitterId/quickStatus", true).apply {
        httpMethod = "GET"
    }

    fun rename(transmitterId: Int, name: String) =
        AppRequest("transmitters/$transmitterId/rename").apply {
            // rename omits the second AppRequest argument.
            params = mapOf("newName" to name)
        }

    fun mockSmartPlugs(transmitterId: Int) =
        AppRequest("transmitters/$transmitterId/smart-plugs", true).apply {
            httpMethod = "GET"
        }

    fun plugScenarios(transmitterId: Int) = AppRequest("transmitters/$transmitterId/smart-plug-scenarios", true).apply {
        httpMethod = "GET"
    }

    fun cameras(transmitterId: Int, cached: Boolean) =
        AppRequest("transmitters/$transmitterId/cameras", true).apply {
            // Only this request in the file sets useOnlyUrlForCacheKey.
            useOnlyUrlForCacheKey = true
            httpMethod = "GET"
            // cached is a query parameter, so true and false produce distinct URLs.
            urlParams = mapOf("cached" to cached)
        }

    fun info(transmitterId: Int, cached: Boolean) =
        AppRequest("transmitters/$transmitterId/info", true).apply {
            urlParams = mapOf("cached" to cached)
            httpMethod = "GET"
        }

    fun availableArmingStatuses(transmitterId: Int): AppRequest =
        AppRequest("transmitters/$transmitterId/arming-statuses-available", true).apply {
            httpMethod = "GET"
        }
}
