/*
 * Formats a debt item's cost as a ruble string, with a gray1 number followed by a gray7 ruble
 * symbol.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable

/**
 * Описание модели задолженности
 */
data class Payment(

    // Имя тарифа
    var name: String? = null,

    // стоимость
    var cost: Float = 0f
) : Serializable {

    fun getFormattedCost(): SpannableStringBuilder {

        return SpannableStringBuilder().apply {
            // Unlike tariff lines, the color here does not depend on the sign and the value is
            // passed unchanged, so a negative cost keeps whatever sign the formatter prints.
            append(
                Utils.context,
                R.font.roboto_regular,
                17f,
                colorId = R.color.gray1,
                text = NumberUtils.formatRubles(Utils.context, cost, false, false)
            )
            append(" ")
            append(
                Utils.context,
                R.font.roboto_regular,
                16f,
                colorId = R.color.gray7,
                text = string(R.string.rubles_symbol)
            )
        }
    }

}
