/*
 * A panel operation whose result wraps smart plugs; getData returns them, or null when there is no
 * result.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.panel.Operation

class SmartPlugsOperation : Operation() {

    private var result: SmartPlugsWrapper? = null

    fun getData(): ArrayList<SmartPlug>? = result?.plugs

}
