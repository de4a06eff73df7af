package com.briletec.requests

/**
 * A parsed response body that knows whether it reports success, and its error text.
 */
interface Response {

    val errorString: String?

    fun isSuccess(): Boolean
}
