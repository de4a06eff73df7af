/*
 * Builds GET requests for reference lists under references/, such as scenario types, ticket
 * themes, animals and country phone codes. Only eventTypeGroups takes an argument, which is the
 * agreement id placed in the path.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object ReferenceService {

    private const val NAME = "references/"

    fun options() = AppRequest("${NAME}video-monitoring-options").apply {
        httpMethod = GET
    }

    fun doorLockOptions() = AppRequest("${NAME}door-lock-options").apply {
        httpMethod = GET
    }

    fun scenarioTypes() = AppRequest("${NAME}scenario-types").apply {
        httpMethod = GET
    }

    /**
     * For agreement 7 the path is references/event-type-groups/by-agreement/7.
     */
    fun eventTypeGroups(agreementId: Int) = AppRequest("${NAME}event-type-groups/by-agreement/$agreementId").apply {
        httpMethod = GET
    }

    fun notifDeviceMapping() = AppRequest("${NAME}event-type-peripherals").apply {
        httpMethod = GET
    }

    fun ticketThemes() = AppRequest("${NAME}ticket-themes").apply {
        httpMethod = GET
    }

    fun panelEventTypes() = AppRequest("${NAME}operation-types-panel").apply {
        httpMethod = GET
    }

    fun chatCategories() = AppRequest("${NAME}chat-categories").apply {
        httpMethod = GET
    }

    fun animals() = AppRequest("${NAME}animals").apply {
        httpMethod = GET
    }

    /**
     * Phone codes sit one level deeper, under references/phones/.
     */
    fun phoneCodes() = AppRequest("${NAME}phones/country-phone-codes").apply {
        httpMethod = GET
    }
}
