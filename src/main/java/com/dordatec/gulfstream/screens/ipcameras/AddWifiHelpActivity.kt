/*
 * Help screen in the IP camera flow whose only action is a button to change Wi-Fi settings. The
 * button forwards the camera info and the request id that this screen was started with to
 * WifiPassActivity. Both values are read from the launching intent on each access instead of being
 * stored.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddWifiHelpBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.AddWifiHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.AddWifiHelpView
import moxy.presenter.InjectPresenter
import moxy.viewstate.strategy.StateStrategyType

class AddWifiHelpActivity : ProtectedActivity2<ActivityAddWifiHelpBinding>(R.layout.activity_add_wifi_help), AddWifiHelpView {

    @InjectPresenter
    lateinit var presenter: AddWifiHelpPresenter

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() = super.dismissProgress()

    /**
     * Null when there is no intent or the intent carries no model object.
     */
    private val ipCameraInfo: IpCameraInfo? get() = intent?.getObject<IpCameraInfo>("model")
    /**
     * getIntExtra returns -1 when the id extra is missing, so null appears only when there is no
     * intent.
     */
    private val requestId: Int? get() = intent?.getIntExtra("id", -1)

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnChange.setOnClickListener {
            val bundle = bundle(
                    "model" to ipCameraInfo,
                    "id" to requestId
            )
            // The same keys are passed on, so the password screen can read model and id just as
            // this one does.
            showActivity(WifiPassActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }
}
