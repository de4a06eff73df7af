package com.dordatec.gulfstream.utils

import android.content.Context
import com.dordatec.gulfstream.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Money as the app shows it: spaces between thousands, kopecks only when there are any. */
object NumberUtils {

    @JvmField
    val DECIMAL_FORMAT = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale("ru")).apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    })

    /**
     * The amount with a leading "+" or "-" when [withSign], and the ruble symbol after it when
     * [withSymbol]; without a sign a negative amount keeps its minus.
     */
    @JvmStatic
    fun formatRubles(context: Context, amount: Float, withSign: Boolean, withSymbol: Boolean): String {
        val sign = when {
            withSign && amount > 0 -> "+"
            amount < 0 -> "-"
            else -> ""
        }
        val text = sign + DECIMAL_FORMAT.format(Math.abs(amount.toDouble()))
        return if (withSymbol) text + " " + context.getString(R.string.rubles_symbol) else text
    }
}
