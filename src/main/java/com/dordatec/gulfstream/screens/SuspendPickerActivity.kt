/*
 * Picks a date range to suspend a contract or edit a suspension, chosen by the "id" extra, which
 * is -1 when missing. The confirmed range goes to the presenter; exit sets RESULT_OK, finishes and
 * sends a local financial-update broadcast.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.os.Bundle

import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.presenters.SuspendPickerPresenter
import com.dordatec.gulfstream.screens.utils.DatePeriodPickerActivity
import com.dordatec.gulfstream.views.SuspendPickerView

import java.util.Calendar

import moxy.ktx.moxyPresenter

class SuspendPickerActivity : DatePeriodPickerActivity(), SuspendPickerView {

    private val presenter by moxyPresenter { SuspendPickerPresenter(intent.getIntExtra("id", -1)) }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The button label depends on whether the presenter is in edit mode.
        binding.btnConfirm.text = string(if (presenter.isEditMode()) R.string.save_changes else R.string.suspend_contract)
    }

    override fun exit() {
        setResult(Activity.RESULT_OK)
        finish()
        sendLocalBroadcast(this, "com.dordatec.gulfstream.ACTION_UPDATE_FINANCIAL")
    }

    override fun onConfirm(start: Calendar, end: Calendar) {
        presenter.confirmPeriod(start, end)
    }
}
