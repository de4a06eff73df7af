/*
 * Walks the add-camera wizard screen by screen, from the serial typed into the QR reader to naming
 * the new camera, and also covers its refusals: a camera of another account, a weak camera
 * password, and the new-contract form. next() gives the activity each step starts, so the steps
 * must be taken in the wizard's order. Before pairing, LCOpenSDK_DeviceInit.putDevice registers a
 * device with an address and port under the serial, so the wizard can find it. Results are read
 * back from panelData and server.state() through StubState, and panelCamera shows whether the
 * serial has reached the panel.
 */
package com.dordatec.gulfstream.cameras

import android.Manifest
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ipcameras.AddCameraContractActivity
import com.dordatec.gulfstream.screens.ipcameras.AddWifiHelpActivity
import com.dordatec.gulfstream.screens.ipcameras.IndicatorActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraAddingActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraModelSelectionActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraNameActivity
import com.dordatec.gulfstream.screens.ipcameras.IpCameraPassActivity
import com.dordatec.gulfstream.screens.ipcameras.QrCodeReaderActivity
import com.dordatec.gulfstream.screens.ipcameras.SoundActivity
import com.dordatec.gulfstream.screens.ipcameras.WifiPassActivity
import com.dordatec.gulfstream.stub.StubState
import com.google.gson.JsonObject
import com.lechange.opensdk.device.LCOpenSDK_DeviceInit
import com.lechange.opensdk.media.DeviceInitInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The add-camera wizard against the stand-in server, with a camera put in reach of the phone. */
class AddCameraTest : CamerasTestBase() {

    /**
     * The serial registered with putDevice and searched for by panelCamera in the pairing tests.
     */
    private val serial = "9ABCDEF01234"

    /**
     * Returns the panel's ipCameras entry whose serialNumber equals serial. It stays null until
     * the server has added the camera.
     */
    private fun panelCamera(serial: String): JsonObject? = StubState.arr(panelData, "ipCameras")
        .map { it.asJsonObject }.firstOrNull { StubState.str(it, "serialNumber") == serial }

    /** The QR reader from the cameras tab's "add" button, with the serial typed in instead of scanned. */
    private fun scan(serial: String): QrCodeReaderActivity {
        val (main, cameras) = openCameras()
        // Passes a RoboMenuItem for action_add to the cameras tab, as if its "add" button were
        // pressed.
        cameras.onOptionsItemSelected(RoboMenuItem(R.id.action_add))
        val qr = next(main, QrCodeReaderActivity::class.java)
        qr.binding.etNumber.setText(serial)
        // IME_ACTION_DONE submits the typed serial the way a finished scan would.
        qr.binding.etNumber.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return qr
    }

    @Test
    fun aCameraIsAddedFromItsSerialToItsName() {
        // The device and the location permission are set up before the wizard starts, so they are
        // in place when its later steps need them.
        LCOpenSDK_DeviceInit.putDevice(serial, DeviceInitInfo("a0:b1:c2:d3:e4:f5", "192.168.1.50", 37777, 1))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val qr = scan(serial)

        // no model in the code: the user picks it (Cue 2 pairs by sound)
        val select = next(qr, IpCameraModelSelectionActivity::class.java)
        // Next stays disabled until a model is picked. The test waits for the row at position 2 to
        // be bound and then clicks it.
        assertFalse(select.binding.btnNext.isEnabled)
        waitForValue { select.binding.rvItems.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        waitFor { select.binding.btnNext.isEnabled }
        select.binding.btnNext.performClick()

        val help = next(select, AddWifiHelpActivity::class.java)
        help.binding.btnChange.performClick()
        // The Wi-Fi step is given the phone's network name in quotes, the form in which Android
        // reports an SSID, together with a connected flag. A Wi-Fi password is then typed in.
        val wifi = next(help, WifiPassActivity::class.java)
        // the phone reports the network it is on
        wifi.presenter.changeWifiName("\"Home-WiFi\"", true)
        wifi.binding.etPass.setText("wifi-secret")
        wifi.binding.btnNext.performClick()

        val indicator = next(wifi, IndicatorActivity::class.java)
        // Answering "yes" at the indicator step leads to the sound step, then to the adding
        // screen, which moves on to the password step without any click.
        indicator.findViewById<TextView>(R.id.btn_yes).performClick()
        val sound = next(indicator, SoundActivity::class.java)
        sound.findViewById<TextView>(R.id.btn_next).performClick()
        val adding = next(sound, IpCameraAddingActivity::class.java)

        val pass = next(adding, IpCameraPassActivity::class.java)
        pass.binding.etPass.setText("Camera2024")
        pass.binding.btnNext.performClick()
        // The camera appears on the panel only once the password is accepted. The name step then
        // renames it, and the wizard returns to MainActivity.
        waitFor { panelCamera(serial) != null }

        val name = next(pass, IpCameraNameActivity::class.java)
        name.findViewById<TextView>(R.id.et_name).text = "Кухня"
        name.findViewById<TextView>(R.id.btn_complete).performClick()
        waitFor { StubState.str(panelCamera(serial)!!, "name") == "Кухня" }
        assertEquals(MainActivity::class.java.name, waitForValue { started(name) }.component?.className)
    }

    @Test
    fun aCameraOfAnotherAccountIsRefused() {
        // For this serial the wizard must show a dialog and start no further screen.
        val qr = scan("5A4B3C2D1E0F")
        waitFor { dialog(qr) != null }
        assertNull(started(qr))
    }

    @Test
    fun aNewCameraNeedsAStrongPassword() {
        LCOpenSDK_DeviceInit.putDevice(serial, DeviceInitInfo("a0:b1:c2:d3:e4:f5", "192.168.1.50", 37777, 1))
        selectPanel()
        // Opens the password step directly with a model, a bind token and the device info from
        // putDevice. The password "camera" must produce a passError, and the camera is never
        // added.
        val pass = open(IpCameraPassActivity::class.java,
            "model" to com.dordatec.gulfstream.models.videos.IpCameraInfo(serial, "IPC-C22"),
            "token" to "bind-token-$serial", "info" to LCOpenSDK_DeviceInit.deviceOf(serial))
        pass.binding.etPass.setText("camera")
        pass.binding.btnNext.performClick()
        waitFor { pass.binding.model?.passError != null }
        assertNull(panelCamera(serial))
    }

    /** The new-contract form sent once with only the phone [number] typed in. */
    private fun contractWithPhone(number: String): AddCameraContractActivity {
        // Selects the panel, opens the contract form, waits for its model, types only the phone,
        // presses next once and lets the work run. It returns the form so the test can continue.
        selectPanel()
        val contract = open(AddCameraContractActivity::class.java)
        waitFor { contract.binding.model != null }
        contract.binding.etNumber.setText(number)
        contract.binding.btnNext.performClick()
        idle()
        return contract
    }

    @Test
    fun aNewContractForACameraNeedsAnObjectName() {
        val contract = contractWithPhone("9991234567")
        // Without an object name no camera request is stored on the server.
        assertTrue(StubState.arr(server.state().root, "cameraRequests").isEmpty)

        contract.binding.etName.setText("Склад")
        contract.binding.btnNext.performClick()
        val qr = next(contract, QrCodeReaderActivity::class.java)
        val request = StubState.arr(server.state().root, "cameraRequests")[0].asJsonObject
        assertEquals("Склад", StubState.str(request, "objectName"))
        // Once the name is given, the request is stored with that object name, and its id is
        // passed to the QR reader as the "id" extra.
        assertEquals(request.get("id").asInt, qr.intent.getIntExtra("id", -1))
    }

    @Test
    fun aWrongPhoneStaysRefusedOnceTheObjectNameIsGiven() {
        // "12" is too short for a phone number, so the form shows a phone error.
        val contract = contractWithPhone("12")
        assertNotNull(contract.binding.model?.phoneNumberError)

        // only the name is put right: the phone is still wrong and nothing is sent
        contract.binding.etName.setText("Склад")
        // Waiting for progressCount to drop to 0 lets any request finish before the server is
        // checked, so an empty cameraRequests list means that nothing was sent.
        contract.binding.btnNext.performClick()
        waitFor { contract.presenter.progressCount == 0 }
        assertTrue("no contract request is sent", StubState.arr(server.state().root, "cameraRequests").isEmpty)
        assertNotNull(contract.binding.model?.phoneNumberError)
    }
}
