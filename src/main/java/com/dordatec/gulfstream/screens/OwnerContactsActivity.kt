/*
 * Edits the owner contacts of an agreement taken from the intent's "agreement" extra. The
 * presenter fills the adapter through init and refreshes rows with payloads: ALL for content and
 * PROGRESS for the save button. Pressing back with unsaved edits shows a save/no alert, and its
 * answer comes back as a broadcast to onAlertReceive. A positive answer saves through the
 * presenter, and a negative one closes the screen.
 */
package com.dordatec.gulfstream.screens

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.TextInfoAdapter
import com.dordatec.gulfstream.databinding.ActivityOwnerContactsBinding
import com.dordatec.gulfstream.presenters.OwnerContactsPresenter
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.OwnerContactsView

import moxy.ktx.moxyPresenter

class OwnerContactsActivity : ProtectedActivity2<ActivityOwnerContactsBinding>(R.layout.activity_owner_contacts),
    OwnerContactsView {

    /**
     * If there is no intent, intent?. passes null to the presenter.
     */
    private val presenter by moxyPresenter { OwnerContactsPresenter(intent?.getObject("agreement")) }
    private lateinit var adapter: TextInfoAdapter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert results arrive under this shared action string, so onAlertReceive has to filter
        // them by tag.
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        setDrawDarkStatusBarIcons(this, true)
        adapter = TextInfoAdapter {
            presenter.onSaveClick()
        }
        binding.rvItems.adapter = adapter
    }

    override fun init(items: List<Any>) {
        adapter.submitList(items)
    }

    override fun updateAll() {
        // Sending a payload makes the adapter rebind the existing rows in place instead of
        // replacing the list.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun onBtnProgress() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.PROGRESS)
    }

    /**
     * When resultCode is null, the screen finishes without calling setResult.
     */
    override fun exit(resultCode: Int?) {
        hideKeyboard(this)
        resultCode?.let { setResult(it) }
        finish()
    }

    override fun onBackPressed() {
        // The alert is shown only when the presenter reports edits. While it is open, back
        // navigation waits for the alert's answer.
        if (presenter.ownerWasEdited) {
            val description = "${string(R.string.save_changes)}?"
            val args = AlertFragment.args(
                title = "",
                message = description,
                positiveText = R.string.save,
                negativeText = R.string.no,
                canceledOnTouchOutside = true,
                cancelable = true,
            )
            showDialog(AlertFragment::class, args, TAG_SAVE_DATA)
        } else {
            super.onBackPressed()
        }
    }

    private fun onAlertReceive(result: Intent?) {
        // A null intent or an unreadable result is ignored. The tag check drops alerts that belong
        // to other dialogs.
        val alertResult = result?.let { AlertResult.fromIntent(it) } ?: return
        if (alertResult.tag != TAG_SAVE_DATA) return
        // Any id other than the positive or negative button leaves the screen open with the edits
        // kept.
        if (alertResult.id == DialogInterface.BUTTON_POSITIVE) {
            presenter.onSaveClick()
        } else if (alertResult.id == DialogInterface.BUTTON_NEGATIVE) {
            exit()
        }
    }

    private companion object {
        @Deprecated("dont open dialogs in activity")
        const val TAG_SAVE_DATA = "TAG_SAVE_DATA"
    }

}
