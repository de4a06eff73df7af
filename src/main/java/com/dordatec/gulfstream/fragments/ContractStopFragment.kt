/*
 * Shows contract suspensions in a tabbed pager and keeps the tabs and pages in step both ways. An
 * add menu action opens a picker limited to the range from tomorrow to five years after tomorrow,
 * in GMT, and passes it the periods already in use. When that picker returns RESULT_OK for request
 * code 30, the list on the first page is reloaded. Both the add action and the result handler find
 * that page's fragment through adapter.getFragmentTag, so they depend on the adapter set up in
 * onActivityCreated.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ContractStopPagerAdapter
import com.dordatec.gulfstream.databinding.FragmentContractStopBinding
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.tabs.ContractStopTab
import com.dordatec.gulfstream.presenters.ContractStopPresenter
import com.dordatec.gulfstream.screens.SuspendPickerActivity
import com.dordatec.gulfstream.utils.addOnTabSelectedCallback
import com.dordatec.gulfstream.views.ContractStopView
import moxy.presenter.InjectPresenter
import java.util.Calendar
import java.util.TimeZone

class ContractStopFragment :
    ToolbarFragment2<FragmentContractStopBinding>(R.layout.fragment_contract_stop), ContractStopView {

    @InjectPresenter
    lateinit var presenter: ContractStopPresenter

    private lateinit var adapter: ContractStopPagerAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tab clicks move the pager, and the listener on the next line moves the selected tab when
        // the user swipes.
        binding.tabLayout.addOnTabSelectedCallback { onTabSelected(it) }
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))

        // The child fragment manager owns the pages, and the add action and the result handler
        // look up pages in that same manager.
        adapter = ContractStopPagerAdapter(childFragmentManager)
        binding.viewpager.adapter = adapter

        // One tab is added per enum value in declaration order, so each tab's position matches its
        // page index, and only PLANNED is selected as it is added.
        for (tab in ContractStopTab.values()) {
            binding.tabLayout.addTab(binding.tabLayout.newTab()
                .apply { setText(getString(tab.resId)) }, tab == ContractStopTab.PLANNED)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_add) {
            // Page 0 is read whichever tab is showing. If it is not a ContractStopListFragment, or
            // it has no presenter or items, the press is consumed and nothing opens.
            val defaultFragmentTag = adapter.getFragmentTag(binding.viewpager, 0)
            val fragment = childFragmentManager.findFragmentByTag(defaultFragmentTag)
            val suspensions: List<SuspenseContract> =
                (fragment as? ContractStopListFragment)?.presenter?.items ?: return true

            // Periods already taken by existing suspensions can't be picked again
            val disablePeriods = suspensions.mapNotNull { it.period?.run { fromMillis to toMillis } }.toHashSet()
            // Both bounds keep the current time of day. At 10:00 on the 1st, min is 10:00 on the
            // 2nd and max is 10:00 on the 2nd five years later.
            val minSuspendFromMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
                add(Calendar.DATE, 1)
            }.timeInMillis
            val maxSuspendFromMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
                add(Calendar.DATE, 1)
                add(Calendar.YEAR, 5)
            }.timeInMillis

            // Request code 30 must match the check in onActivityResult.
            showActivity(
                this,
                SuspendPickerActivity::class,
                bundle(
                    "min" to minSuspendFromMillis,
                    "max" to maxSuspendFromMillis,
                    "disablePeriods" to disablePeriods
                ),
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                requestCode = 30
            )
            true

        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            // This looks up page 0 the same way as the add action. If that fragment or its
            // presenter is missing, nothing is reloaded.
            launchUI(lifecycleScope) {
                val defaultFragmentTag = adapter.getFragmentTag(binding.viewpager, 0)
                val fragment = childFragmentManager.findFragmentByTag(defaultFragmentTag)
                (fragment as? ContractStopListFragment)?.presenter?.reloadAll()
            }
        }
    }

    /**
     * Tab positions match pager indices because the tabs were added in enum order.
     */
    private fun onTabSelected(tab: TabLayout.Tab) {
        binding.viewpager.currentItem = tab.position
    }
}
