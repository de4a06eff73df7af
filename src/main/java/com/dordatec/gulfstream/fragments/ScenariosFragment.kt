/*
 * Shows the scenario list of one smart plug, which is read from the arguments under "device" and
 * whose id seeds the presenter. Receivers registered in onCreate forward select and save
 * broadcasts to the presenter, which pushes data back through init. The adapter is created in
 * onActivityCreated, and each progress change calls updateEnabled to refresh the footer and item
 * state.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ScenariosAdapter
import com.dordatec.gulfstream.databinding.FragmentScenariosBinding
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Scenario
import com.dordatec.gulfstream.models.devices.ScenarioState
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.presenters.ScenariosPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.ScenariosView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ScenariosFragment : ToolbarFragment2<FragmentScenariosBinding>(R.layout.fragment_scenarios), ScenariosView {

    /**
     * Read again on every access. It throws IllegalArgumentException when the arguments lack a
     * "device" object, and requireArguments throws when there are no arguments at all.
     */
    private val device: SmartPlug
        get() = requireArguments().getObject("device") ?: throw IllegalArgumentException("Device must not be null")

    @InjectPresenter
    lateinit var presenter: ScenariosPresenter

    private var adapter: ScenariosAdapter? = null

    @ProvidePresenter
    fun providePresenter() = ScenariosPresenter(device.id)

    //region fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        receiver({
            presenter.updateViewData()
        }, "com.dordatec.gulfstream.ACTION_SELECT_SCENARIO")

        receiver({
            presenter.save()
        }, "com.dordatec.gulfstream.ACTION_SAVE_SCENARIOS")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = ScenariosAdapter(requireContext(), ArrayList()).also {
            it.setHeader(string(R.string.select_scenario))
            binding.rvItems.adapter = it
        }

        binding.rvItems.addItemDecoration(DividerDecoration(requireContext(),
                dividerColor = R.color.black_12,
                dividerHeight = R.dimen.divider_size,
                flags = 8,
                skipBefore = { _, _ -> false },
                // only items whose class is exactly ScenarioState are skipped
                skipCheck = { item, _ -> item != null && item::class == ScenarioState::class }
        ))

        // Pull-to-refresh always reloads, unlike loadScenariosIfNeeded, which reloads only when
        // the presenter has no content.
        binding.srlPager.setOnRefreshListener { presenter.reload() }
    }

    override fun showProgress(mode: ProgressMode) {
        // Runs the ScenariosView implementation, then re-evaluates the footer state.
        super<ScenariosView>.showProgress(mode)
        updateEnabled()
    }

    override fun dismissProgress() {
        super<ScenariosView>.dismissProgress()
        updateEnabled()
    }

    //endregion

    //region other

    override fun init(scenario: Scenario) {
        // Scenarios for any other device type are ignored and leave the list unchanged.
        if (device.type != DeviceType.SMART_PLUG) return

        adapter?.animateTo(scenario.scenarios)
        updateEnabled()
    }

    fun loadScenariosIfNeeded() {
        if (!presenter.hasContent) presenter.reload()
    }

    //endregion

    //region helpers

    fun updateEnabled() {
        val adapter = adapter ?: return
        // Takes the first SmartPlugManager among the current devices; without one, or before the
        // adapter exists, nothing is updated.
        val manager = DevicesManager.current().devices.find { it is SmartPlugManager }
                as SmartPlugManager? ?: return
        // setFooter receives true only while totalInProgress is false.
        adapter.setFooter(!manager.totalInProgress)
        // Redraws every item from the adapter's position for index 0 with the ALL payload, so
        // enabled state is refreshed across the whole list.
        adapter.notifyItemRangeChanged(adapter.toNotifyPosition(0), adapter.items.size, UiConstants.Payload.ALL)
    }

    //endregion
}
