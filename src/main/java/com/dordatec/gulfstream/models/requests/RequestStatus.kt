/*
 * Request statuses paired with integer codes, which Gson reads and writes through EnumJsonAdapter.
 */
package com.dordatec.gulfstream.models.requests

import com.google.gson.annotations.JsonAdapter
import com.briletec.requests.serializers.EnumJsonAdapter

@JsonAdapter(EnumJsonAdapter::class)
enum class RequestStatus(val value: Int) {
    AWAITING_CONFIRM(9),
    ACCESS_CONFIRMED(10),
    ACCESS_DENIED(11),
    UNSUPPORTED(-1);

    companion object {
        /**
         * Unknown codes, such as 12, map to UNSUPPORTED instead of failing.
         */
        fun valueOf(value: Int) = values().firstOrNull { it.value == value } ?: UNSUPPORTED
    }

}
