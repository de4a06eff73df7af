/*
 * Offers static lookup and sort helpers over lists of smart locks. The list subclass itself adds
 * no state.
 */
package com.dordatec.gulfstream.models.devices.lock

import android.text.TextUtils

class SmartLocks : ArrayList<SmartLock>() {

    companion object {

        fun findBySerial(smartLocks: List<SmartLock>?, serial: String?): SmartLock? {
            // A null or empty list, or a null serial, returns null at once.
            if (smartLocks.isNullOrEmpty() || serial == null) {
                return null
            }

            // Returns the first lock whose serial equals the given text.
            return smartLocks.firstOrNull { TextUtils.equals(it.serial, serial) }
        }

        fun sortByName(smartLocks: MutableList<SmartLock>) {
            // The list is sorted in place by label only when it has more than one element.
            if (smartLocks.size > 1) {
                smartLocks.sortBy { it.label }
            }
        }

    }

}
