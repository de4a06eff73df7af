/*
 * Serializable holder for a message and two resuming date strings, all nullable.
 */
package com.dordatec.gulfstream.models.payments

import java.io.Serializable

data class ResumingServiceInfo(
    var message: String? = null,
    var resumingDateAsString: String? = null,
    var resumingDate: String? = null
) : Serializable
