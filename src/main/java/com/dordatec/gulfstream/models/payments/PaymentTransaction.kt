/*
 * Holds one operation row with an optional time, label and signed amount, and formats each for
 * display. Each getter returns empty text when its field is null. The class is Serializable, so
 * all three field types stay serializable.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder

import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils

import java.io.Serializable

data class PaymentTransaction(
    var date: Long? = null,
    var name: String? = null,
    var amount: Float? = null
) : Serializable {

    fun getFormattedName(): String = name ?: ""

    fun getFormattedValue(): SpannableStringBuilder {
        val string = SpannableStringBuilder()
        // Negative amounts are red and the rest gray1; the symbol follows after a space in gray7.
        // A null amount gives an empty builder with no symbol.
        amount?.let {
            string.append(
                Utils.context,
                R.font.roboto_regular,
                16f,
                colorResId = if (it < 0) R.color.red else R.color.gray1,
                str = NumberUtils.formatRubles(Utils.context, it, true, false)
            )
            string.append(" ")
            string.append(Utils.context, R.font.roboto_regular, 16f, colorResId = R.color.gray7, str = string(R.string.rubles_symbol))
        }
        return string
    }

    fun getFormattedDate(): String {
        date?.let {
            // The timestamp is converted with the app time zone offset from ObjectManager; both
            // the full and short formats are passed, and a null result becomes "".
            return DateUtils.utcToSmartFormat(Utils.context, it, ObjectManager.instance.timeZone.offsetSeconds, string(R.string.full_date_format), string(R.string.short_date_format)) ?: ""
        }
        return ""
    }
}
