package com.dordatec.gulfstream.models.payments

import android.view.View
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

/**
 * Заголовок отчета "Оплата за месяц".
 */
data class MonthlyFeeHeader(

    /**
     * Видимость заголовка с информацией о плановом дне оплаты. По умолчанию
     * View.INVISIBLE.
     */
    var monthlyFeeHeadVisibility: Int = View.INVISIBLE,

    var plannedPaymentDay: Int? = null
) {

    /**
     * Полный шаблон описания
     */
    val formattedPlannedPaymentDay
        get() = plannedPaymentDay?.let { string(R.string.monthly_fee_info, it) }.orEmpty()
}
