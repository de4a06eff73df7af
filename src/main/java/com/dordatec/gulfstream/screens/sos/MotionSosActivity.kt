/*
 * Shows an SOS call control together with the panel's latest IP-camera motion alert. The event
 * comes from saved state or, failing that, from the actual panel, and it is kept on the
 * Moxy-injected presenter and saved again on rotation. A super-long press on the SOS button asks
 * the presenter to place the call, while a plain tap only returns the screen to its waiting state.
 * The presenter then drives the progress overlay, the address text and the done state through the
 * view methods. Tapping the motion group opens the camera video for the event.
 */
package com.dordatec.gulfstream.screens.sos

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityMotionSosBinding
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.presenters.MotionSosPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.ipcameras.IpVideoActivity
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.views.MotionSosView

import moxy.presenter.InjectPresenter

class MotionSosActivity : ProtectedActivity2<ActivityMotionSosBinding>(R.layout.activity_motion_sos), MotionSosView {

    @InjectPresenter
    lateinit var presenter: MotionSosPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        binding.btnClose.setOnClickListener { finish() }
        binding.btnSos.setOnSuperLongClickListener { presenter.callArmoredForces() }
        binding.btnSos.setOnClickListener { toActionWaitingState() }
        binding.groupMotion.setOnClickListener {
            // With no event, both values are null, but updateMotionAlert hides the group in that
            // case.
            val args = presenter.event.let { bundle("id" to it?.content, "eventId" to it?.id) }
            showActivity(IpVideoActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }

        // Saved state wins, so after recreation the screen keeps the event it showed before rather
        // than whatever the panel holds now.
        presenter.event = inState?.getObject<Event>("model") ?: ObjectManager.actualPanel.lastIpAlertEvent
        // This must run after setOnClickListener, which makes the group clickable;
        // updateMotionAlert then narrows clickability to events whose content is above zero.
        updateMotionAlert(presenter.event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The event is stored as a Serializable under "model", and getObject reads it back in
        // onCreate.
        outState.putSerializable("model", presenter.event)
    }

    override fun showProgress(mode: ProgressMode) {
        binding.vSosProgress.isClickable = true
        binding.vSosProgress.background = ProgressDrawable(binding.vSosProgress).also {
            it.setColorIds(R.color.gray1)
            it.start()
        }
    }

    override fun dismissProgress() {
        binding.vSosProgress.isClickable = false
        (binding.vSosProgress.background as? ProgressDrawable)?.stop()
        binding.vSosProgress.background = null
    }

    override fun init(address: String?) {
        binding.tvMessage.text = string(R.string.call_will_performed, address)
    }

    override fun toActionDoneState() {
        // This flag tells the main fragment to reload its event list.
        MainFragment.needEventsRefresh.value = true
        binding.tvActionHint.visibility = View.INVISIBLE
        binding.tvMessage.visibility = View.INVISIBLE
        binding.btnSos.setContent(string(R.string.call_performed_n), R.drawable.sos_check)
        // Turning off the super-long press keeps the call from being placed twice.
        binding.btnSos.setSuperLongClickEnabled(false)
    }

    override fun toActionWaitingState() {
        binding.tvActionHint.visibility = View.VISIBLE
        binding.tvMessage.visibility = View.VISIBLE
        binding.btnSos.setSuperLongClickEnabled(true)
        binding.btnSos.setContent(null, R.drawable.sos_icon)
    }

    override fun updateMotionAlert(event: Event?) = binding.let {
        it.groupMotion.visibility = if (event != null) View.VISIBLE else View.GONE
        // For example, an event with content 0 still shows its time, name and preview, but tapping
        // it does nothing.
        it.groupMotion.isClickable = event != null && event.content > 0
        if (event == null) return@let
        // Each non-null event puts the SOS button back into its waiting state, which undoes any
        // earlier done state.
        toActionWaitingState()
        it.tvMotionTime.text = event.buildAlertDate()
        it.tvMotionName.text = "${string(R.string.ip_camera)} ${event.info}"
        it.ivMotionPreview.applyIcon(event.mediaThumbnail)
    }
}
