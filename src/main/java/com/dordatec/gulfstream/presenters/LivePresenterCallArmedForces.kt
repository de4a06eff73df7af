/*
 * Sends the request through this presenter and reports whether it succeeded.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.requests.AppRequest

suspend fun LivePresenter.sendArmedForcesRequest(request: AppRequest): Boolean = request
    .call<Unit>(this)
    .isSuccess
