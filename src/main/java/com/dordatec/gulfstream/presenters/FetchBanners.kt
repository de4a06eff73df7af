/*
 * Requests the banners for the selected agreement and unwraps the typed API response into Banners,
 * or null.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.ResponseInfo
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.banners.Banners
import com.dordatec.gulfstream.server.InsuranceService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

suspend fun MainPresenter.fetchBanners(): Banners? {
    // The TypeReference supertype tells call to decode an ApiResult of Banners, which result()
    // then unwraps.
    return (
        InsuranceService.banners(Settings.selectedAgreementId)
            .call(this, object : ReflectionUtils.TypeReference<ApiResult<Banners>>() {}.superType) as ResponseInfo<ApiResult<Banners>>
    ).result()
}
