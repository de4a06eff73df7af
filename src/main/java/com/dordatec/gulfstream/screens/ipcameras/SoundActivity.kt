package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.screens.ProtectedActivity

/**
 * Sound pairing of a camera that takes its Wi-Fi settings as a sound signal (IpCameraType.isKuku):
 * tells how to hold the phone, then IpCameraAddingActivity plays the signal and looks for the
 * camera. The extras ("model", "id", "wifi") are passed on as they came.
 */
class SoundActivity : ProtectedActivity(R.layout.activity_sound) {

    private val info: IpCameraInfo? get() = intent.getObject("model")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.title = string(R.string.camera_adding)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<ImageView>(R.id.iv_image).setImageDrawable(info?.image)
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            showActivity(IpCameraAddingActivity::class, intent.extras, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }
}
