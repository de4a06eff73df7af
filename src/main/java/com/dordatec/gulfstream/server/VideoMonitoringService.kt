/*
 * Builds AppRequest objects for video-monitoring endpoints: selected options per agreement,
 * agreement creation, camera checks by manufacturer id, request commits and adding a camera to a
 * panel. Only getOptionsByAgreement sets GET and uses urlParams; the rest send params with
 * AppRequest's default method.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.server.requests.AppRequest

object VideoMonitoringService {
    /**
     * The trailing slash lets each path be appended directly.
     */
    private const val NAME = "video-monitoring/"

    fun getOptionsByAgreement(userAgreementId: Int) = AppRequest("${NAME}option-selected").apply {
        httpMethod = "GET"
        urlParams = mapOf(
            "userAgreementId" to userAgreementId
        )
    }

    fun createNewAgreement(creator: CreateNewAgreementModel) = AppRequest("${NAME}create-new-agreement").apply {
        // The whole CreateNewAgreementModel object becomes params.
        params = creator
    }

    /**
     * Both check functions send the same single key and differ only in path.
     */
    fun checkAlreadyBoundOrNot(uniqueManufacturersId: String) = AppRequest("${NAME}installation/dahua/check-already-bound-or-not").apply {
        params = mapOf("uniqueManufacturersId" to uniqueManufacturersId)
    }

    fun checkOnlineOrNot(uniqueManufacturersId: String) = AppRequest("${NAME}installation/dahua/check-online-or-not").apply {
        params = mapOf("uniqueManufacturersId" to uniqueManufacturersId)
    }

    /**
     * requestId goes into the path, and the camera id goes into params.
     */
    fun commit(requestId: Int, uniqueManufacturersIdOfCamera: String) = AppRequest("${NAME}requests/$requestId/commit").apply {
        params = mapOf("uniqueManufacturersIdOfCamera" to uniqueManufacturersIdOfCamera)
    }

    fun addNewCameraToExistingPanel(panelId: Int, uniqueManufacturersIdOfCamera: String) = AppRequest("${NAME}add-new-camera-to-existing-panel").apply {
        params = mapOf(
            "transmitterId" to panelId as Any,
            "uniqueManufacturersIdOfCamera" to uniqueManufacturersIdOfCamera,
        )
    }
}
