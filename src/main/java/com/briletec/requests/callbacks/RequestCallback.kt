package com.briletec.requests.callbacks

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo

/**
 * Follows one request: [onStart] before it runs, then [onSuccess] or [onError], then
 * [onFinished]. Every method does nothing unless overridden; they are called on the main thread.
 */
interface RequestCallback {

    fun onStart() {}

    fun onSuccess(response: ResponseInfo<*>) {}

    fun onError(response: ResponseInfo<*>) {}

    /**
     * The failed request and its response; by default passes on to [onError] with the response.
     */
    fun onError(request: Request?, response: ResponseInfo<*>) = onError(response)

    fun onFinished(request: Request?, response: ResponseInfo<*>) {}
}
