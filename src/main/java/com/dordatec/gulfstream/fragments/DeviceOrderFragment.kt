/*
 * Orders a device. The screen shows the type's name and validates a phone number. It sends one
 * text as a report on the current agreement, built from a template with the name, the phone and an
 * optional comment. On success a message screen shows and this screen closes; on failure an alert
 * shows the server's message or the error text.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.ironwaterstudiolegacy.dialogs.AlertFragment
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.server.TicketsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.validators.PhoneValidator

/**
 * Order of a device of one type for the selected object: the order goes to the support service as
 * a request, and a manager calls back on the given phone to agree on the purchase and installation.
 */
class DeviceOrderFragment : ToolbarFragment(R.layout.fragment_device_order) {

    companion object {
        private const val ARG_TYPE = "type"

        @JvmStatic
        fun createArgs(type: DeviceType): Bundle = bundle(ARG_TYPE to type)
    }

    /**
     * Missing arguments, or a value that is not a DeviceType, give DeviceType.OTHER.
     */
    private val type: DeviceType
        get() = arguments?.getSerializable(ARG_TYPE) as? DeviceType ?: DeviceType.OTHER

    private lateinit var phoneValidator: PhoneValidator
    private lateinit var etComment: EditText
    /**
     * True while a request runs; order ignores clicks until the response resets it.
     */
    private var sending = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = type.nameFormatted.orEmpty()
        view.findViewById<TextView>(R.id.tv_name).text = name
        view.findViewById<TextView>(R.id.tv_description).text = getString(R.string.device_order_descr, name)
        val etPhone = view.findViewById<EditText>(R.id.et_phone)
        etComment = view.findViewById(R.id.et_comment)
        phoneValidator = object : PhoneValidator(view.findViewById<TextInputLayout>(R.id.til_phone), etPhone) {
            override fun getPhoneNumber(): String = value
        }
        view.findViewById<View>(R.id.btn_order).setOnClickListener { order() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.device_order)
    }

    private fun order() {
        if (sending || !phoneValidator.validate()) return
        val comment = etComment.text?.toString()?.trim().orEmpty()
        // A comment that is not blank after trimming goes on its own line after the template text.
        // For example, " call after 6 " adds "\ncall after 6".
        val text = getString(R.string.device_order_ticket, type.nameFormatted.orEmpty(), phoneValidator.phone) +
                if (comment.isEmpty()) "" else "\n$comment"
        sending = true
        viewLifecycleOwner.lifecycleScope.launchUI {
            @Suppress("DEPRECATION")
            val response = TicketsService.createReport(currentAgreement().id, text, null).call<ApiResult<Any>>()
            sending = false
            // If the fragment has left while waiting, nothing is shown; sending was already reset
            // above either way.
            val activity = activity ?: return@launchUI
            if (response.isSuccess) {
                MessageActivity.show(activity, R.string.request_sent, R.string.device_order_sent)
                findNavController().popBackStack()
            } else {
                // A missing or empty server message falls back to errorString, and to an empty
                // alert when that is null too.
                AlertFragment.create().setMessage(response.data?.msg?.takeIf { it.isNotEmpty() } ?: response.errorString.orEmpty())
                    .show(activity)
            }
        }
    }
}
