/*
 * Named ArrayList of Banner records; each override only forwards to ArrayList, so lookups and
 * removal use Banner's data-class equality.
 */
package com.dordatec.gulfstream.models.banners

import java.util.ArrayList

class Banners: ArrayList<Banner>() {

	override val size: Int
		get() = super.size

	override fun contains(element: Banner): Boolean {
		return super.contains(element)
	}

	override fun indexOf(element: Banner): Int {
		return super.indexOf(element)
	}

	override fun lastIndexOf(element: Banner): Int {
		return super.lastIndexOf(element)
	}

	override fun remove(element: Banner): Boolean {
		return super.remove(element)
	}

	/**
	 * Removes by position and returns the removed banner.
	 */
	override fun removeAt(index: Int): Banner {
		return super.removeAt(index)
	}
}
