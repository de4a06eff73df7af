/*
 * Shows one contract suspension period: the user picks start and end dates and confirms adding,
 * cancelling or changing the suspension, and the fragment hands each confirmed action to
 * SuspensionCardPresenter. The presenter drives the screen back through the SuspensionCardView
 * callbacks: init binds the model and sets up the pickers, and the proceed callbacks close the
 * screen. Dialogs are not answered through callbacks; their results arrive as broadcasts that
 * onReceive routes by dialog tag. The "type" argument picks the mode, with 0 for creating and 1
 * for editing. Click handlers quietly do nothing until init has bound a model that has both dates.
 */
package com.dordatec.gulfstream.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.dialogs.DatePickerFragment
import com.briletec.ui.dialogs.DateResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentSuspensionCardBinding
import com.dordatec.gulfstream.models.AgreementType
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.presenters.SuspensionCardPresenter
import com.dordatec.gulfstream.screens.AgreementActivity
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.views.SuspensionCardView
import java.util.Calendar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SuspensionCardFragment : ToolbarFragment2<FragmentSuspensionCardBinding>(R.layout.fragment_suspension_card), SuspensionCardView {

    /**
     * Dialog tags say which dialog a broadcast result came from: TAG_START and TAG_END mark the
     * two date pickers, and the rest mark the confirmation dialogs.
     */
    companion object {
        private const val TAG_START = "start"
        private const val TAG_END = "end"
        private const val TAG_ADD = "add"
        private const val TAG_CANCEL = "cancel"
        private const val TAG_CHANGE = "change"
    }

    @InjectPresenter
    lateinit var presenter: SuspensionCardPresenter

    /**
     * The presenter is built from the fragment arguments "number", "type" and "data"; a missing
     * number or type becomes 0, and a missing contract becomes null.
     */
    @ProvidePresenter
    fun providePresenter() = SuspensionCardPresenter(days, type, arguments?.getObject<SuspenseContract>("data"))

    /**
     * A value of 0 means create mode; any other value shows the editing title, but only 1 shows
     * the Done action.
     */
    private val type: Int
        get() = arguments?.getInt("type") ?: 0

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // onReceive compares the intent actions against these same two literals, so both places
        // must keep them identical.
        receiver(
            this::onReceive,
            "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT",
            "com.briletec.ui.dialogs.TimePickerFragment.ACTION_DATE_PICK"
        )
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        binding.toolbar.title = string(if(type == 0) R.string.suspension_contract else R.string.editing)
        binding.btnAboutSuspension.setOnClickListener { AgreementActivity.show(context, AgreementType.SUSPENSION) }
        binding.btnRemove.setOnClickListener { onRemoveClick() }
        binding.btnAdd.setOnClickListener { onAddClick() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.done, menu)

        menu.findItem(R.id.action_done).isVisible = type == 1
    }

    /**
     * Tapping Done with either date missing closes the screen without saving; otherwise it asks
     * for confirmation, and the save itself happens in onReceive under TAG_CHANGE.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean { return when (item.itemId) {
        R.id.action_done -> {
            if(binding.model?.data?.period?.from == null || binding.model?.data?.period?.to == null) {
                findNavController().popBackStack()
            } else {
                (context ?: return true).showDialog(
                    AlertFragment::class,
                    AlertFragment.args(
                        title = R.string.suspension_contract,
                        message = presenter.buildDialogMessage(
                            binding.model?.data?.period?.from ?: return true,
                            binding.model?.data?.period?.to ?: return true
                        ),
                        yesButtonText = R.string.yes,
                        showNoButton = true
                    ),
                    TAG_CHANGE
                )
            }

            true
        }
        else -> super.onOptionsItemSelected(item)
    } }

    /**
     * The model has to be bound before initPickers, because the pickers read their starting dates
     * from binding.model.
     */
    override fun init(model: SuspensionCardModel) {
        binding.model = model
        initPickers()
    }

    /**
     * Cancel, create and change all end the same way: the screen closes and the previous
     * destination shows again.
     */
    override fun cancelProceed() {
        findNavController().popBackStack()
    }

    override fun createProceed() {
        findNavController().popBackStack()
    }

    override fun changeProceed() {
        findNavController().popBackStack()
    }

    /**
     * Presenter errors appear on the end-date field only.
     */
    override fun showError(message: String?) {
        binding.btnPeriodEnd.error = message
    }

    override fun showPickError() {
        (activity ?: return).showDialog(
            AlertFragment::class,
            AlertFragment.args(
                title = R.string.error_data_pick,
                messageId = R.string.error_data_desc
            ),
            AlertFragment::class.buildTag()
        )
    }

    // Handles results broadcast by the confirmation and date picker dialogs
    private fun onReceive(intent: Intent?) {
        // If the intent is null or its action matches neither literal, nothing happens.
        when (intent?.action) {
            "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT" -> AlertResult.fromIntent(intent)?.let { alert ->
                if (alert.id == DialogInterface.BUTTON_POSITIVE) {
                    when (alert.tag) {
                        // Adding uses the agreement currently selected in Settings and the
                        // presenter's default reason; if the period is missing, the method returns
                        // without a call.
                        TAG_ADD -> presenter.addSuspension(
                            Settings.selectedAgreementId,
                            binding.model?.data?.period ?: return,
                            presenter.defaultReason
                        )
                        // Cancelling and changing both need the suspension id and the period; if
                        // either is missing, nothing is sent.
                        TAG_CANCEL -> presenter.cancelSuspension(
                            binding.model?.data?.id ?: return,
                            binding.model?.data?.period ?: return
                        )
                        TAG_CHANGE -> presenter.saveChanges(
                            binding.model?.data?.id ?: return,
                            binding.model?.data?.period ?: return
                        )
                    }
                }
            }
            "com.briletec.ui.dialogs.TimePickerFragment.ACTION_DATE_PICK" -> {
                // The result may be null; it still goes to the presenter, and then isStart is
                // false, just as it is for the TAG_END picker.
                val result = DateResult.fromIntent(intent)

                presenter.pickDate(
                    result,
                    days,
                    result?.tag == TAG_START
                )
            }
        }
    }

    /**
     * No confirmation dialog appears unless the model has both a start and an end date.
     */
    private fun onAddClick() {
        (activity ?: return).showDialog(
            AlertFragment::class,
            AlertFragment.args(
                title = R.string.suspension_contract,
                message = presenter.buildDialogMessage(
                    binding.model?.data?.period?.from ?: return,
                    binding.model?.data?.period?.to ?: return
                ),
                yesButtonText = R.string.yes,
                showNoButton = true
            ),
            TAG_ADD
        )
    }

    private fun onRemoveClick() {
        // A planned suspension is removed at once with no confirmation; any other state asks
        // first, and the message names tomorrow as the date the contract resumes.
        if(binding.model?.data?.state?.isPlanned == true) {
            presenter.removeSuspension(binding.model?.data?.id ?: return)
        } else {
            (activity ?: return).showDialog(
                AlertFragment::class,
                AlertFragment.args(
                    title = R.string.suspension_cancel,
                    message = string(
                        R.string.contract_will_resume,
                        DateUtils.toDateOnlyFormat(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
                    ),
                    yesButtonText = R.string.yes,
                    showNoButton = true
                ),
                TAG_CANCEL
            )
        }
    }

    /**
     * Both pickers use tomorrow as their earliest selectable date; the end picker moves that limit
     * up to the start date when the start is later. If today is day 10 and the start is day 15,
     * the end picker starts at day 15; if the start is day 5, it starts at day 11.
     */
    private fun initPickers() = with(binding) {
        val calendar = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val startDate = DateUtils.dateOnlyToCalendar(model?.data?.period?.from)

        DatePickerFragment.initView(
            requireContext(),
            etPeriodStart,
            startDate,
            calendar,
            tag = TAG_START
        )

        // The end date can't be earlier than tomorrow or the start date
        DatePickerFragment.initView(
            requireContext(),
            etPeriodEnd,
            DateUtils.dateOnlyToCalendar(model?.data?.period?.to),
            if(startDate.before(calendar)) calendar else startDate,
            tag = TAG_END
        )
    }

    /**
     * Read from the "number" argument, defaulting to 0; it goes to the presenter both at
     * construction and with every picked date.
     */
    private val days: Int
        get() = arguments?.getInt("number") ?: 0
}
