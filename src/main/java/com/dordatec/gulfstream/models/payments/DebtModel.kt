/*
 * Describes one debt on an agreement and derives the view state that shows it: visibility flags,
 * agreement labels, colors, and styled message and amount text. A STOPPED type turns both colors
 * red. The message shows either the suspension date alone, or the base message followed by the
 * suspension term. So a non-empty suspendedAtAsString hides both message and willBeSuspendedIn.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import android.view.View
import com.briletec.ui.controls.append
import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreementFor
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable

data class DebtModel(
    var id: Int = 0,
    var type: DebtType? = null,
    var agreementId: Int = 0,
    var message: String? = null,
    var amount: Float = 0f,
    var willBeSuspendedIn: String? = null,
    var suspendedAtAsString: String? = null,
    var dateAsString: String? = null,
    var additionalMessage: String? = null,
    var amountDescription: String? = null
) : Serializable {

    /**
     * Visible only when a suspension date string is present, which is the same case in which
     * getFormattedMessage shows only that date.
     */
    fun getAlertNotifyVisibility() = if (suspendedAtAsString.isNullOrEmpty()) View.GONE else View.VISIBLE

    fun getDescrVisibility() = if (additionalMessage.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * Falls back to an empty string when the agreement looked up by agreementId has no name.
     */
    fun getObjectName(): String = agreementFor(agreementId).name ?: ""

    fun getMultiPanelName(): String = string(R.string.contract_of, agreementFor(agreementId).numberNonNull)

    private val isHighlightedInRed: Boolean get() = type == DebtType.STOPPED

    val debtColor: Int get() = color(if (isHighlightedInRed) R.color.red else R.color.white)
    val walletColor: Int get() = color(if (isHighlightedInRed) R.color.red else R.color.gray9)

    fun getFormattedMessage() = SpannableStringBuilder().apply {
        // With suspendedAtAsString "01.02" the text becomes "с 01.02.", and message is not
        // appended.
        if (!suspendedAtAsString.isNullOrEmpty()) {
            append("с " + suspendedAtAsString + ".")
        } else {
            append(message)
            // The term is appended after the message with a leading space and a closing period, so
            // "3 days" becomes " 3 days.".
            if (!willBeSuspendedIn.isNullOrEmpty()) {
                // Suspension term in medium font, 22 size, highlighted in red
                append(Utils.context, R.font.roboto_medium, 22f, colorRes = R.color.red_2,
                    text = " " + willBeSuspendedIn + ".")
            }
        }
    }

    /**
     * The amount is rendered as rubles through NumberUtils, using the shared Utils.context.
     */
    fun getFormattedAmount(): SpannableStringBuilder = SpannableStringBuilder().apply {
        append(NumberUtils.formatRubles(Utils.context, amount, false, true))
    }
}
