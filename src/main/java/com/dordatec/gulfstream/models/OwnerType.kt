/*
 * Owner kinds with fixed ids 1 and 2, with JSON handled through EnumJsonAdapter.
 */
package com.dordatec.gulfstream.models

import com.google.gson.annotations.JsonAdapter
import com.briletec.requests.serializers.EnumJsonAdapter

@JsonAdapter(EnumJsonAdapter::class)
enum class OwnerType(val id: Int) {
    TYPE_LEGAL(1),
    TYPE_PHYSICAL(2)
}
