/*
 * A list item whose serial is the class's simple name, the same for every instance.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

class NoDevicesViewModel : Identifiable {
    override val serial: String
        get() = this::class.simpleName!!
}
