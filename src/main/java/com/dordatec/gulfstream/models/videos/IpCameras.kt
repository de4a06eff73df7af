/*
 * Camera list with lookups by serial and id that return null when nothing matches; the companion
 * offers the same lookups over any List of IpCamera.
 */
package com.dordatec.gulfstream.models.videos

class IpCameras : ArrayList<IpCamera>() {
    override val size get() = super.size

    fun findBySerial(serial: String?) = firstOrNull { it.serialNumber == serial }
    fun findById(id: Int) = firstOrNull { it.id == id }

    @JvmName("removeAtIndex")
    fun remove(i: Int): IpCamera? = removeAt(i)

    companion object {
        fun findById(id: Int, items: List<IpCamera>) = items.firstOrNull { it.id == id }
        fun findBySerial(serial: String, items: List<IpCamera>) = items.firstOrNull { it.serial == serial }
    }
}
