/*
 * Edits the main contact, or the financier, of an agreement passed in the intent through a list of
 * text items driven by MainContactPresenter. The presenter pushes items through init and asks for
 * partial refreshes through RecyclerView payloads. It calls exit when done. Pressing back with
 * unsaved edits opens a save prompt through AlertFragment. The answer comes back as a broadcast,
 * which onAlertReceive matches by tag and then either saves through the presenter or leaves.
 */
package com.dordatec.gulfstream.screens

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.TextInfoAdapter
import com.dordatec.gulfstream.databinding.ActivityMainContactBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.presenters.MainContactPresenter
import com.dordatec.gulfstream.utils.setDrawDarkStatusBarIcons
import com.dordatec.gulfstream.views.MainContactView
import moxy.ktx.moxyPresenter

class MainContactActivity : ProtectedActivity2<ActivityMainContactBinding>(R.layout.activity_main_contact), MainContactView {
    private lateinit var adapter: TextInfoAdapter

    private val presenter: MainContactPresenter by moxyPresenter {
        MainContactPresenter(intent?.getSerializableExtra("agreement") as Agreement?, isFinancialOwner())
    }

    /**
     * Only the presence of the extra counts, so an extra holding false still selects financier
     * mode.
     */
    private fun isFinancialOwner() = intent != null && intent.hasExtra("isFinancialOwner")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Dialog answers arrive as broadcasts with this action, so the receiver must be registered
        // before the save prompt can be shown.
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        setDrawDarkStatusBarIcons(this, true)
        // The adapter's save action goes through the same presenter call as a positive answer to
        // the save prompt.
        adapter = TextInfoAdapter { presenter.onSaveClick() }
        binding.toolbar.title = string(if (isFinancialOwner()) R.string.financier else R.string.main_contact)
        binding.rvItems.adapter = adapter
        // Adds a 50 dp bottom margin, converted to pixels, through the decoration.
        binding.rvItems.addItemDecoration(BottomMarginDecoration(dpToPx(50f)))
    }

    override fun init(items: List<Any>) {
        adapter.submitList(items)
    }

    override fun onBtnProgress() {
        // The refresh starts at the last position. With 5 items, i is 4, so the PROGRESS payload
        // reaches the final item.
        val i = adapter.itemCount - 1
        adapter.notifyItemRangeChanged(i, adapter.itemCount, UiConstants.Payload.PROGRESS)
    }

    override fun updateAll() {
        // The ALL payload reaches every position, so holders can rebind from the payload instead
        // of doing a full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun exit(resultCode: Int?) {
        // A null code finishes the screen without calling setResult.
        resultCode?.let { setResult(it) }
        finish()
    }

    override fun onBackPressed() {
        // Unsaved edits turn back into a prompt. The dialog carries TAG_SAVE_DATA so its answer
        // can be told apart from other alerts on the same action.
        if (presenter.getUserWasEdited()) {
            val title = string(R.string.save_changes) + "?"
            showDialog(AlertFragment::class, AlertFragment.args("", null, title, null, null, R.string.save, null, R.string.no, true, true), TAG_SAVE_DATA)
        } else super.onBackPressed()
    }

    // Handles the answer of the "save changes" dialog
    private fun onAlertReceive(intent: Intent?) {
        if (intent == null) return
        val result = AlertResult.fromIntent(intent)
        if (result == null || result.tag != TAG_SAVE_DATA) return
        // An id of -1 runs the presenter's save, and -2 finishes through exit() without a result
        // code. Any other id does nothing.
        when (result.id) {
            -1 -> {
                presenter.onSaveClick()
            }
            -2 -> {
                exit()
            }
        }
    }

    private companion object {
        @Deprecated("")
        const val TAG_SAVE_DATA = "TAG_SAVE_DATA"
    }
}
