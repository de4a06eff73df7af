/*
 * Shows one sub-user's permissions as a list and passes the user's actions to a Moxy presenter,
 * which is built from the view model in the navigation arguments. The presenter fills the list
 * through init, and exitWithResultOk and sendLocalBroadcast carry its results back out. A delete
 * tap opens a confirmation dialog. Its answer comes back as a local broadcast, and onAlertReceive
 * hands it to the presenter only when it is the positive button of that dialog. The adapter is
 * created in onActivityCreated, so init must not run before that.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PermissionsAdapter
import com.dordatec.gulfstream.databinding.FragmentSubUserBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.models.permissions.UserPermission
import com.dordatec.gulfstream.presenters.SubUserPresenter
import com.dordatec.gulfstream.viewmodels.SubUserFooterViewModel
import com.dordatec.gulfstream.viewmodels.SubUserHeaderViewModel
import com.dordatec.gulfstream.views.SubUserView
import moxy.ktx.moxyPresenter

class SubUserFragment :
    ToolbarFragment2<FragmentSubUserBinding>(R.layout.fragment_sub_user),
    SubUserView {

    companion object {
        /**
         * Marks the removal confirmation dialog, so alerts from other dialogs arriving at the same
         * receiver are ignored.
         */
        private const val TAG_REMOVE_USER = "TAG_REMOVE_USER"
    }

    /**
     * The view model is read from the navigation arguments when the presenter is first created; a
     * missing argument makes fromBundle throw at that point.
     */
    private val presenter by moxyPresenter { SubUserPresenter(navArgs<SubUserFragmentArgs>().value.viewModel) }
    /**
     * Assigned in onActivityCreated; a call to init before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PermissionsAdapter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Subscribes to alert broadcasts, which is how the delete confirmation dialog reports the
        // button that was pressed.
        receiver(this, this::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        adapter = PermissionsAdapter(::onConfirmClick, ::onDeleteClick)
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(BottomMarginDecoration(50f.dpToPx()))
    }

    override fun init(
        models: ArrayList<UserPermission>,
        header: SubUserHeaderViewModel,
        footer: SubUserFooterViewModel
    ) {
        // The adapter receives the header and footer models together with the permission rows.
        adapter.submitList(models, header, footer)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the presenter gets to save permission changes whenever the screen
        // leaves the foreground.
        presenter.updatePermissions()
    }

    override fun exitWithResultOk() {
        setResult(Bundle.EMPTY)
        // The empty bundle is set before the pop; when no navigation view is found, the pop is
        // skipped.
        findNavView()?.popWithResult(Activity.RESULT_OK)
    }

    override fun sendLocalBroadcast(intent: Intent) {
        context?.sendLocalBroadcast(intent)
    }

    internal fun onAlertReceive(intent: Intent) {
        val data = AlertResult.fromIntent(intent)
        // With null data the tag comparison is false, so data.id is read only when data is
        // non-null. For example, TAG_REMOVE_USER with BUTTON_NEGATIVE does nothing.
        if (data?.tag == TAG_REMOVE_USER && data.id == DialogInterface.BUTTON_POSITIVE) {
            presenter.onDeleteClick()
        }
    }

    internal fun onDeleteClick() {
        // When the fragment is detached, activity is null and no dialog appears.
        activity?.showDialog(
            AlertFragment::class,
            AlertFragment.args(
                messageId = R.string.are_you_sure_to_delete_sub_user,
                left = R.string.yes,
                right = R.string.no,
                cancelable = true
            ),
            TAG_REMOVE_USER
        )
    }

    internal fun onConfirmClick() {
        presenter.onConfirmClick()
    }
}
