/*
 * Placeholder device item whose serial joins class name and id, e.g. EmptyDeviceViewModel_3.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

class EmptyDeviceViewModel(val id: Int) : Identifiable {

    override val serial = this::class.simpleName!! + "_" + id
}
