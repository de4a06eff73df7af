/*
 * Shows a bottom sheet where the user picks a day and time for an engineer visit, with every
 * choice and the confirmation handled by a Moxy presenter built from the fragment's "ticket" and
 * "isChangeDate" arguments. The presenter drives the sheet through the EngineerVisitView
 * callbacks: it binds a view model, asks for the day and time lists to be redrawn, switches the
 * confirm button's progress state, and reports errors or completion. Results leave the dialog as
 * local broadcasts, one for a planned visit and one for a chat message. The binding is created in
 * onCreateDialog and must exist before onActivityCreated wires the listeners and adapters.
 */
package com.dordatec.gulfstream.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.VisitDayAdapter
import com.dordatec.gulfstream.adapters.VisitTimeAdapter
import com.dordatec.gulfstream.databinding.DialogEngineerVisitBinding
import com.dordatec.gulfstream.presenters.EngineerVisitPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.showSnackbar
import com.dordatec.gulfstream.utils.removeBottomSheetBackgrounds
import com.dordatec.gulfstream.viewmodels.report.EngineerVisitDialogViewModel
import com.dordatec.gulfstream.views.EngineerVisitView
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter

class EngineerVisitDialog : MvpAppCompatDialogFragment(), EngineerVisitView {

    private val presenter: EngineerVisitPresenter by moxyPresenter {
        // A missing "ticket" argument becomes -1, while isChangeDate is passed as a nullable
        // Boolean that is null when there are no arguments.
        EngineerVisitPresenter(arguments?.getInt("ticket", -1) ?: -1, arguments?.getBoolean("isChangeDate"))
    }

    private lateinit var binding: DialogEngineerVisitBinding
    private lateinit var visitDayAdapter: VisitDayAdapter
    private lateinit var visitTimeAdapter: VisitTimeAdapter
    private lateinit var emptyDecoration: EmptyDecoration

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val inflater = LayoutInflater.from(requireContext())

        // The layout is inflated with no parent so that the bottom sheet dialog owns the root, and
        // this fills the lateinit binding that every later callback reads.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_engineer_visit, null, false)
        dialog.setContentView(binding.root)
        // The sheet opens fully expanded rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.root.removeBottomSheetBackgrounds()
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.btnConfirm.setOnClickListener { presenter.onConfirmClick() }
        binding.btnNoTime.setOnClickListener { onNoTimeClick() }

        // Day and time clicks go straight to the presenter, which decides what changed and calls
        // back updateDays or updateTimes.
        visitDayAdapter = VisitDayAdapter { presenter.setCurrentDayAndAnimateTimesFrom(it) }
        visitTimeAdapter = VisitTimeAdapter { presenter.setCurrentTimeAndUpdateItems(it) }
        binding.rvDays.adapter = visitDayAdapter
        binding.rvTimes.adapter = visitTimeAdapter
        // The decoration draws its message inside rvTimes, and updateEmptyMsg later replaces that
        // text.
        emptyDecoration = requireContext().let {
            EmptyDecoration(it, R.layout.item_empty_text).apply {
                textView(R.id.tv_message)
                text(R.string.all_specialists_are_busy)
                setGravity(Gravity.TOP)
            }
        }
        binding.rvTimes.addItemDecoration(emptyDecoration)
    }

    override fun showProgress(mode: ProgressMode) {
        // The spinner is drawn on progressView and sized from the confirm button. The label is
        // cleared and clicks are blocked, so confirm cannot be sent twice while a request is
        // pending.
        val drawable = ProgressDrawable(binding.btnConfirm).apply {
            setSize(25f)
            setStrokeWidth(2f)
            setColorIds(R.color.white)
        }
        binding.progressView.background = drawable
        drawable.start()
        binding.btnConfirm.text = ""
        binding.btnConfirm.isClickable = false
    }

    override fun dismissProgress() {
        // The spinner is stopped only when the background really is a ProgressDrawable. After
        // that, the label and clickability are restored unconditionally.
        if (binding.progressView.background is ProgressDrawable) {
            (binding.progressView.background as ProgressDrawable).stop()
        }
        binding.progressView.background = null
        binding.btnConfirm.text = getString(R.string.confirm)
        binding.btnConfirm.isClickable = true
    }

    override fun showError(message: String?) {
        activity?.showSnackbar(message, targetView = binding.coordinator)
    }

    override fun showError(response: ResponseInfo<*>) {
        activity?.showSnackbar(response.errorString, targetView = binding.coordinator)
    }

    override fun init(viewModel: EngineerVisitDialogViewModel) {
        binding.viewModel = viewModel
    }

    override fun updateDays() {
        // Every row from 0 to itemCount is marked changed with the ALL payload, so the adapter
        // rebinds rows in place instead of replacing the list.
        visitDayAdapter.notifyItemRangeChanged(0, visitDayAdapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun updateTimes() {
        visitTimeAdapter.notifyItemRangeChanged(0, visitTimeAdapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun updateEmptyMsg(newMsg: String) {
        // The heading switches to the no-specialists text while the decoration shows the message
        // the presenter supplied.
        binding.tvAvailableTime.text = string(R.string.no_available_specialists)
        emptyDecoration.setText(newMsg)
    }

    override fun exit() {
        // The broadcast goes out before dismissal and is skipped when the fragment has no context.
        // Dismissing with state loss allows closing even after onSaveInstanceState.
        context?.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_VISIT_PLANNED")
        dismissAllowingStateLoss()
    }

    override fun sendMessageToChat(text: String, needToRequestCancel: Boolean) {
        context?.sendLocalBroadcast(
            "com.dordatec.gulfstream.ACTION_SEND_MESSAGE_NOW",
            bundle("message" to text, "needToRequestCancel" to needToRequestCancel)
        )
    }

    /**
     * This path bypasses the presenter: it sends a fixed chat message with needToRequestCancel set
     * to true, then closes the sheet.
     */
    private fun onNoTimeClick() {
        sendMessageToChat(string(R.string.no_right_time), true)
        dismissAllowingStateLoss()
    }
}
