package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

/**
 * The user's agreements, as LivePresenter reads the camera's address from them; null when the
 * request fails.
 */
suspend fun LivePresenter.fetchAgreements(): Agreements? = AgreementsService.agreements()
    .call<ApiResult<Agreements>>(this).result()
