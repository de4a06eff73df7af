/*
 * Screen where the user names a camera object, enters a phone number, accepts the public offer and
 * asks the presenter to create a new agreement. The view methods init, nextStep and terminate are
 * called from outside. init binds the model to the layout. nextStep moves on to the QR code reader
 * and passes it the request id. terminate shows an alert tagged TAG_EXIT. That alert's result
 * returns through the broadcast receiver registered in onCreate, and onReceive then leaves for the
 * agreements list or the empty-objects screen.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.controls.clickableText
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddCameraContractBinding
import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.models.allAgreements
import com.dordatec.gulfstream.presenters.AddCameraContractPresenter
import com.dordatec.gulfstream.screens.AgreementsActivity
import com.dordatec.gulfstream.screens.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.AppUtils
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter
import com.dordatec.gulfstream.views.AddCameraContractView
import kotlin.reflect.KClass
import moxy.presenter.InjectPresenter
import moxy.viewstate.strategy.StateStrategyType

class AddCameraContractActivity : ProtectedActivity2<ActivityAddCameraContractBinding>(R.layout.activity_add_camera_contract), AddCameraContractView {

    companion object {
        /**
         * Tag of the terminate alert; onReceive matches on it to tell that dialog's result apart
         * from other alerts delivered to the same receiver.
         */
        private const val TAG_EXIT = "TAG_EXIT"
    }

    @InjectPresenter
    lateinit var presenter: AddCameraContractPresenter

    /**
     * Both progress commands use one shared strategy tag, so keep the tag strings for show and
     * dismiss equal if they must stay grouped in the view state.
     */
    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) = super.showProgress(mode)

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() = super.dismissProgress()

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert results come back as broadcasts with this action, and every one is passed to
        // onReceive, which acts only when the tag is TAG_EXIT.
        receiver(this::onReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        supportActionBar?.title = ""
        // Formats the phone field while it is typed.
        binding.etNumber.addTextChangedListener(RussiaPhoneFormatter())
        binding.btnNext.setOnClickListener(this::onNextClick)

        // The offer sentence gets styled, underlined spans, and tapping a span opens the offer
        // document instead of only toggling the box.
        binding.cbAgreement.text = clickableText(R.string.agree_with_public_offer,
                spans = { listOf(TypefaceSpanEx(this, R.font.roboto_regular, 14F, 2, colorRes = R.color.white), UnderlineSpan()) },
                clicks = listOf({ onAgreementClick() })
        )
        // Without a LinkMovementMethod the clickable span would not receive touches.
        binding.cbAgreement.movementMethod = LinkMovementMethod()
        // Each tap on the checkbox forces every binding expression of the layout to be evaluated
        // again.
        binding.cbAgreement.setOnClickListener {
            binding.invalidateAll()
        }

        // The end icon of the name field shows a hint anchored to the tapped icon view.
        binding.ilName.setEndIconOnClickListener {
            HintActivity.show(this, string(R.string.enter_camera_object_name),
                    R.drawable.icon_questionmark_on_white, it,
                    R.drawable.rectangle_rounded_solid_gray4,
                    R.color.gray7)
        }
    }

    override fun terminate(message: String) {
        val args = AlertFragment.args(message = message)
        showDialog(AlertFragment::class, args, TAG_EXIT)
    }

    override fun nextStep(requestId: Int) {
        val bundle = bundle(
                "id" to requestId
        )
        // The reader receives the request id under the key id, and CLEAR_TOP removes any
        // activities above an existing QrCodeReaderActivity.
        showActivity(QrCodeReaderActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    override fun init(model: AddCameraContractModel) {
        binding.model = model
    }

    // Handles the result of the exit dialog shown by terminate()
    private fun onReceive(intent: Intent?) {
        val fr = AlertResult.fromIntent(intent) ?: return
        when (fr.tag) {
            TAG_EXIT -> {
                // With no agreements left, the user goes to the empty-objects screen; otherwise
                // they go to the agreements list.
                val cls: KClass<*> = if (allAgreements().isEmpty()) ObjectsIsEmptyActivity::class else AgreementsActivity::class
                showActivity(cls)
            }
        }
    }

    private fun onAgreementClick() {
        // Opens the offer PDF in custom tabs through the app's PDF reader URL.
        GulfStreamUtils.startCustomTabs(this, AppUtils.buildPdfReaderUrl("https://vendor.example/offer_video.pdf"))
    }

    private fun onNextClick(sender: View) {
        // Creating the agreement is left to the presenter; the tapped view is ignored.
        presenter.createNewAgreement()
    }
}
