package com.dordatec.gulfstream.utils.collbacks

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that does nothing, for subclasses that need only some of the callbacks.
 */
open class SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
