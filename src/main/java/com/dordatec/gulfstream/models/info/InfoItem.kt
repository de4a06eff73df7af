package com.dordatec.gulfstream.models.info

import java.io.Serializable

/**
 * One edited field of an info screen: [fieldName] names the model field, [subTitle] holds the
 * entered value.
 */
data class InfoItem(
    var title: String? = null,
    var subTitle: String? = null,
    var fieldName: String? = null
) : Serializable
