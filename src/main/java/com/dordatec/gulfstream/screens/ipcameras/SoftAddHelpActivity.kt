/*
 * Shows an intermediate step for adding an IP camera. A Moxy presenter, built from the camera type
 * in the launching intent, pushes a view model back through init, and the layout binds that model.
 * The checkbox reports its state to the presenter. The next button forwards the intent's extras
 * unchanged to SoftAddActivity.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySoftAddHelpBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.SoftAddHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import com.dordatec.gulfstream.views.SoftAddHelpView
import moxy.ktx.moxyPresenter

class SoftAddHelpActivity : ProtectedActivity2<ActivitySoftAddHelpBinding>(R.layout.activity_soft_add_help), SoftAddHelpView {
    /**
     * Re-read from the intent's "model" extra on every access.
     */
    private val info: IpCameraInfo?
        get() = intent.getObject("model")

    /**
     * Falls back to LOOC when the intent carries no model. The lambda runs only when Moxy has to
     * create the presenter.
     */
    private val presenter by moxyPresenter { SoftAddHelpPresenter(info?.type ?: IpCameraType.LOOC) }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        binding.cbIndicator.setOnCheckedChangeListener { cb, checked -> presenter.changeChecked(checked) }
        binding.btnNext.setOnClickListener { onNextClick() }
    }

    override fun init(model: SoftAddHelpViewModel) {
        binding.model = model
    }

    private fun onNextClick() {
        // Passing intent.extras as is hands SoftAddActivity the same model, id and wifi that
        // WifiPassActivity.nextStep put there.
        showActivity<SoftAddActivity>(bundle = intent.extras, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
