/*
 * Named ArrayList of banner types; every override only delegates to the ArrayList version, so it
 * behaves as a plain list of BannerType.
 */
package com.dordatec.gulfstream.models.banners

import java.util.ArrayList

class BannerTypes: ArrayList<BannerType>() {

	override val size: Int
		get() = super.size

	override fun contains(element: BannerType): Boolean {
		return super.contains(element)
	}

	override fun indexOf(element: BannerType): Int {
		return super.indexOf(element)
	}

	override fun lastIndexOf(element: BannerType): Int {
		return super.lastIndexOf(element)
	}

	override fun remove(element: BannerType): Boolean {
		return super.remove(element)
	}

	/**
	 * Removes by position, unlike remove(element), which removes by value.
	 */
	override fun removeAt(index: Int): BannerType {
		return super.removeAt(index)
	}
}
