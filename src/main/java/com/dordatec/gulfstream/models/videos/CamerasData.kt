/*
 * Wraps a camera list and offers lookup by id or serial and an in-place sort by label. Each lookup
 * returns the first match or null.
 */
package com.dordatec.gulfstream.models.videos

data class CamerasData(val cameras: List<Camera> = emptyList()) {

    fun findCamera(id: Int) = cameras.find { it.id == id }

    companion object {
        @JvmStatic
        fun findBySerial(serial: String?, cameras: List<Camera>) = cameras.find { it.serial == serial }

        @JvmStatic
        fun sortByName(cameras: MutableList<Camera>) {
            // Sorts in place. Lists of zero or one camera are left untouched.
            if (cameras.size > 1) cameras.sortBy { it.label }
        }
    }
}
