/*
 * Mutable order record whose id and price default to zero and other fields to null.
 */
package com.dordatec.gulfstream.models.promos

import com.dordatec.gulfstream.models.payments.PaymentState

data class CreateOrderModel(
    var id: Int = 0,
    var price: Float = 0F,
    var installationAgreementNumber: String? = null,
    var state: PaymentState? = null
)
