/*
 * Shows and edits the scenarios of one smart plug, picked by plugId. On first attach it observes
 * the scenario list and load state of the first SmartPlugManager among the current devices. Each
 * list update copies this plug's scenario, recomputes which states are available and pushes the
 * copy to the view. save sends each state's code and enabled flag back through that manager.
 */
package com.dordatec.gulfstream.presenters

import androidx.lifecycle.Observer
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.models.devices.Scenario
import com.dordatec.gulfstream.models.devices.ScenarioUpdater
import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.ScenariosView
import moxy.InjectViewState

@InjectViewState
class ScenariosPresenter(private val plugId:Int): AppPresenter<ScenariosView>() {

    private var scenario: Scenario? = null
    override val hasContent: Boolean get() = scenario != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Keep a detached copy of this plug's scenario so edits don't touch the shared data
        manager?.scenarios?.observe(this, Observer {
            // If no scenario matches plugId, scenario becomes null, hasContent turns false and the
            // view is not re-initialised.
            scenario = it?.firstOrNull { scenario -> scenario.plugId == plugId }
                ?.copy(scenarios = it?.firstOrNull { scenario -> scenario.plugId == plugId }?.scenarios?.map { it.copy() } ?: listOf())
            updateViewData()
        })

        manager?.totalState?.observe(this, Observer {
            // REFRESH is used when a scenario is already shown, LOADING otherwise; every other
            // load state hides the progress.
            if(it === LoadState.IN_PROGRESS) viewState.showProgress(if(hasContent) ProgressMode.REFRESH else ProgressMode.LOADING) else viewState.dismissProgress()
        })

    }

    fun reload() {
        manager?.reloadScenarios()
    }

    fun save() {
        // With no scenario loaded, buildUpdater returns null and nothing is sent.
        manager?.changeScenario(buildUpdater() ?: return)
    }

    fun updateViewData() {
        updateAvailableStates()

        // Availability is recomputed first so the view gets current isAvailable flags.
        viewState.init(scenario ?: return)
    }

    /**
     * A state is unavailable when any enabled state lists its code in incompatibleIds; e.g.
     * enabled code 1 lists [2], so code 2 gets isAvailable false, even if code 2 is itself
     * enabled.
     */
    private fun updateAvailableStates() {
        val states = scenario?.scenarios ?: return

        val incompatibleIds = HashSet<Int>()
        states.forEach {
            if(it.isEnabled) incompatibleIds.addAll(it.incompatibleIds)
        }

        states.forEach { it.isAvailable = !incompatibleIds.contains(it.code) }
    }

    private fun buildUpdater(): ScenariosUpdater? {
        return ScenariosUpdater(plugId, scenario?.scenarios?.map { ScenarioUpdater(it.code, it.isEnabled) } ?: return null)
    }

    /**
     * Looked up again on every access, so it is null whenever no SmartPlugManager is registered.
     */
    val manager: SmartPlugManager? get() = DevicesManager.current().devices.filterIsInstance<BaseDeviceManager<*>>().filterIsInstance<SmartPlugManager>().firstOrNull()

}
