package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.screens.ProtectedActivity

/**
 * Asks whether the camera's indicator blinks green, i.e. it waits to be paired. Yes goes on to the
 * pairing screen named by the "class" extra with this screen's extras; no opens the trouble-shooter
 * (IpCameraSolverActivity).
 */
class IndicatorActivity : ProtectedActivity(R.layout.activity_indicator) {

    private val info: IpCameraInfo? get() = intent.getObject("model")

    @Suppress("UNCHECKED_CAST")
    private val nextClass: Class<*>? get() = intent.getSerializableExtra("class") as? Class<*>

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.title = string(R.string.camera_adding)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<ImageView>(R.id.iv_image).setImageDrawable(info?.imageWithIndicator)
        findViewById<TextView>(R.id.btn_yes).setOnClickListener { onYesClick() }
        findViewById<TextView>(R.id.btn_no).setOnClickListener {
            showActivity(IpCameraSolverActivity::class, bundle("model" to info), flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    private fun onYesClick() {
        val next = nextClass ?: return
        startActivity(Intent(this, next).putExtras(intent.extras ?: Bundle()).apply {
            removeExtra("class")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }
}
