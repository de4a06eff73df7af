/*
 * Header item whose serial is its class name, the same for every instance.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

class DevicesHeaderViewModel : Identifiable {

    override val serial = this::class.simpleName!!
}
