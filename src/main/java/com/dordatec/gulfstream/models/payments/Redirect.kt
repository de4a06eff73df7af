package com.dordatec.gulfstream.models.payments

import java.io.Serializable

/**
 * The answer to a payment request: either a page to open at [url] ([shouldRedirect]) or an order
 * whose status is polled by [orderNumber].
 */
data class Redirect(
    var url: String? = null,
    var orderNumber: String? = null,
    var shouldRedirect: Boolean = false
) : Serializable
