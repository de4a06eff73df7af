/*
 * Lets the user change an IP camera's password. The presenter is built from the camera in the
 * "model" extra and pushes an IpCameraChangePassModel through init into the data-bound layout. The
 * save menu item asks the presenter to apply the change, and the presenter closes the screen
 * through exit.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.view.Menu
import android.view.MenuItem
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraChangePassBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.presenters.IpCameraChangePassPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.IpCameraChangePassView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class IpCameraChangePassActivity :
    ProtectedActivity2<ActivityIpCameraChangePassBinding>(R.layout.activity_ip_camera_change_pass),
    IpCameraChangePassView {

    @InjectPresenter
    lateinit var presenter: IpCameraChangePassPresenter

    @ProvidePresenter
    fun providePresenter(): IpCameraChangePassPresenter {
        // The "model" extra is required; without it this throws a NullPointerException when the
        // presenter is created.
        return IpCameraChangePassPresenter(intent.getObject<IpCamera>("model")!!)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            presenter.changePass()
        }
        // Still defers to the base class, so it can handle items other than save.
        return super.onOptionsItemSelected(item)
    }

    override fun init(model: IpCameraChangePassModel) {
        binding.model = model
    }

    override fun exit() {
        finish()
    }
}
