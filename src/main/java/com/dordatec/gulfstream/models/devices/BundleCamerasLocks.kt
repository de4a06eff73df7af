/*
 * A named ArrayList of BundleCameraLock whose overrides only forward to ArrayList, so it behaves
 * exactly like the plain list it extends.
 */
package com.dordatec.gulfstream.models.devices

class BundleCamerasLocks : ArrayList<BundleCameraLock>() {

    override fun contains(element: BundleCameraLock) = super.contains(element)

    override fun indexOf(element: BundleCameraLock) = super.indexOf(element)

    override fun lastIndexOf(element: BundleCameraLock) = super.lastIndexOf(element)

    override fun remove(element: BundleCameraLock) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)

    override val size: Int
        get() = super.size
}
