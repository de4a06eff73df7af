/*
 * Edits or deletes one panel user. The user is read from the "model" argument unless a subclass
 * overrides it. onViewCreated fills in the views and wires the buttons. Save and delete each call
 * TransmitterUsersService with their own listener, and on success that listener's onSuccess calls
 * close, which stores the result bundle and pops the screen with RESULT_OK.
 */
package com.dordatec.gulfstream.fragments.systemusers

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.utils.bundle
import com.ironwaterstudiolegacy.dialogs.AlertFragment
import com.ironwaterstudiolegacy.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.ToolbarFragment
import com.dordatec.gulfstream.models.currentPanel
import com.dordatec.gulfstream.models.systemusers.SystemUser
import com.dordatec.gulfstream.serverlegacy.TransmitterUsersService
import com.dordatec.gulfstream.serverlegacy.listeners.AppCallListener

/**
 * A user of the current panel (UsersFragment → a user): its name and code are changed, or it is
 * removed. An empty code keeps the user's code. Closes with the changed user as "model", or the
 * removed user's "id", for UsersFragment.
 */
open class UserFragment : ToolbarFragment(R.layout.fragment_system_user) {

    /** The user being edited; null when a new one is added. */
    protected open val user: SystemUser? get() = arguments?.getSerializable("model") as SystemUser?

    private lateinit var etName: EditText
    private lateinit var etCode: EditText

    private val saveListener = object : AppCallListener(this) {
        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            // The server's answer is parsed into a SystemUser, and that user is passed back as
            // "model" for both an add and an edit.
            close(bundle("model" to result.getData(SystemUser::class.java)))
        }
    }

    private val deleteListener = object : AppCallListener(this) {
        override fun onSuccess(result: ApiResult) {
            super.onSuccess(result)
            // The delete button is hidden when user is null, so this listener only runs once a
            // user exists.
            close(bundle("id" to user!!.id))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(user?.let { getString(R.string.system_user_number, it.index) } ?: getString(R.string.add_user))
        etName = view.findViewById(R.id.et_name)
        etCode = view.findViewById(R.id.et_code)
        // The name is set only on a fresh start, so text the user has already typed survives when
        // the view is recreated.
        if (savedInstanceState == null) etName.setText(user?.name)
        view.findViewById<View>(R.id.btn_save).setOnClickListener { onSaveClick() }
        view.findViewById<View>(R.id.btn_delete).apply {
            // A new user has nothing to delete yet, so the button is hidden.
            visibility = if (user == null) View.GONE else View.VISIBLE
            setOnClickListener { onDeleteClick() }
        }
        saveListener.register()
        deleteListener.register()
    }

    private fun onSaveClick() {
        val panelId = currentPanel().id
        val name = etName.text.toString().trim()
        // Only an exactly empty field becomes null. A code made of spaces is sent as typed, unlike
        // the name, which is trimmed.
        val code = etCode.text.toString().takeIf { it.isNotEmpty() }
        // The open property's getter reads the arguments again on every access, so this local copy
        // is what allows the null check to smart-cast below.
        val user = user
        if (user == null) TransmitterUsersService.addSystemUser(panelId, name, code, saveListener)
        else TransmitterUsersService.editSystemUser(panelId, user.id, name, code, saveListener)
    }

    private fun onDeleteClick() {
        AlertFragment.create()
            .setMessage(R.string.are_you_sure_to_delete_system_user)
            .setPositiveText(R.string.yes)
            .setNegativeText(R.string.no)
            .setPositiveListener { dialog, _ ->
                dialog.dismiss()
                // The panel id is read when the dialog is confirmed, not when the screen opened.
                TransmitterUsersService.deleteSystemUser(currentPanel().id, user!!.id, deleteListener)
            }
            .show(activity)
    }

    private fun close(data: Bundle) {
        // The bundle is stored before the pop, so it is in place when the screen closes with
        // RESULT_OK.
        setResult(data)
        findNavView()?.popWithResult(Activity.RESULT_OK)
    }
}
