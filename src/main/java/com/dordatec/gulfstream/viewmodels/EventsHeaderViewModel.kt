/*
 * Header item whose serial is its class simple name, shared by every instance.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

class EventsHeaderViewModel : Identifiable {

    override val serial: String?
        get() = this::class.simpleName
}
