/*
 * Shows details of an IP camera: the presenter is built from the camera and optional details
 * passed in the launching intent, and hands back a model that init assigns to the data-binding
 * layout.
 */
package com.dordatec.gulfstream.screens.ipcameras

import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraInfoBinding
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfoModel
import com.dordatec.gulfstream.presenters.IpCameraInfoPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.IpCameraInfoView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class IpCameraInfoActivity : ProtectedActivity2<ActivityIpCameraInfoBinding>(R.layout.activity_ip_camera_info), IpCameraInfoView {

    @InjectPresenter
    lateinit var presenter: IpCameraInfoPresenter

    /**
     * The "model" extra is cast to a non-null IpCamera, so the cast throws if it is missing, while
     * an absent "info" extra becomes null.
     */
    @ProvidePresenter
    fun providePresenter() = IpCameraInfoPresenter(
        intent.getObject<IpCamera>("model") as IpCamera,
        intent.getObject("info") as CameraDetails?
    )

    override fun init(model: IpCameraInfoModel) {
        binding.model = model
    }
}
