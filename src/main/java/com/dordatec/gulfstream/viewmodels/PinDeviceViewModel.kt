/*
 * Gives a list item whose serial is its own simple class name.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

class PinDeviceViewModel : Identifiable {

    override val serial: String?
        get() = this::class.simpleName
}
