/*
 * Turns a payment and contract summary into display text and icons for a payments screen. Each
 * getter builds a new SpannableStringBuilder or String from the nullable fields on every call,
 * picking font, size and colour by state, so nothing is cached and changing a field changes the
 * next result. The debt flag from financeSummary switches amounts between red and white, and
 * autoPayment being present or absent switches both the label and the icon. The companion
 * formattedDatePeriod renders a from/to range and is used here for the suspension period.
 */
package com.dordatec.gulfstream.models.payments

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.briletec.ui.controls.append
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.models.suspensions.ContractStatus
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils

import kotlin.math.absoluteValue

data class PaymentSummaryModel(
    var financeSummary: FinanceSummary? = null,
    var autoPayment: AutoPayment? = null,
    var isClickable: Boolean = true,
    var contractStatus: ContractStatus? = null,
    var lastOperationsItems: List<OperationHistoryModel>? = null,
    var resumingServiceInfo: ResumingServiceInfo? = null,
    var payDetailsItems : List<PayDetails>?= null
) {

    /**
     * Null when financeSummary is missing, so every use compares with == true and treats null the
     * same as no debt.
     */
    private val isDebt get() = financeSummary?.notify

    val valueToPaymentIsActive: Boolean get() {
        // Null and an empty list both give false; only a list with at least one PayDetails item
        // gives true.
        return !payDetailsItems.isNullOrEmpty()
    }


    fun getFormattedBalance(): SpannableStringBuilder {
        val string = SpannableStringBuilder()
        financeSummary?.apply {
            // A null fundsAmount appends nothing, leaving only the currency symbol. Zero, negative
            // amounts and a null formatter result all show "0", e.g. -150 gives "0" followed by
            // the symbol.
            fundsAmount?.let {
                string.append(
                    if (it.toFloat() > 0)
                        NumberUtils.formatRubles(Utils.context, it.toFloat(), false, false) ?: "0"
                    else "0"
                )
            }
        }
        string.append(Utils.context, R.font.roboto_regular, 34f, colorResId = R.color.white_70, str = " ${string(R.string.rubles_symbol)}")
        return string
    }

    fun getFormattedPaySum(): SpannableStringBuilder {
        val string = SpannableStringBuilder()
        financeSummary?.apply {

            // The sign is dropped with absoluteValue, so debt shows only through colour: -500 with
            // notify true gives "500" in red with a red_70 symbol.
            amountToPay?.let {
                string.append(
                    Utils.context,
                    R.font.roboto_regular,
                    36f,
                    colorResId = if (isDebt == true) R.color.red else R.color.white,
                    str = NumberUtils.formatRubles(Utils.context, it.toFloat().absoluteValue, false, false)
                )
            }
        }
        // The symbol is appended even when amountToPay is null, and its colour follows the same
        // debt check as the amount.
        string.append(Utils.context, R.font.roboto_regular, 34f, colorResId = if (isDebt == true) R.color.red_70 else R.color.white_70, str = " ${string(R.string.rubles_symbol)}")
        return string
    }

    fun getFormattedMonthlyPay(): SpannableStringBuilder {
        val string = SpannableStringBuilder()
        string.append(string(R.string.monthly_fee_short))
        string.append("\n")
        // A missing monthly fee leaves an empty line, but the heading and the "a month" suffix are
        // still added.
        string.append(
            financeSummary?.monthlyFeeAmount?.let { NumberUtils.formatRubles(Utils.context, it.toFloat(), false, false) } ?: ""
        )
        string.append(SpannableString(string(R.string.rubles_a_month)).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(Utils.context, R.color.gray7)), 0, length, 0)
        })
        return string
    }

    fun getFormattedServiceIsStopped(): SpannableStringBuilder {
        val string = SpannableStringBuilder()
        // Order of checks: an active suspension wins, then resuming info, and only then the
        // generic stopped text.
        if (contractStatus?.suspension != null) {
            string.append(
                Utils.context,
                R.font.roboto_medium,
                16f,
                colorResId = R.color.white,
                str = string(R.string.service_is_stopped)
            )
            string.append("\n")
            string.append(
                Utils.context,
                R.font.roboto_regular,
                12f,
                colorResId = R.color.white,
                str = formattedDatePeriod(contractStatus?.suspension?.period?.from, contractStatus?.suspension?.period?.to, string(R.string.day_month_year_format))
            )
        } else if (resumingServiceInfo != null) {
            string.append(
                Utils.context,
                R.font.roboto_regular,
                16f,
                colorResId = R.color.white,
                str = resumingServiceInfo?.message + "\n"
            )
            string.append(
                Utils.context,
                R.font.roboto_regular,
                12f,
                colorResId = R.color.white,
                str = resumingServiceInfo?.resumingDateAsString.toString()
            )
        } else {
            string.append(
                Utils.context,
                R.font.roboto_regular,
                16f,
                colorResId = R.color.white,
                str = if (currentAgreement().isIpCamerasOnly) string(R.string.service_is_stopped_video_contract) else string(R.string.service_is_stopped)
            )
        }
        return string
    }

    fun getPaymentWarningVisibility(): Boolean {
        // True when the contract status code is 3 or when resuming info exists; the second case
        // matches the resuming branch of getFormattedServiceIsStopped.
        return (contractStatus?.status == 3) || resumingServiceInfo != null
    }

    fun getFormattedAutoPay(): String =
        string(if (autoPayment == null) R.string.activate_auto_payment else R.string.auto_payment_activated)

    fun getSrcAutoPay(): Drawable? = drawable(if (autoPayment == null) R.drawable.ic_icn_autopayment else R.drawable.ic_icn_autopayment_done)

    fun getFormattedEndCard(): String {
        var result = ""
        autoPayment?.pan?.let {
            // Only a pan longer than 4 characters is masked, e.g. "1234567890123456" gives
            // "...3456"; a null pan or one of 4 or fewer characters gives "".
            if (it.length > 4) {
                result = "...${it.substring(it.length - 4)}"
            }
        }
        return result
    }

    companion object {
        fun formattedDatePeriod(from: String?, to: String?, format: String?, firstSymbolIsLower: Boolean = false): String {
            // Any missing part gives "", so callers need no null checks; from is tested with
            // isNullOrBlank, to and format only with isNullOrEmpty.
            if (from.isNullOrBlank() || to.isNullOrEmpty() || format.isNullOrEmpty()) return ""
            // Builds "<from> <date> <to> <date>" with each date converted by DateUtils into the
            // given format; the "to" word is always lowercased, the "from" word only when
            // firstSymbolIsLower is true.
            return "${if (firstSymbolIsLower) string(R.string.from).lowercase() else string(R.string.from)} ${DateUtils.convertDateFormatTo(from, format)} ${string(R.string.to).lowercase()} ${DateUtils.convertDateFormatTo(
                to,
                format
            )}"
        }
    }
}
