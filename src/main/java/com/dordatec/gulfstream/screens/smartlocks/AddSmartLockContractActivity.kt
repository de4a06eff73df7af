/*
 * Collects the details of a new smart-lock contract. The presenter fills the form through init,
 * and the Next button asks it to create the agreement. It then calls showAddSmartLockScreen with
 * the resulting request id. When the presenter calls terminate, an exit alert tagged TAG_EXIT is
 * shown, and its result comes back as a broadcast to onReceive. That handler sends the user to the
 * agreements list, or to the empty-objects screen when there are no agreements.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockContractBinding
import com.dordatec.gulfstream.models.AddSmartLockContract
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.presenters.smartlocks.AddSmartLockContractPresenter
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter
import com.dordatec.gulfstream.views.AddSmartLockContractView
import moxy.presenter.InjectPresenter

class AddSmartLockContractActivity :
    ProtectedActivity2<ActivityAddSmartLockContractBinding>(R.layout.activity_add_smart_lock_contract),
    AddSmartLockContractView {

    @InjectPresenter
    lateinit var presenter: AddSmartLockContractPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Dialog results arrive as intents on this action and are routed to onReceive. Because it
        // is registered in onCreate, the exit alert raised later by terminate can still lead to
        // navigation.
        receiver(::onReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        supportActionBar?.title = ""

        // The formatter reformats the phone number as it is typed, so the field's text can include
        // formatting characters.
        binding.etNumber.addTextChangedListener(RussiaPhoneFormatter())
        binding.btnNext.setOnClickListener(::onNextClick)

        // Tapping the name field's end icon opens a hint overlay anchored to the tapped icon view.
        binding.ilName.setEndIconOnClickListener { view ->
            HintActivity.show(
                this,
                string(R.string.enter_smart_lock_object_name),
                R.drawable.icon_questionmark_on_white,
                view,
                R.drawable.rectangle_rounded_solid_gray4,
                R.color.gray7
            )
        }
    }

    /**
     * The alert itself does not navigate. Its result comes back through the receiver, and the
     * TAG_EXIT tag is what onReceive matches on.
     */
    override fun terminate(message: String) {
        showDialog(AlertFragment::class, AlertFragment.args(message = message), TAG_EXIT)
    }

    override fun init(contract: AddSmartLockContract) {
        binding.model = contract
    }

    override fun showAddSmartLockScreen(requestId: Int) {
        // The request id travels under the key "id". FLAG_ACTIVITY_CLEAR_TOP reuses an existing
        // AddSmartLockActivity in the back stack and clears the activities above it.
        showActivity(AddSmartLockActivity::class, bundle("id" to requestId), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    private fun onReceive(intent: Intent?) {
        // Intents that carry no alert result are ignored, and so are results with other tags. For
        // TAG_EXIT, an empty allAgreements() leads to ObjectsIsEmptyActivity, and anything else
        // leads to AgreementsActivity.
        val result = AlertResult.fromIntent(intent) ?: return
        if (result.tag == TAG_EXIT) showActivity(if (allAgreements().isEmpty()) ObjectsIsEmptyActivity::class else AgreementsActivity::class)
    }

    private fun onNextClick(v: View) = presenter.createNewAgreement()

    companion object {
        private const val TAG_EXIT = "TAG_EXIT"
    }
}
