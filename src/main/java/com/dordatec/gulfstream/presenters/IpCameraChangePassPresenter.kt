/*
 * Shows a password-change model for one camera on first attach; changing the password closes the
 * view when the model validates and otherwise re-initialises the view with the same model.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.views.IpCameraChangePassView
import kotlinx.coroutines.Job
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraChangePassPresenter(val ipCamera: IpCamera) : AppPresenter<IpCameraChangePassView>() {

    /**
     * Created once per presenter instance, so every init call passes this same object.
     */
    val model = IpCameraChangePassModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.init(model)
    }

    fun changePass(): Job = presenterScope.launchHere {
        if (model.validate()) {
            viewState.exit()
        } else {
            viewState.init(model)
        }
    }

}
