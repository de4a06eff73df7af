package com.dordatec.gulfstream.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks where a chat attachment comes from: a new photo, the gallery or a document. The choice goes
 * back to the chat as a broadcast (ACTION_ATTACHMENT) whose "event" is the chosen button's id
 * (R.id.btn_take_photo, R.id.btn_select_photo or R.id.btn_document).
 */
class AttachmentTypeDialog : BottomSheetDialogFragment() {

    companion object {
        const val ACTION_ATTACHMENT = "com.dordatec.gulfstream.fragments.ProfileFragment.ACTION_ATTACHMENT"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_attachment_type, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(R.id.btn_take_photo, R.id.btn_select_photo, R.id.btn_document).forEach { id ->
            view.findViewById<View>(id).setOnClickListener { onTypeClick(id) }
        }
    }

    private fun onTypeClick(id: Int) {
        context?.sendLocalBroadcast(ACTION_ATTACHMENT, bundle("event" to id))
        dismissAllowingStateLoss()
    }
}
