/*
 * Identifiable item whose serial joins class name and id, e.g. GlareViewModel_3 for id 3.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

data class GlareViewModel(
    val id: Int
) : Identifiable {

    override val serial: String
        get() = this::class.simpleName + "_" + id
}
