/*
 * Shows an agreement's details as a list of text items and stops the user from leaving with
 * unsaved edits by accident. The presenter is built from the "agreement" intent extra and sends
 * items through init, then redraws them with payloads through updateAll and onBtnProgress. Both
 * the list's save action and the dialog's positive answer call presenter.onSaveClick. On back
 * press, if the presenter reports edits, a save dialog is shown, and its answer comes back as a
 * broadcast that the receiver registered in onCreate passes to onAlertReceive.
 */
package com.dordatec.gulfstream.screens

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.TextInfoAdapter
import com.dordatec.gulfstream.databinding.ActivityObjectInfoBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.presenters.ObjectInfoPresenter
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.ObjectInfoView
import moxy.ktx.moxyPresenter

class ObjectInfoActivity : ProtectedActivity2<ActivityObjectInfoBinding>(R.layout.activity_object_info), ObjectInfoView {

    private companion object {
        /**
         * Tag of the save dialog, used to pick out its answer among all alert broadcasts.
         */
        const val TAG_SAVE_DATA = "TAG_SAVE_DATA"
    }

    /**
     * A missing or absent extra gives the presenter a null agreement.
     */
    private val presenter by moxyPresenter { ObjectInfoPresenter(intent?.getSerializableExtra("agreement") as Agreement?) }

    private lateinit var adapter: TextInfoAdapter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Every alert answer on this action arrives here, so onAlertReceive filters by tag.
        receiver(this, { onAlertReceive(it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        setDrawDarkStatusBarIcons(this, true)

        adapter = TextInfoAdapter { presenter.onSaveClick() }
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(BottomMarginDecoration(dpToPx(50f)))
    }

    override fun init(viewModels: List<Any>) {
        adapter.submitList(viewModels)
    }

    override fun onBtnProgress() {
        // Starts at the last position and sends the PROGRESS payload, so only a partial rebind
        // happens there.
        adapter.notifyItemRangeChanged(adapter.itemCount - 1, adapter.itemCount, UiConstants.Payload.PROGRESS)
    }

    override fun exit(resultCode: Int?) {
        // A null code finishes without setting a result.
        if (resultCode != null) setResult(resultCode)
        finish()
    }

    override fun updateAll() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun onBackPressed() {
        // Without edits the normal back behaviour runs and no dialog appears.
        if (presenter.contentWasEdit()) {
            val msg = "${string(R.string.save_changes)}?"
            val args = AlertFragment.args(
                title = "",
                message = msg,
                positiveRes = R.string.save,
                negativeRes = R.string.no,
                cancelable = true,
                canceledOnTouchOutside = true
            )
            showDialog(this, AlertFragment::class, args, TAG_SAVE_DATA)
        } else super.onBackPressed()

    }

    // Handles the answer of the "save changes?" dialog
    private fun onAlertReceive(intent: Intent?) {
        if (intent == null) return
        val result = AlertResult.fromIntent(intent) ?: return
        // Answers to dialogs with other tags are ignored.
        if (result.tag != TAG_SAVE_DATA) return

        if (result.id == DialogInterface.BUTTON_POSITIVE) {
            presenter.onSaveClick()
        } else if (result.id == DialogInterface.BUTTON_NEGATIVE) {
            // Leaving without saving finishes the screen with no result set, and any other button
            // id (such as neutral) keeps the screen open.
            exit(null)
        }
    }

}
