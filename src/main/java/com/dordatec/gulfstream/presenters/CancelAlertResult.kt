/*
 * Asks the alarm management service to cancel one alert signal on the current panel and returns
 * the decoded API result, or null.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.ResponseInfo
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.alertsignals.CancelAlertModel
import com.dordatec.gulfstream.server.AlarmManagementService
import com.dordatec.gulfstream.server.data.ApiResult

suspend fun MainPresenter.cancelAlertSignalRequest(id: Int): ApiResult<*>? {
    val request = AlarmManagementService.cancelAlarm(CancelAlertModel(currentPanel().id, id))
    // The anonymous TypeReference subclass supplies the generic ApiResult type for decoding; the
    // cast to ResponseInfo throws if call returns anything else.
    return (request.call(this, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType) as ResponseInfo<*>).data as ApiResult<*>?
}
