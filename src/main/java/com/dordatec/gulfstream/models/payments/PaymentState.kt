package com.dordatec.gulfstream.models.payments

import java.io.Serializable

/**
 * Ответ от сервера при запросе статуса платежа
 */
data class PaymentState(
    /**
     * Код состояния.
     */
    val code: PaymentResultType,
    // Описание кода состояния.
    val name: String,
) : Serializable
