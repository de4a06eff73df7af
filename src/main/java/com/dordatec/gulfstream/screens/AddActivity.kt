/*
 * Screen offering two actions, adding an object or adding a device. Each button is wrapped in a
 * MaterialPressAnimator whose callback runs the matching click handler and returns false. Each
 * handler then waits 200 ms in a coroutine and opens the next screen with FLAG_ACTIVITY_CLEAR_TOP.
 * The add-object path also passes AgreementsActivity as the "class" extra, which AddObjectActivity
 * later reads to decide where to return.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ActivityAddBinding
import com.dordatec.gulfstream.presenters.AddPresenter
import com.dordatec.gulfstream.screens.smartlocks.AddDeviceActivity
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.AddView
import kotlinx.coroutines.delay
import moxy.presenter.InjectPresenter

class AddActivity : ProtectedActivity2<ActivityAddBinding>(R.layout.activity_add), AddView {

    private lateinit var objectPressAnimator: MaterialPressAnimator
    private lateinit var devicePressAnimator: MaterialPressAnimator

    @InjectPresenter
    lateinit var presenter: AddPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        setDrawDarkStatusBarIcons(this, true)

        objectPressAnimator = MaterialPressAnimator(binding.btnAddObject, autoActivate = true) {
            onAddObjectClick()
            false
        }

        devicePressAnimator = MaterialPressAnimator(binding.btnAddDevice, autoActivate = true) {
            onAddDeviceClick()
            false
        }
    }

    /**
     * Runs in lifecycleScope, whose coroutines are cancelled when the activity is destroyed, so no
     * navigation starts if the screen goes away during the delay.
     */
    private fun onAddObjectClick() = lifecycleScope.launchUI {
        delay(200)
        showActivity(
            AddObjectActivity::class,
            bundle("class" to AgreementsActivity::class),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            -1
        )
    }

    private fun onAddDeviceClick() = lifecycleScope.launchUI {
        delay(200)
        showActivity(AddDeviceActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }
}
