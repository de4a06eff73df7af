/*
 * Identifies by class simple name, so every instance shares one serial.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

data class LastUpdateViewModel(
    var text: CharSequence? = null
) : Identifiable {
    override val serial: String
        get() = this::class.simpleName!!
}
