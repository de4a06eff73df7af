package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import com.dordatec.gulfstream.views.SoftAddHelpView
import moxy.InjectViewState

/**
 * Presenter of the step before soft-AP pairing: the user confirms that the camera's indicator shows
 * it is waiting for pairing; "next" is enabled only while that is checked.
 */
@InjectViewState
class SoftAddHelpPresenter(type: IpCameraType) : BasePresenter<SoftAddHelpView>() {

    private val model = SoftAddHelpViewModel(
            image = drawable(if (type == IpCameraType.DB11) R.drawable.doorbell_help else R.drawable.add_camera_indicator),
            message = string(if (type == IpCameraType.DB11) R.string.soft_add_help_doorbell else R.string.soft_add_help_camera),
            checkText = string(R.string.soft_add_help_check))

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }

    fun changeChecked(checked: Boolean) {
        if (model.checked == checked) return
        model.checked = checked
        viewState.init(model)
    }
}
