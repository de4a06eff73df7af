/*
 * Formats one tariff line's amount as a styled ruble string for display. The sign is shown only by
 * color, never by a minus, because the absolute value is what gets formatted.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable
import kotlin.math.abs

/**
 * Описание сущности "Позиция тарифа".
 */
data class PayDetails(
    // Описание позиции.
    var description: String? = null,

    /**
     * Сумма позиции. В рублях .00
     * NOTE Положительная - красным;  Отрицательная - серым.
     */
    var amount: Float? = null

) : Serializable {

    fun getFormattedCost(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            if (amount != null) {
                // Zero is not negative, so it is drawn red like a charge. For example, -150 is
                // formatted from 150 in gray9 with a gray7 symbol, while 150 is drawn entirely in
                // red.
                val isNegative = amount!! < 0
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    17f,
                    colorId = if (isNegative) R.color.gray9 else R.color.red,
                    text = NumberUtils.formatRubles(Utils.context, abs(amount!!), false, false)
                )
                append(" ")
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    16f,
                    colorId = if (isNegative) R.color.gray7 else R.color.red,
                    text = string(R.string.rubles_symbol)
                )
            }
        }
    }

}
