package com.dordatec.gulfstream.devices

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.dashboard.MainScreenTestBase
import com.dordatec.gulfstream.fragments.DevicesFragment
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.stub.StubState
import com.google.gson.JsonObject

/**
 * Shared steps of the devices tests: the main screen of the "Дача" panel (200, whose seed has the
 * plugs, sensors, photo cameras, keys and gates, see [openMain]); the screens are then reached
 * from it as the app reaches them.
 */
abstract class DevicesTestBase : MainScreenTestBase() {

    protected val panelId = 200

    /** The seed's data of the panel (what the stand-in server holds and changes). */
    protected val panelData: JsonObject get() = server.state().panelData(panelId)

    protected fun seedItem(list: String, id: String): JsonObject =
        StubState.byKey(StubState.arr(panelData, list), if (list == "plugScenarios") "plugId" else "id", id)

    /** The devices screen, opened by the "all devices" button of the main screen. */
    protected fun openDevices(main: MainActivity): DevicesFragment {
        val all = waitForValue { fragment<MainFragment>(main)?.view?.let { v -> findView<View>(v) { it.id == R.id.btn_all } } }
        all.performClick()
        return waitForValue { fragment<DevicesFragment>(main)?.takeIf { it.view != null } }
    }

    /**
     * Device cards don't open while the panel runs an arming operation (the areas' refresh too):
     * a tap waits for it to end, as the user would.
     */
    protected fun tapDevice(rv: RecyclerView, position: Int) {
        waitFor { !currentPanel().deviceStore[DeviceType.ARM].hasActiveOperation }
        holderAt(rv, position).itemView.performClick()
    }

    protected inline fun <reified T : BaseDeviceManager<*>> manager(): T = DevicesManager.get<T>()!!

    protected inline fun <reified D : BaseDevice> devicesOf(rv: RecyclerView): List<D> =
        (rv.adapter as? com.briletec.ui.adapters.RecyclerArrayAdapter<*>)?.items.orEmpty().filterIsInstance<D>()

    /** Scrolls the row at [position] into view and gives its holder. */
    protected fun holderAt(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
        rv.scrollToPosition(position)
        return waitForValue { rv.findViewHolderForAdapterPosition(position) }
    }

    protected fun navigate(from: Fragment, actionId: Int, args: Bundle? = null) {
        NavHostFragment.findNavController(from).navigate(actionId, args)
        idle()
    }
}
