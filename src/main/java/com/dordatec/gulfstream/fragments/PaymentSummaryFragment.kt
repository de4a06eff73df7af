/*
 * Shows the current agreement's payment summary: a bound header model, a list of recent
 * operations, a gray-tinted photo, and buttons for payment details and for cancelling a
 * suspension. The presenter pushes state in through init, showProgress, dismissProgress and
 * updateEmptyView, and the fragment calls back into it with loadData, updateCancelSuspension and
 * returnToNormalService. Broadcast actions arrive in onReceive and turn into navigation, payment
 * or dialog steps. Alert answers come back as broadcasts carrying a tag, and results from launched
 * screens come back through onActivityResult keyed by request codes 7, 14, 15 and 16.
 * onActivityCreated must run before any of these callbacks, because it sets up the lateinit
 * adapter, decoration and photo loader.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.briletec.navigation.navigateForResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PayOperationsAdapter
import com.dordatec.gulfstream.databinding.FragmentPaymentSummaryBinding
import com.dordatec.gulfstream.models.GrayTintsPhotoLoader
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.presenters.PaymentSummaryPresenter
import com.dordatec.gulfstream.screens.ConfirmSwitchTariffActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.payment.AutoPaymentAction
import com.dordatec.gulfstream.screens.payment.NewBalanceActivity
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.screens.payment.PaymentActivity
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.views.PaymentSummaryView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import moxy.presenter.InjectPresenter

class PaymentSummaryFragment : ToolbarFragment2<FragmentPaymentSummaryBinding>(R.layout.fragment_payment_summary), PaymentSummaryView {

    /**
     * onAlertResult compares these tags with AlertResult.tag to tell which confirmation dialog the
     * user answered.
     */
    companion object {
        const val TAG_CANCEL_SUSPENSION = "TAG_CANCEL_SUSPENSION"
        const val TAG_RETURN_TO_SECURITY = "TAG_RETURN_TO_SECURITY"
    }

    @InjectPresenter
    lateinit var presenter: PaymentSummaryPresenter

    /**
     * Both stay null unless onCreateOptionsMenu inflated the reports menu (only with VIEW_TICKETS
     * support), so updateReportsBadge does nothing until then.
     */
    private var tvNewReportsCount: TextView? = null
    private var menuItemReports: MenuItem? = null

    private lateinit var adapter: PayOperationsAdapter
    private lateinit var emptyDecoration: EmptyDecoration
    private lateinit var photoLoader: GrayTintsPhotoLoader
    /**
     * Holds the delayed re-enable started by dismissProgress. showProgress cancels it so a pending
     * re-enable cannot make the header clickable again during a new load.
     */
    private var job: Job? = null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Every listed action is routed to onReceive. The TimePickerFragment ALERT action carries
        // the AlertFragment button results.
        receiver(this::onReceive, "com.dordatec.gulfstream.ACTION_PAYMENT_HISTORY", "com.dordatec.gulfstream.ACTION_MONTHLY_FEE", "com.dordatec.gulfstream.ACTION_AUTO_PAYMENT", "com.dordatec.gulfstream.ACTION_PAYMENT", "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT", "com.dordatec.gulfstream.ACTION_RETURN_TO_SECURITY")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // Built once and reused by updateEmptyView, which only swaps its drawable and text.
        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_simple_empty).apply {
            textView(R.id.tv_message)
        }
        binding.btnValueToPayment.setOnClickListener(::onValuePaymentClick)
        binding.btnCancelSuspension.setOnClickListener { onCancelSuspensionClick() }
        binding.srlItems.setOnRefreshListener { presenter.loadData() }
        // Starts empty and is filled by init through animateTo. It must exist before the
        // presenter's first init call.
        adapter = PayOperationsAdapter(requireContext(), ArrayList())
        binding.rvItems.adapter = adapter
        // No divider above the first item
        binding.rvItems.addItemDecoration(DividerDecoration(requireContext(), 0, R.color.gray10, 0, 0, 0, 0, 0, 0, null, 0, 8, null) { _, position ->
            position != 0
        })

        // The loader is tied to this fragment and loaded at once. Request code 7 with RESULT_OK
        // reloads it.
        photoLoader = GrayTintsPhotoLoader(binding.ivPhoto)
        photoLoader.register(this)
        photoLoader.reload()
    }

    override fun onResume() {
        super.onResume()
        val multiPanelName = currentAgreement().multiPanelName
        // The subtitle is only overwritten when multiPanelName is non-null; otherwise the layout's
        // previous text stays.
        multiPanelName?.let {
            binding.tvSubTitle.text = it
        }
        binding.tvTitle.text = currentAgreement().name
        // Refreshed on every resume because the agreement's badge count can change while another
        // screen is shown.
        updateReportsBadge()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            7 -> {
                if (resultCode == Activity.RESULT_OK)
                    photoLoader.reload()
            }
            14 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Any action other than ADD, including a missing extra, shows the "removed"
                    // title.
                    val action = data?.getSerializableExtra("action") as AutoPaymentAction?
                    MessageActivity.show(activity, if (action == AutoPaymentAction.ADD) R.string.auto_payment_added else R.string.auto_payment_removed, R.string.auto_payment_added_description, R.drawable.icon_sent, 15)
                }
            }
            15 -> {
                // Reloads whatever the result code, so returning from the message or new-balance
                // screens started with code 15 always refreshes the summary.
                presenter.loadData()
            }
            16 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Code 16 is shared by the payment-details navigation and PaymentActivity, so
                    // both feed processPaymentAction.
                    val action = data?.getObject<PaymentAction>("action")
                    processPaymentAction(action, data)
                }
            }
        }
    }

    override fun init(model: PaymentSummaryModel?) {
        binding.model = model

        // A null model clears the list and sets a null header rather than leaving stale rows.
        val items = model?.lastOperationsItems ?: ArrayList()
        adapter.animateTo(items)
        adapter.header = model
        adapter.notifyHeaderChanged(UiConstants.Payload.ALL)

        binding.ivNotification.visibility = if (model?.financeSummary?.notify == true) View.VISIBLE else View.GONE
        binding.ivArrowNext.visibility = if (model?.valueToPaymentIsActive == true) View.VISIBLE else View.GONE

        val hasPermission: Boolean = currentPanel().support(OperationType.MANAGE_SUSPENSION_TASKS)
        // The button needs all four conditions: a model, a cancelable status, an existing
        // suspension and the MANAGE_SUSPENSION_TASKS permission.
        binding.btnCancelSuspension.visibility = if (model != null && model.contractStatus?.suspendIsCancelable == true && model.contractStatus?.suspension != null && hasPermission) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (currentPanel().support(OperationType.VIEW_TICKETS)) {
            inflater.inflate(R.menu.reports, menu)
            menuItemReports = menu.findItem(R.id.action_reports)
            menuItemReports?.isVisible = currentPanel().support(OperationType.VIEW_TICKETS)

            // A custom action view takes clicks away from the normal menu item callback, so it
            // gets its own listener that navigates to reports.
            val actionView = LayoutInflater.from(context).inflate(R.layout.item_menu_reports, null, false)
            actionView.setOnClickListener {
                findNavController().navigate(R.id.action_paymentSummary_to_reports)
            }

            menuItemReports?.actionView = actionView
            tvNewReportsCount = actionView.findViewById(R.id.tv_new_reports_count)
            updateReportsBadge()
        }
    }

    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
        // Cancelling here stops an earlier dismissProgress from re-enabling clicks while this
        // progress is shown.
        job?.cancel()
        binding.model?.isClickable = false
        adapter.notifyHeaderChanged()
        binding.invalidateAll()
    }

    override fun dismissProgress() {
        super.dismissProgress()
        // Clicks come back only 120 ms after progress ends. Running in lifecycleScope drops the
        // job if the fragment's lifecycle ends first.
        job = launchUI(lifecycleScope) {
            delay(120)
            binding.model?.isClickable = true
            adapter.notifyHeaderChanged()
            binding.invalidateAll()
        }
    }

    override fun updateEmptyView(msg: String?) {
        emptyDecoration.apply {
            drawable = drawable(R.drawable.icon_payment_empty)
            text = msg
        }
        // Removing it before adding it back stops the same decoration from being attached twice on
        // repeated calls. For example, two calls with "No data" leave one decoration.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        if (!msg.isNullOrEmpty())
            binding.rvItems.addItemDecoration(emptyDecoration)

        // An empty or null message hides the decoration and shows the content; any other text
        // hides the content.
        binding.content.visibility = if (msg.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun showConfirmSwitchTariffScreen(requestId: String?) {
        val bundle = bundle("id" to requestId)
        showActivity(ConfirmSwitchTariffActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    private fun updateReportsBadge() {
        // A count of 0 hides the badge view, but the text is still set to "0".
        tvNewReportsCount?.visibility = if (currentAgreement().reportsBadgeCount > 0) View.VISIBLE else View.GONE
        tvNewReportsCount?.text = currentAgreement().reportsBadgeCount.toString()
    }

    //Receiver(s)
    private fun onReceive(intent: Intent?) {
        // A null intent matches no branch and is ignored.
        when (intent?.action) {
            "com.dordatec.gulfstream.ACTION_PAYMENT_HISTORY" -> {
                findNavController().navigate(R.id.action_paymentSummary_to_paymentHistory)
            }
            "com.dordatec.gulfstream.ACTION_MONTHLY_FEE" -> {
                findNavController().navigate(PaymentSummaryFragmentDirections.actionPaymentSummaryToMonthlyFee(presenter.model.financeSummary))
            }
            "com.dordatec.gulfstream.ACTION_AUTO_PAYMENT" -> {
                // Request code 14 sends the auto-payment result back to onActivityResult, which
                // shows the added or removed message.
                findNavController().navigateForResult(PaymentSummaryFragmentDirections.actionPaymentSummaryToAutoPayment(presenter.model.autoPayment), 14)
            }
            "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT" -> onAlertResult(intent)
            "com.dordatec.gulfstream.ACTION_PAYMENT" -> onPayClick()
            "com.dordatec.gulfstream.ACTION_RETURN_TO_SECURITY" -> {
                // Without a host activity the confirmation dialog is skipped.
                val fa = activity ?: return
                showDialog(fa, AlertFragment::class,
                        AlertFragment.args(
                                messageRes = R.string.are_you_sure_return_to_security,
                                isNeutralBtnVisible = true
                        ), TAG_RETURN_TO_SECURITY)
            }
        }
    }

    private fun onAlertResult(intent: Intent) {
        val alertResult = AlertResult.fromIntent(intent)
        // Only the positive button acts; a null result or any other button does nothing.
        if (alertResult?.id == DialogInterface.BUTTON_POSITIVE) {
            when (alertResult.tag) {
                TAG_CANCEL_SUSPENSION -> {
                    presenter.updateCancelSuspension()
                }
                TAG_RETURN_TO_SECURITY -> {
                    presenter.returnToNormalService()
                }
            }
        }
    }

    //OnClick(s)
    private fun onValuePaymentClick(v: View) {
        findNavController().navigateForResult(R.id.action_paymentSummary_to_payDetails, 16, bundle("keyFinanceSummary" to presenter.model.financeSummary, "keyPayDetailsItems" to presenter.model.payDetailsItems))
    }

    private fun onPayClick() {
        // If either the agreement number or the amount to pay is missing, the payment screen is
        // not opened.
        val agreementNumber = presenter.model.financeSummary?.agreementNumber ?: return
        val value = presenter.model.financeSummary?.amountToPay ?: return
        val bundle = PaymentActivity.args(agreementNumber, value)
        showActivity(PaymentActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, 16)
    }

    private fun onCancelSuspensionClick() {
        val fa = activity ?: return
        showDialog(fa, AlertFragment::class,
                AlertFragment.args(
                        message = string(R.string.du_you_want_to_cancel_suspension),
                        positiveText = R.string.yes,
                        isNeutralBtnVisible = true,
                        isNegativeBtnVisible = true
                ), TAG_CANCEL_SUSPENSION)
    }

    private fun processPaymentAction(action: PaymentAction?, data: Intent? = null) {
        // Both an action and the result intent are required; otherwise nothing happens.
        action ?: return
        data ?: return
        when (action) {
            PaymentAction.BY_GOOGLE, PaymentAction.BY_CARD -> {
                // A missing extra reads as 0f and is handled like a zero amount.
                val value: Float = data.getFloatExtra("value", 0f)
                if (value == 0f) {
                    MessageActivity.show(activity, R.string.payment_in_progress, R.string.payment_info_will_be_update, R.drawable.icon_sent, 15)
                } else {
                    // The balance is updated locally and saved before the new-balance screen
                    // opens. For example, balance 100 and value 25 save 125 and show 100 changing
                    // to 125. A null balance counts as 0.
                    val balance: Float = currentAgreement().balance ?: 0f
                    currentAgreement().balance = balance + value
                    currentAgreement().save()
                    NewBalanceActivity.show(activity, balance, currentAgreement().balance ?: 0f, 15)
                }
            }
            PaymentAction.BY_EMAIL -> {
                // Receipt by email only shows a confirmation; the stored balance is not changed.
                MessageActivity.show(activity, -1, R.string.receipt_sent, 15)
            }
            else -> {
            }
        }
    }
}
