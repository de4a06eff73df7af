/*
 * Holds an auto-payment setup and turns its nullable card number, activation date and write-off
 * day into display strings. Each formatter returns an empty string when its source field is null.
 */
package com.dordatec.gulfstream.models.payments

import com.briletec.requests.serializers.Ignore
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

data class AutoPayment(
    var pan: String? = null,
    var activatedAt: String? = null,
    var writeOffDay: Int? = null,
    @field:Ignore var isActivate: Boolean = true
) : Serializable {

    /**
     * Only the last four characters of a pan longer than four are shown, e.g. "1234567812345678"
     * gives "**** **** **** 5678"; a pan of four or fewer characters gets a "????" tail.
     */
    fun getFormattedCardNumber() : String {
        return pan?.let {
            when {
                pan!!.length > 4 -> "**** **** **** ${pan!!.substring(pan!!.length - 4)}"
                else -> "**** **** **** ????"
            }
        } ?: ""
    }

    /**
     * The activation date is converted into the day-month-year resource format and then placed in
     * the from_str template.
     */
    fun getFormattedActivateDate() : String {
        return activatedAt?.let {
            string(R.string.from_str, DateUtils.convertFullDateFormatTo(activatedAt!!, string(R.string.day_month_year_format)))
        } ?: ""
    }

    fun getFormattedMonthlyFeeInfo() : String {
        return writeOffDay?.let { string(R.string.monthly_fee_auto_payment, writeOffDay!!) } ?: ""
    }
}
