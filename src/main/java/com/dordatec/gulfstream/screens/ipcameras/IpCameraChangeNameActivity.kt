/*
 * Checks the entered name and closes without a server call when it is unchanged. Otherwise it
 * sends one rename request on an IO thread. The running request is kept in job, so further taps on
 * save are ignored until that request ends.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.validators.EmptyValidator
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Renames the camera given as "model" (an IpCamera) on the current panel. After the server took the
 * new name, the screen closes with RESULT_OK and the name as the "name" extra.
 */
class IpCameraChangeNameActivity : ProtectedActivity(R.layout.activity_ip_camera_change_name) {

    /**
     * The camera is read from the intent extras each time this is accessed; null when the "model"
     * extra is absent.
     */
    private val ipCamera: IpCamera? get() = intent.getObject("model")

    private lateinit var etName: EditText
    private lateinit var validator: EmptyValidator
    /**
     * The rename request in flight, if any; save checks it to avoid sending a second request.
     */
    private var job: Job? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.title = string(R.string.camera_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        etName = findViewById(R.id.et_name)
        validator = EmptyValidator(findViewById<TextInputLayout>(R.id.il_name), etName)
        // Fills the field only on first creation, so text restored after recreation is not
        // overwritten by the camera's name.
        if (inState == null) etName.setText(ipCamera?.name)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_save) {
            save()
            true
        } else super.onOptionsItemSelected(item)

    private fun save() {
        // Returns silently while a request is active or when the EmptyValidator rejects the input.
        if (job?.isActive == true || !validator.validate()) return
        // With no camera in the extras there is nothing to rename, so the screen simply closes.
        val camera = ipCamera ?: return finish()
        val name = validator.value
        // An unchanged name closes without setting a result, so the caller gets the default
        // cancelled result.
        if (name == camera.name) return finish()

        job = lifecycleScope.launchHere {
            val response = withContext(Dispatchers.IO) {
                // Sends the current panel's id, the camera id and the new name.
                IpCamerasService.rename(currentPanel().id, camera.id, name).call<ApiResult<Any>>()
            }
            // Both the call itself and the server's own isSuccess must succeed; a delivered
            // response with a failure body goes to the snackbar.
            if (response.isSuccess && response.data?.isSuccess() == true) {
                setResult(RESULT_OK, Intent().putExtra("name", name))
                finish()
            } else {
                // The message is chosen in order: the server's text, then the transport error,
                // then the generic error string.
                showSnackbar(response.data?.msgOrError ?: response.errorString ?: string(R.string.error_common))
            }
        }
    }
}
