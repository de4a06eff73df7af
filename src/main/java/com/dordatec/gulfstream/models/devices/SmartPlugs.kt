/*
 * A list type for smart plugs, with static helpers to find one by serial and to sort a list in
 * place by label.
 */
package com.dordatec.gulfstream.models.devices

class SmartPlugs : ArrayList<SmartPlug>() {

    companion object {
        @JvmStatic
        fun findBySerial(smartPlugs: List<SmartPlug>?, serial: String?) = smartPlugs?.firstOrNull { it.serial == serial }

        @JvmStatic
        fun sortByName(smartPlugs: MutableList<SmartPlug>) {
            if (smartPlugs.size > 1) smartPlugs.sortBy { it.label }
        }
    }
}
