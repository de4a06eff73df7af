/*
 * Supplies a ViewPager with one fragment per ContractStopTab value, in declaration order, and
 * keeps positions, ids and tags tied to that order.
 */
package com.dordatec.gulfstream.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.briletec.utils.bundle
import com.dordatec.gulfstream.models.tabs.ContractStopTab

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the page on screen resumed, while the other
 * pages stay at most started.
 */
class ContractStopPagerAdapter(fm: FragmentManager)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A created fragment gets its page index under the "type" key; if newInstance returns null, a
     * blank Fragment fills the page.
     */
    override fun getItem(position: Int): Fragment = (ContractStopTab.values()[position]
            .newInstance()?.apply {
                arguments = bundle("type" to position)
            }) ?: Fragment()

    override fun getCount(): Int {
        return ContractStopTab.values().size
    }

    /**
     * Looks the page up by the fragment's class, so the pager finds a kept fragment's position
     * from its tab.
     */
    override fun getItemPosition(obj: Any): Int {
        return ContractStopTab.indexOf((obj as Fragment).javaClass.kotlin)
    }

    /**
     * The ordinal of values()[position] equals position, so ids run 0, 1, 2 along the tabs.
     */
    override fun getItemId(position: Int): Long {
        return ContractStopTab.values()[position].ordinal.toLong()
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives the fragments it adds, e.g.
     * "android:switcher:<pager id>:1" for the second tab, so a caller can find that page through
     * the fragment manager.
     */
    fun getFragmentTag(viewPager: ViewPager, position: Int): String {
        return "android:switcher:${viewPager.id}:${getItemId(position)}"
    }
}
