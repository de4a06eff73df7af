package com.dordatec.gulfstream.presenters

import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.UserAgreementIndications
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.server.IndicationsService
import com.dordatec.gulfstream.server.data.ApiResult

/**
 * Construct and send request
 *
 * @receiver MainPresenter
 * @return ResponseInfo<ApiResult<Array<UserAgreementIndications>>>
 */
suspend fun MainPresenter.loadIndicatorsInBackground() =
    IndicationsService.indications(currentAgreement().id).call(
        this,
        object : ReflectionUtils.TypeReference<ApiResult<Array<UserAgreementIndications>>>() {}.superType
    )
