/*
 * Loads the agreements with this presenter as the callback and unwraps the response through
 * result().
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

suspend fun LivePresenter.loadAgreement() = AgreementsService.agreements()
    .call<ApiResult<Agreements>>(this).result()
