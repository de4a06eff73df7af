package com.dordatec.gulfstream.models.payments

import java.io.Serializable

/**
 * Тип оплаты: определяет, через какой сервис отправляется платёж
 * (DEFAULT - PaymentsService, PROMO - ClientsService)
 */
enum class PaymentRequestType : Serializable {
    /**
     * Every when in PaymentRequest is exhaustive, so a new constant must be handled there.
     */
    DEFAULT,
    PROMO
}
