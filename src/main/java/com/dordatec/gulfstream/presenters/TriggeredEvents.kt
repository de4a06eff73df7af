/*
 * Fetches the alert signals for the current panel and returns them as an event array, or null.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.ResponseInfo
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.server.AlarmManagementService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

suspend fun triggeredEventsRequest(): Array<Event>? {
    // Unlike the MainPresenter extensions, this passes null instead of a presenter as call's first
    // argument.
    return (
        AlarmManagementService.alertSignals(currentPanel().id).call(
            null,
            object : ReflectionUtils.TypeReference<ApiResult<Array<Event>>>() {}.superType
        ) as ResponseInfo<ApiResult<Array<Event>>>
    ).result()
}
