package com.dordatec.gulfstream.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AgreementType

/**
 * Shows the text of a document the user agrees to: the offer (from the registration form) or the
 * rules of a service suspension (from the suspension card).
 */
class AgreementActivity : ToolbarActivity(R.layout.activity_agreement) {

    private val type: AgreementType
        get() = intent.getSerializableExtra(KEY_TYPE) as AgreementType? ?: AgreementType.OFFER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        when (type) {
            AgreementType.OFFER -> {
                setTitle(R.string.agreement_offer_title)
                findViewById<TextView>(R.id.tv_text).setText(R.string.agreement_offer_text)
            }
            AgreementType.SUSPENSION -> {
                setTitle(R.string.agreement_suspension_title)
                findViewById<TextView>(R.id.tv_text).setText(R.string.agreement_suspension_text)
            }
        }
    }

    // The document is read before sign-in too: no alert monitoring here.
    override fun startIpAlertMonitoring() {}

    override fun stopIpAlertMonitoring() {}

    override fun onAlertSignalReceive() {}

    companion object {
        private const val KEY_TYPE = "type"

        @JvmStatic
        @JvmOverloads
        fun show(context: Context?, type: AgreementType = AgreementType.OFFER) {
            context ?: return
            context.startActivity(Intent(context, AgreementActivity::class.java).putExtra(KEY_TYPE, type))
        }
    }
}
