/*
 * Holds one account-history entry and turns its raw fields into display values: a description, a
 * colored ruble amount and a locally formatted date. Ids do not come from the input. buildIds
 * numbers a list after it is built, so it must be called again whenever the list changes order or
 * size. The formatted getters read the shared application context on each access, and the date
 * getter also reads the current agreement's time zone.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.currentAgreement
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils

/**
 * Описание модели истории платежей
 */
data class OperationHistoryModel(
    // ID операции - порядковый номер в списке, заполняется через buildIds
    var id: Int = 0,

    /**
     * дата операции UTC
     */
    var date: String? = null,

    /**
     * Описание операции
     */
    var description: String? = null,

    /**
     * Изменение лицевого счета. Если отрицательное то обозначается красным. Иначе
     * серым.
     */
    var amount: Float? = null
) {
    companion object {

        /**
         * Данному методу передается список платежных транзакций для последующего заполнения ID
         * транзакции.
         */
        fun buildIds(items: MutableList<OperationHistoryModel>) {
            // Ids equal list positions, so a list of three entries gets 0, 1 and 2; an empty list
            // is left untouched.
            for (i in items.indices)
                items[i].id = i
        }
    }

    val formattedDescr
        get() = description.orEmpty()

    val formattedValue
        get() = SpannableStringBuilder().apply {
            // A null amount leaves the builder empty, so nothing is shown; zero counts as
            // non-negative and is drawn gray.
            amount?.let {
                val color = if (it < 0) R.color.red else R.color.gray1
                append(
                    Utils.context,
                    R.font.roboto_regular,
                    16f,
                    colorId = color,
                    text = NumberUtils.formatRubles(Utils.context, it, it != 0f, false)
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

    val formattedDate
        get() = date?.let {
            // Any exception while parsing or formatting is caught and becomes an empty string, the
            // same result as a null date or an unparsable one.
            runCatching {
                val dateParsing = DateUtils.appDateTimeFormatter().parse(it)
                return@runCatching if (dateParsing != null) {
                    // Date.time is in milliseconds, so 1,700,000,000,000 is passed as
                    // 1,700,000,000 seconds together with the agreement's offset in seconds.
                    DateUtils.utcToSmartFormat(
                        Utils.context,
                        dateParsing.time / 1000,
                        currentAgreement().timeZone.offsetSeconds,
                        string(R.string.full_date_format),
                        string(R.string.short_date_format)
                    )
                } else ""
            }
        }?.getOrDefault("")
            .orEmpty()

}
