/*
 * Shows the list of agreements and turns taps, drags and menu choices into calls on a Moxy
 * presenter, which drives the screen back through the AgreementsView methods such as init,
 * scrollTo and the dialog and exit calls. Action menus and alert dialogs report back through
 * receivers registered in onCreate for their action strings, and those route into onActionClick
 * and onAlertResult. Drag reordering goes through an ItemTouchHelper whose callback calls
 * presenter.moveItem. The adapter reads playRevealAnim and the first visible position through
 * lambdas, while preItemsCount and smoothScrollJob tie init to smoothScrollTo.
 */
package com.dordatec.gulfstream.screens

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.get
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AgreementsAdapter
import com.dordatec.gulfstream.controls.BlocksTouchHelper
import com.dordatec.gulfstream.databinding.ActivityAgreementsBinding
import com.dordatec.gulfstream.dialogs.ActionsDialog
import com.dordatec.gulfstream.dialogs.MessageDialog
import com.dordatec.gulfstream.models.AccessRequestActions
import com.dordatec.gulfstream.models.AgreementActions
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.utils.BaseAction
import com.dordatec.gulfstream.presenters.AgreementsPresenter
import com.dordatec.gulfstream.screens.agreements.ChangeAgreementNameContract
import com.dordatec.gulfstream.screens.objects.DeleteAction
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.utils.dp
import com.dordatec.gulfstream.utils.hapticVibrate
import com.dordatec.gulfstream.utils.maxBy
import com.dordatec.gulfstream.utils.plusAssign
import com.dordatec.gulfstream.utils.removeBottomInset
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.viewmodels.AgreementsViewModel
import com.dordatec.gulfstream.viewmodels.MessageViewModel
import com.dordatec.gulfstream.views.AgreementsView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter

/**
 * Экран списка договоров
 */
class AgreementsActivity : ProtectedActivity2<ActivityAgreementsBinding>(R.layout.activity_agreements), AgreementsView {

	companion object {

		/**
		 * Dialog tags; onAlertResult compares result.tag with them to tell which dialog answered.
		 */
		private const val TAG_DELETE = "TAG_DELETE"
		private const val TAG_CANCEL_ACCESS_REQUEST = "TAG_CANCEL_ACCESS_REQUEST"
		private const val TAG_ALERT = "TAG_ALERT"

	}

	private val presenter by moxyPresenter { AgreementsPresenter() }

	/**
	 * Evaluated on demand by the adapter; the cast requires the list's layout manager to be a
	 * LinearLayoutManager, otherwise it throws.
	 */
	private val firstVisibleAdapterPosition: () -> Int = {
		(binding.rvItems.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
	}

	/**
	 * A null result from the rename screen is ignored; only a returned model is passed to the
	 * presenter.
	 */
	private val changeAgreementNameContract = registerForActivityResult(ChangeAgreementNameContract()) { model ->
		if (model != null) {
			presenter.changeAgreementById(model)
		}
	}

	/**
	 * Assigned in onCreate, before any drag tap can reach onDragTap.
	 */
	private lateinit var touchHelper: ItemTouchHelper

	/**
	 * The adapter reads this flag through a lambda; playRevealAnim() keeps it true for 600 ms.
	 */
	private var playRevealAnim = false /* Проиграть анимацию появления? */

	/**
	 * Captured in init before the new model is bound, so smoothScrollTo can compare against the
	 * old size.
	 */
	private var preItemsCount = 0 /* Предыдущие кол-во элементов в списке */

	/**
	 * Holds at most one pending smooth scroll; init and every new smoothScrollTo cancel it.
	 */
	private var smoothScrollJob: Job? = null

	override fun onCreate(inState: Bundle?) {
		super.onCreate(inState)

		setDrawDarkStatusBarIcons(true)

		// When an agreement must be chosen there is no back arrow; onBackPressed also skips the
		// exit path in that case.
		if (Settings.needSelectAgreement) {
			binding.toolbar.navigationIcon = null
		}

		binding.rvItems.adapter = AgreementsAdapter(
			firstVisibleAdapterPosition,
			::onItemClick,
			::onMoreClick,
			::onChangeOrderClick,
			::onDragTap,
			{ playRevealAnim })

		binding.rvItems.setItemViewCacheSize(12)

		binding.srlItems.setOnRefreshListener {
			presenter.load()
		}

		touchHelper = ItemTouchHelper(BlocksTouchHelper(presenter::moveItem))
		touchHelper.attachToRecyclerView(binding.rvItems)

		binding.fabAddObject.setOnClickListener { onAddObjectClick() }

		// Adds the bottom inset to the list's bottom padding and places the button 20dp above the
		// inset, so neither sits under the system bar.
		window.removeBottomInset(binding.root) { bottom ->
			if (isFinishing) return@removeBottomInset
			binding.rvItems.setPadding(
				binding.rvItems.paddingLeft,
				binding.rvItems.paddingTop,
				binding.rvItems.paddingRight,
				binding.rvItems.paddingBottom + bottom)
			(binding.fabAddObject.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 20.dp + bottom
			binding.fabAddObject.requestLayout()
		}

		// Choice from ActionsDialog; both "model" and "extra" must be present, otherwise the
		// broadcast is ignored.
		receiver({ intent: Intent? ->
			val model = intent?.getObject("model") as BaseAction? ?: return@receiver
			val extra = intent?.getParcelableExtra<Bundle>("extra") ?: return@receiver
			onActionClick(model, extra)
		}, "com.dordatec.gulfstream.ACTION_SELECT_ACTION")

		// Alert button results; an intent without an AlertResult or without extras is dropped.
		receiver({ intent: Intent? ->
			val result = AlertResult.fromIntent(intent) ?: return@receiver
			val data = intent?.extras ?: return@receiver
			onAlertResult(result, data)
		}, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
	}

	override fun onBackPressed() {
		// Back first leaves edit mode; it exits only from view mode.
		if (presenter.isEditMode()) {
			presenter.toViewMode()
		} else {
			// With both an agreement and a panel selected (neither -1) and no selection required,
			// the presenter refreshes and exits instead of a plain back.
			if (Settings.selectedAgreementId != -1 && Settings.selectedPanelId != -1 && !Settings.needSelectAgreement) {
				presenter.updateInfoAndExit()
			} else {
				super.onBackPressed()
			}
		}
	}

	/**
	 * Binding a new model can change positions, so the old count is saved and any pending smooth
	 * scroll is cancelled.
	 */
	override fun init(model: AgreementsViewModel) {
		preItemsCount = binding.rvItems.adapter?.itemCount ?: 0
		binding.model = model
		binding.executePendingBindings()
		smoothScrollJob?.cancel()
	}

	override fun updateAll() {
		binding.rvItems.adapter?.notifyItemRangeChanged(0, binding.rvItems.adapter?.itemCount ?: 0, UiConstants.Payload.ALL)
	}

	override fun playRevealAnim() {
		playRevealAnim = true
		// Clears the flag after 600 ms, limiting the reveal animation to items bound in that
		// window.
		lifecycleScope.launchUI {
			delay(600)
			playRevealAnim = false
		}
	}

	override fun processDebt(model: DebtModel) {
		newTaskAwait = true
		// As task root, MainActivity starts in a fresh cleared task; otherwise CLEAR_TOP removes
		// screens above an existing one.
		showActivity(MainActivity::class, null, if (isTaskRoot) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
		DebtActivity.processDebtNotification(this, model)
	}

	override fun exitToMain() {
		newTaskAwait = true
		showActivity(MainActivity::class, null, if (isTaskRoot) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
		overridePendingTransition(0, R.anim.slide_out_to_bottom)
	}

	/**
	 * Calls the base back handling directly, bypassing the edit-mode and selection checks above.
	 */
	override fun exit() = super.onBackPressed()

	override fun scrollTo(index: Int) {
		binding.rvItems.scrollToPosition(index)
		// Repeats the scroll after the queued layout pass, in case the first call ran before the
		// new items were laid out.
		binding.rvItems.post { binding.rvItems.scrollToPosition(index) }
	}

	override fun smoothScrollTo(index: Int) {
		smoothScrollJob?.cancel()
		smoothScrollJob = lifecycleScope.launchUI {
			delay(200)
			val adapter = binding.rvItems.adapter ?: return@launchUI
			// adapterPosition of the child picked by maxBy, or 0 if none; e.g. with preItemsCount
			// 5 and a child at position 5 on screen, the list scrolls to index.
			val itemsPos = binding.rvItems.maxBy { binding.rvItems[it]?.adapterPosition ?: 0 }?.adapterPosition ?: 0
			// index must also be inside the current item count.
			if (itemsPos == preItemsCount && index < adapter.itemCount) {
				binding.rvItems.smoothScrollToPosition(index)
			}
		}
	}

	override fun upItem(index: Int) {
		binding.rvItems.adapter?.notifyItemChanged(index, UiConstants.Payload.UP)
	}

	override fun vibrate(value: Long) {
		ContextCompat.getSystemService(this, Vibrator::class.java)?.hapticVibrate(value)
	}

	/**
	 * undefined true gives remove_agreement with cancel; false gives remove_users with not_delete,
	 * where the negative button also acts.
	 */
	override fun showDeleteAgreementDialog(agreementId: Int, undefined: Boolean) {
		val args = AlertFragment.args(
			title = R.string.agreement_removing,
			message = if (undefined) R.string.remove_agreement else R.string.remove_users,
			positiveButton = R.string.delete,
			negativeButton = if (undefined) R.string.cancel else R.string.not_delete,
			isCancelable = true,
			isFinishOnAction = true)
		// id and undefined are read back from the result extras in onAlertResult.
		args += ("id" to agreementId)
		args += ("undefined" to undefined)
		showDialog(AlertFragment::class, args, TAG_DELETE)
	}

	override fun onAlertSignalReceive() = presenter.updateItems()

	/**
	 * Returns the presenter's trySelect result; edit mode and the special ids -1 (no active
	 * panels) and -2 (awaiting confirmation) return false.
	 */
	private fun onItemClick(panelId: Int, agreementName: String, agreementNumber: String): Boolean {
		if (presenter.isEditMode()) return false
		return when (panelId) {
			-1 -> {
				showDialog(AlertFragment::class,
					AlertFragment.args(
						message = R.string.has_no_active_panels),
					TAG_ALERT)
				false
			}
			-2 -> {
				// The waiting message is shown after a 100 ms delay.
				lifecycleScope.launchUI {
					delay(100)
					showDialog(MessageDialog::class, bundle("model" to
							MessageViewModel(
								R.drawable.ic_wait,
								string(R.string.agreement_is_waiting_confirm, agreementNumber),
								string(R.string.request_connect_info, agreementName),
								string(R.string.ok))),
						buildTag(MessageDialog::class))
				}
				false
			}
			else -> presenter.trySelect(panelId)
		}
	}

	private fun onMoreClick(agreementId: Int, accessId: Int?) {
		if (presenter.isEditMode()) return
		// A non-null accessId offers access-request actions, otherwise agreement actions; the
		// extra bundle returns in the ACTION_SELECT_ACTION broadcast.
		showDialog(ActionsDialog::class,
			bundle(
				"model" to (accessId?.let { AccessRequestActions.values().toList() } ?: AgreementActions.values().toList()),
				"extra" to bundle(
					"id" to agreementId,
					"accessRequestId" to accessId)),
			buildTag(ActionsDialog::class))
	}

	private fun onChangeOrderClick() = presenter.toEditMode()

	private fun onAddObjectClick() = showActivity(AddActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)

	private fun onDragTap(holder: RecyclerView.ViewHolder) {
		// A 15 ms haptic pulse, then the drag is started manually on this holder.
		vibrate(15)
		touchHelper.startDrag(holder)
	}

	private fun onActionClick(model: BaseAction, extra: Bundle) {
		// -1 when the extra has no id.
		val agreementId = extra.getInt("id", -1)

		when {
			model == AgreementActions.EDIT -> {
				// Stops silently if the presenter has no agreement for this id.
				val agreement = presenter.agreementById(agreementId) ?: return
				changeAgreementNameContract.launch(agreement)
			}
			model == AgreementActions.DELETE -> {
				// Delete from the agreement menu always uses the undefined variant of the dialog.
				showDeleteAgreementDialog(agreementId, true)
			}
			model == AccessRequestActions.DELETE -> {

				val accessId = extra.getInt("accessRequestId", -1)

				val args = AlertFragment.args(
					title = R.string.cancel_request,
					message = R.string.cancel_access_request_info,
					positiveButton = R.string.to_confirm,
					negativeButton = R.string.cancel,
					isCancelable = true)
				args.putInt("accessRequestId", accessId)
				showDialog(AlertFragment::class, args, TAG_CANCEL_ACCESS_REQUEST)

			}
		}

	}

	private fun onAlertResult(result: AlertResult, data: Bundle) {
		when {
			// Both buttons count, since the defined variant's negative button means LEAVE.
			result.tag == TAG_DELETE && (result.id == DialogInterface.BUTTON_POSITIVE || result.id == DialogInterface.BUTTON_NEGATIVE) -> {
				val agreementId = data.getInt("id", -1)
				if (agreementId == -1) return
				val undefined = data.getBoolean("undefined", false)
				when {
					// In the undefined variant only the positive button deletes; negative does
					// nothing.
					undefined && result.id == DialogInterface.BUTTON_POSITIVE -> presenter.deleteAgreement(agreementId, DeleteAction.UNDEFINED)
					!undefined -> presenter.deleteAgreement(agreementId, if (result.id == DialogInterface.BUTTON_POSITIVE) DeleteAction.DROP else DeleteAction.LEAVE)
				}
			}
			result.tag == TAG_CANCEL_ACCESS_REQUEST && result.id == DialogInterface.BUTTON_POSITIVE -> {
				// Reads 0 if the key is missing; the cancel reaches the presenter only after the
				// positive button.
				val accessId = data.getInt("accessRequestId")
				presenter.cancelAccessRequest(accessId)
			}
		}
	}

}
