package com.dordatec.gulfstream.screens.ipcameras

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.screens.ProtectedActivity

/**
 * The step after a QR code that names the camera's model: shows the recognised model and serial
 * number and goes on to the Wi-Fi steps as the model selection does.
 */
class IpCameraModelActivity : ProtectedActivity(R.layout.activity_ip_camera_model) {

    private val requestId: Int get() = intent.getIntExtra("id", -1)

    private val info: IpCameraInfo? get() = intent.getObject("model")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        val info = info ?: return finish()
        supportActionBar?.title = string(R.string.camera_adding)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<ImageView>(R.id.iv_image).setImageDrawable(info.image)
        findViewById<TextView>(R.id.tv_model).text = string(R.string.device_model_template, info.type.nameText)
        findViewById<TextView>(R.id.tv_serial).text = string(R.string.device_number, info.serial.orEmpty())
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            IpCameraModelSelectionActivity.showAddScreenByModel(this, requestId, info)
        }
    }
}
