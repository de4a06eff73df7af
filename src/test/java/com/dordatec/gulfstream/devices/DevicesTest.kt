/*
 * Drives the devices list, the device cards and the pin setup of MainActivity against the panel
 * data held by the server. Tests edit that data through panelData and seedItem, either before
 * loading or after it. Each test opens MainActivity with openMain, then either the devices list or
 * a card activity launched directly with a serial extra. It then waits for the effect on the app's
 * managers (SmartPlugManager, SwitchManager, PanelInfoManager), on the screen, or on the server's
 * JSON. A refresh is forced by calling the SwipeRefreshLayout's listener through reflection, so
 * data changed on the server after loading reaches the list.
 */
package com.dordatec.gulfstream.devices

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ConfigPinDevicesAdapter
import com.dordatec.gulfstream.adapters.DevicesAdapter
import com.dordatec.gulfstream.adapters.ScenariosAdapter
import com.dordatec.gulfstream.controls.NoirSwitch
import com.dordatec.gulfstream.fragments.ConfigPinDevicesFragment
import com.dordatec.gulfstream.fragments.DeviceFragment
import com.dordatec.gulfstream.fragments.DevicesFragment
import com.dordatec.gulfstream.fragments.ScenariosFragment
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.Temperature
import com.dordatec.gulfstream.models.devices.manager.PanelInfoManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.SwitchManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.ChangePlugStateActivity
import com.dordatec.gulfstream.screens.ChangeUncertainSwitchStateActivity
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel
import com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The devices list, pins, plugs, their scenarios, temperatures, gates, panel info. */
class DevicesTest : DevicesTestBase() {

    // ---- the devices list

    @Test
    fun devicesListShowsEveryDeviceOfThePanel() {
        // Both the list and the main screen come from the default panel that openMain selects.
        val rv = items(openDevices(openMain()))
        val expected = listOf("Гостиная", "Подвал", "Обогреватель", "Насос", "Свет на веранде", "Спальня", "Кухня", "Калитка", "Шлагбаум")
        // containsAll waits until every expected label is loaded and tolerates other devices as
        // well.
        waitFor { devicesOf<BaseDevice>(rv).map { it.label }.containsAll(expected) }
        // "Ворота" is a two-state switch relay, not a button: the list leaves it out
        assertFalse(devicesOf<BaseDevice>(rv).any { it.label == "Ворота" })
        // The footer row holds the button that opens the pin setup.
        assertTrue((rv.adapter as DevicesAdapter).hasFooter())
    }

    /** The list pulled down as a finger does: the swipe layout's refresh listener runs. */
    private fun pullToRefresh(devices: DevicesFragment) {
        val refresh = devices.requireView().findViewById<SwipeRefreshLayout>(R.id.srl_items)
        // The listener is a private field of SwipeRefreshLayout, read by reflection and called
        // directly; the layout's own spinner is not touched.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    // ---- pin devices to the main screen

    @Test
    fun pinAnotherDeviceAndRefuseASeventhPin() {
        val main = openMain()
        val devices = openDevices(main)
        // The panel's six pins and at least nine devices must be loaded before the setup opens.
        waitFor { devicesOf<BaseDevice>(items(devices)).size >= 9 && currentPanel().pinnedDevices.size == 6 }
        val list = items(devices)
        // The pin-setup button sits in the last adapter row.
        holderAt(list, list.adapter!!.itemCount - 1).itemView.findViewById<View>(R.id.btn_config_main_screen).performClick()
        // The setup screen is a fragment of MainActivity; its list is awaited until its view
        // exists.
        val config = waitForValue { fragment<ConfigPinDevicesFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        val adapter = config.adapter as ConfigPinDevicesAdapter
        waitFor { models(adapter).size >= 9 }
        // The first device not pinned yet becomes the seventh candidate.
        val unpinned = models(adapter).first { it.isPinned == false }

        // All six cells are taken: pinning a seventh device is refused with a message
        actionOf(config, adapter, unpinned).performClick()
        waitFor { dialog(main) != null }
        // The refused pin did not change the model.
        assertEquals(false, unpinned.isPinned)
        dialog(main)!!.dismiss()

        // Unpin one, pin the other, then save with the toolbar's "done"
        val pinned = models(adapter).first { it.isPinned == true }
        // Unpinning leaves five pins, which frees a cell for the candidate.
        actionOf(config, adapter, pinned).performClick()
        // Five devices stay pinned: the info row keeps the limit text, not the "pin a device" help
        assertTrue(adapter.items.filterIsInstance<PinDeviceInfoViewModel>().single().pinnedAtLeastOne)
        // Pinning the candidate brings the count back to six.
        actionOf(config, adapter, unpinned).performClick()
        // Changes are only saved with the toolbar's done action.
        fragment<ConfigPinDevicesFragment>(main)!!.toolbar!!.menu.performIdentifierAction(R.id.action_done, 0)
        // The panel's pinned ids are compared with the devices' serials: the new one is in, the
        // unpinned one is out.
        waitFor { currentPanel().pinnedDevices.map { it.id }.let { unpinned.device.serial in it && pinned.device.serial !in it } }
    }

    @Test
    fun aPinnedGateGoneFromThePanelLosesItsPin() {
        val devices = openDevices(openMain())
        // The seed pins gate g3.
        waitFor { currentPanel().pinnedDevices.any { it.id == "g3" } }
        // The gate is removed from the server after the list has loaded.
        StubState.arr(panelData, "gates").remove(seedItem("gates", "g3"))
        // A refresh makes the app see the gate missing and drop its pin.
        pullToRefresh(devices)
        waitFor { currentPanel().pinnedDevices.none { it.id == "g3" } }
    }

    // ---- smart plugs

    @Test
    fun turnAPlugOnFromItsCard() {
        openMain()
        // The card reads its plug from the manager, so the plug must be loaded first.
        waitFor { plug("1") != null }
        val card = openPlugCard("1")
        assertEquals("Обогреватель", card.findViewById<TextView>(R.id.tv_name).text.toString())

        card.findViewById<NoirSwitch>(R.id.noir_switch).performClick()
        // The server's status for the plug becomes SmartPlug.POWER_ON.
        waitFor { StubState.intOf(seedItem("smartPlugs", "1"), "status", -1) == SmartPlug.POWER_ON }
        // The manager must hold the new power state and must no longer be in progress.
        waitFor { plug("1")!!.isPower && plug("1")!!.loadState != LoadState.IN_PROGRESS }
        // The card's text follows the manager's state.
        waitFor { card.findViewById<TextView>(R.id.tv_state).text == card.getString(R.string.power_on) }
    }

    @Test
    fun aPlugOutOfReachShowsTheServersError() {
        openMain()
        waitFor { plug("3") != null }
        val card = openPlugCard("3")
        // The seed's plug "3" cannot be reached, so the server answers the switch with an error.
        card.findViewById<NoirSwitch>(R.id.noir_switch).performClick()
        waitFor { card.findViewById<TextView>(R.id.tv_error).let { it.isShown && it.text.contains("не на связи") } }
        // The plug's status on the server stays SmartPlug.NOT_DETECTED.
        assertEquals(SmartPlug.NOT_DETECTED, StubState.intOf(seedItem("smartPlugs", "3"), "status", -1))
    }

    // ---- plug scenarios

    @Test
    fun enableAScenarioOfAPlug() {
        val main = openMain()
        // "Обогреватель" is plug "1", as the card test shows.
        val rv = openScenarios(main, "Обогреватель")
        val adapter = rv.adapter as ScenariosAdapter
        tapScenario(rv, adapter, code = 2)
        // The save button is in the last row of the scenarios list.
        holderAt(rv, adapter.itemCount - 1).itemView.findViewById<View>(R.id.btn_save).performClick()
        waitFor { scenarioEnabled(plugId = "1", code = 2) }
        // Scenario 1 stays enabled, so enabling scenario 2 does not clear it.
        assertTrue(scenarioEnabled(plugId = "1", code = 1))
    }

    @Test
    fun anIncompatibleScenarioCannotBeChosen() {
        val rv = openScenarios(openMain(), "Насос")
        val adapter = rv.adapter as ScenariosAdapter
        // "Включать при тревоге" is on, and the reference says it excludes scenario 2
        val index = adapter.items.indexOfFirst { it.code == 2 }
        assertFalse(adapter.items[index].isAvailable)
        // An unavailable scenario's switch takes no clicks.
        assertFalse(holderAt(rv, adapter.toNotifyPosition(index)).itemView.findViewById<View>(R.id.btn_enabled).isClickable)
    }

    // ---- temperature sensors

    @Test
    fun temperatureReadingsAreRefreshedOnPull() {
        val devices = openDevices(openMain())
        val rv = items(devices)
        // The seed's reading for that sensor is 21.
        waitFor { temperature(rv, "Гостиная")?.degrees == 21 }
        // Sensor t1 (matched by its serial) is changed on the server only; the list keeps 21 until
        // it is refreshed.
        seedItem("temperatures", "t1", key = "serial").addProperty("degrees", 19)

        pullToRefresh(devices)
        waitFor { temperature(rv, "Гостиная")?.degrees == 19 }
        // The other sensor keeps its reading of 8.
        assertEquals(8, temperature(rv, "Подвал")?.degrees)
    }

    // ---- gates

    @Test
    fun triggerAGateFromItsCard() {
        openMain()
        // Two gates are loaded in SwitchManager; the card is opened only once they are there.
        waitFor { manager<SwitchManager>().data.value?.size == 2 }
        val card = openSwitchCard("g2")
        // tap sends a press and a release, which the card's button needs to fire.
        tap(card.findViewById(R.id.noir_button))
        // Gate g2 was triggered exactly once.
        waitFor { StubState.intOf(seedItem("gates", "g2"), "triggerCount", 0) == 1 }
        // The other gate was not touched.
        assertEquals(0, StubState.intOf(seedItem("gates", "g3"), "triggerCount", 0))
    }

    @Test
    fun aGateRemovedMeanwhileShowsTheError() {
        openMain()
        waitFor { manager<SwitchManager>().data.value?.size == 2 }
        // The gate is removed on the server after loading, so the card still opens from the
        // manager's data.
        StubState.arr(panelData, "gates").remove(seedItem("gates", "g3"))
        val card = openSwitchCard("g3")
        tap(card.findViewById(R.id.noir_button))
        // The server's "not found" answer is shown on the card.
        waitFor { card.findViewById<TextView>(R.id.tv_error).text.contains("не найдено") }
    }

    // ---- panel info

    @Test
    fun panelInfoFollowsThePanelsCapabilities() {
        openMain()
        // Before the change, the panel supports reading air quality.
        waitFor { currentPanel().support(OperationType.GET_AIR_QUALITY) }
        // Builds a new capabilities array with every value except 50, then replaces the panel's
        // one.
        val capabilities = JsonArray().apply { StubState.arr(panelData, "capabilities").filter { it.asInt != 50 }.forEach { add(it) } }
        panelData.add("capabilities", capabilities)
        // A reload asked for while the main screen's own is running is skipped: asked again until one runs
        waitFor { manager<PanelInfoManager>().reload(); currentPanel().notSupport(OperationType.GET_AIR_QUALITY) }
        // The other capabilities are kept.
        assertTrue(currentPanel().support(OperationType.GET_SMART_PLUG_READINGS))
    }

    // ---- helpers

    private fun items(devices: DevicesFragment): RecyclerView = devices.requireView().findViewById(R.id.rv_items)

    /**
     * Looks up an item of a panel list by the given key and id.
     */
    private fun seedItem(list: String, id: String, key: String) = StubState.byKey(StubState.arr(panelData, list), key, id)

    /**
     * Null until the manager has loaded the plug.
     */
    private fun plug(serial: String) = manager<SmartPlugManager>().data.value?.find { it.serial == serial }

    private fun temperature(rv: RecyclerView, label: String) = devicesOf<Temperature>(rv).find { it.label == label }

    /**
     * The card activity is launched directly, with only the serial as its extra.
     */
    private fun openPlugCard(serial: String) = launch(ChangePlugStateActivity::class.java, Intent().putExtra("serial", serial))

    private fun openSwitchCard(serial: String) = launch(ChangeUncertainSwitchStateActivity::class.java, Intent().putExtra("serial", serial))

    /** The plug's scenarios page of its device screen, reached by a tap on its row of the list. */
    private fun openScenarios(main: MainActivity, label: String): RecyclerView {
        val rv = items(openDevices(main))
        // takeIf turns a −1 index into null, so waitForValue keeps retrying until the device is
        // listed.
        val position = waitForValue { devicesOf<BaseDevice>(rv).indexOfFirst { it.label == label }.takeIf { it >= 0 } }
        tapDevice(rv, position)
        val pager = waitForValue { fragment<DeviceFragment>(main)?.view?.findViewById<ViewPager>(R.id.viewpager) }
        // Page 1 of the device screen is its scenarios.
        pager.currentItem = 1
        val scenarios = waitForValue { fragment<ScenariosFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        // Waits until three scenarios and the save footer are bound.
        waitFor { (scenarios.adapter as ScenariosAdapter).items.size == 3 && (scenarios.adapter as ScenariosAdapter).hasFooter() }
        return scenarios
    }

    private fun tapScenario(rv: RecyclerView, adapter: ScenariosAdapter, code: Int) {
        val index = adapter.items.indexOfFirst { it.code == code }
        // The item index is converted to an adapter position before the holder is taken; idle lets
        // the click's effect run.
        holderAt(rv, adapter.toNotifyPosition(index)).itemView.findViewById<View>(R.id.btn_enabled).performClick()
        idle()
    }

    /**
     * Reads the plug's entry of plugScenarios, then that entry's scenario with the given code
     * (matched as a string), then its "enabled" flag.
     */
    private fun scenarioEnabled(plugId: String, code: Int) =
        StubState.boolOf(StubState.byKey(StubState.arr(seedItem("plugScenarios", plugId), "scenarios"), "code", code.toString()), "enabled")

    private fun models(adapter: ConfigPinDevicesAdapter) = adapter.items.filterIsInstance<ConfigPinDeviceViewModel>()

    /**
     * Uses the model's index in items as the adapter position, so it holds only while the two line
     * up.
     */
    private fun actionOf(rv: RecyclerView, adapter: ConfigPinDevicesAdapter, model: ConfigPinDeviceViewModel): View =
        holderAt(rv, adapter.items.indexOf(model)).itemView.findViewById(R.id.iv_icon_config_action)
}
