/*
 * Shows a person's fields as rows in TextInfoAdapter, whose save button calls the presenter. The
 * presenter then drives the screen through init, updateAll, onBtnProgress and exit. Delete asks
 * for confirmation through AlertFragment; the answer comes back as an ACTION_ALERT intent, and
 * onAlertReceive passes it on only when it is this screen's positive answer.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.hideKeyboard
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.TextInfoAdapter
import com.dordatec.gulfstream.presenters.AuthPersonPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.AuthPersonView
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

/**
 * One authorised person, or a new one when the "person" argument is null: name, phone and place
 * in the call order ("maxIndex" is the last allowed place). Saving or deleting closes the screen
 * with RESULT_OK for AuthPersonsFragment.
 */
class AuthPersonFragment : MvpAppCompatFragment(R.layout.fragment_auth_person), AuthPersonView {

    companion object {
        /**
         * Marks this screen's delete question, so answers to other alerts are ignored.
         */
        private const val TAG_DELETE = "TAG_DELETE_AUTH_PERSON"
    }

    private val args by navArgs<AuthPersonFragmentArgs>()
    /**
     * The arguments are read only when moxy first creates the presenter.
     */
    private val presenter by moxyPresenter { AuthPersonPresenter(args.person, args.maxIndex) }
    private val adapter = TextInfoAdapter { presenter.onSaveClick() }
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every ACTION_ALERT intent reaches onAlertReceive, which filters them by tag and button.
        receiver(::onAlertReceive, AlertFragment.ACTION_ALERT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = args.person?.name ?: getString(R.string.auth_person_new)
        // Back is not pressed while the activity is already finishing.
        toolbar.setNavigationOnClickListener { activity?.takeIf { !it.isFinishing }?.onBackPressed() }
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_delete) onDeleteClick()
            // Returns true, meaning handled, only for delete.
            item.itemId == R.id.action_delete
        }
        view.findViewById<RecyclerView>(R.id.rv_items).adapter = adapter
    }

    override fun init(items: List<Any>, canDelete: Boolean) {
        adapter.submitList(items)
        // Clearing first stops repeated init calls from adding a second delete item.
        toolbar.menu.clear()
        if (canDelete) toolbar.inflateMenu(R.menu.delete)
    }

    override fun updateAll() {
        // Notifies every row with payload ALL; the adapter decides what to redraw.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun onBtnProgress() {
        // Same range, but with payload PROGRESS for the save button's progress state.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.PROGRESS)
    }

    override fun exit(resultCode: Int) {
        activity?.let { hideKeyboard(it) }
        if (resultCode == Activity.RESULT_OK) {
            // An empty bundle is set as the result, then popWithResult carries RESULT_OK back to
            // the list screen, which reloads. Any other code just goes back.
            setResult(Bundle.EMPTY)
            findNavView()?.popWithResult(resultCode)
        } else {
            activity?.onBackPressed()
        }
    }

    private fun onDeleteClick() {
        activity?.showDialog(
            AlertFragment::class,
            AlertFragment.args(messageId = R.string.auth_person_delete_question, left = R.string.yes, right = R.string.no),
            TAG_DELETE
        )
    }

    private fun onAlertReceive(intent: Intent) {
        val result = AlertResult.fromIntent(intent) ?: return
        // Only the positive button on this screen's delete question deletes.
        if (result.tag == TAG_DELETE && result.id == DialogInterface.BUTTON_POSITIVE) presenter.onDeleteConfirmed()
    }
}
