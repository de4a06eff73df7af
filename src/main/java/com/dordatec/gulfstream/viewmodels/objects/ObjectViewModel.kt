/*
 * Plain data holder pairing an object button type with an icon id, title and description.
 */
package com.dordatec.gulfstream.viewmodels.objects

import com.dordatec.gulfstream.models.objects.ObjectButtonType

data class ObjectViewModel(
    val typeButton: ObjectButtonType,
    val icon: Int,
    val title: CharSequence,
    val description: CharSequence
)
