package com.dordatec.gulfstream.cameras

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dordatec.gulfstream.AppTest
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.CamerasFragment
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.stub.StubState
import com.dordatec.gulfstream.utils.PanelSelector
import com.dordatec.gulfstream.viewmodels.CameraViewModel
import com.google.gson.JsonObject
import com.lechange.opensdk.device.LCOpenSDK_DeviceInit
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared steps of the IP camera tests: the seed user is signed in with the "Квартира" contract
 * (panel 100, cameras «Прихожая» 1001 online and «Гостиная» 1002 offline) selected, and screens are
 * opened the way the app opens them: each next screen from the intent the previous one started.
 */
abstract class CamerasTestBase : AppTest() {

    protected val panelId = 100

    protected val panelData: JsonObject get() = server.state().panelData(panelId)

    protected fun camera(id: Int): JsonObject = StubState.byId(StubState.arr(panelData, "ipCameras"), id)

    protected fun cameraSettings(id: Int): JsonObject =
        StubState.byKey(StubState.arr(panelData, "ipCameraSettings"), "cameraId", id.toString())

    @After
    fun noDeviceInReach() {
        LCOpenSDK_DeviceInit.clearDevices()
        LCOpenSDK_PlayWindow.setStreamAvailable(false)
    }

    /** Signs in and selects the contract's panel as the objects list does. */
    protected fun selectPanel(agreementId: Int = 1, panel: Int = panelId) {
        signIn(pin = null)
        val selection = GlobalScope.launch(Dispatchers.Main) {
            val agreements = withContext(Dispatchers.IO) {
                AgreementsService.agreements().call<ApiResult<Agreements>>().result()?.agreements
            }
            Agreements.handleNewAgreements(agreements!!)
            PanelSelector(agreementId, panel).select()
        }
        waitFor { selection.isCompleted }
    }

    /** The main screen on its video tab, and the cameras list once both cameras are listed. */
    protected fun openCameras(): Pair<MainActivity, CamerasFragment> {
        selectPanel()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("params", Bundle().apply { putInt("tab", R.id.action_video) })
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val cameras = waitForValue { fragment<CamerasFragment>(main)?.takeIf { cameraItems(it).size == 2 } }
        return main to cameras
    }

    protected fun cameraItems(fragment: CamerasFragment): List<CameraViewModel> =
        fragment.presenter.model.items.filterIsInstance<CameraViewModel>()

    protected fun rows(fragment: CamerasFragment): RecyclerView = fragment.requireView().findViewById(R.id.rv_cameras)

    /** The next screen [from] started (permission requests left out), or null. */
    protected fun started(from: Activity): Intent? {
        while (true) {
            val intent = shadowOf(from).nextStartedActivity ?: return null
            if (intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") return intent
        }
    }

    /** Builds and shows the activity that [from] started next; fails when it started another one. */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = waitForValue { started(from) }
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    protected fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any?>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { (k, v) ->
            when (v) {
                is Int -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                is String -> intent.putExtra(k, v)
                is java.io.Serializable -> intent.putExtra(k, v)
            }
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    protected inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull()

    protected fun dialog(activity: FragmentActivity): DialogFragment? =
        allFragments(activity.supportFragmentManager).filterIsInstance<DialogFragment>().lastOrNull()
}
