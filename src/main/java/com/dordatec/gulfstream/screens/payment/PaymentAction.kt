package com.dordatec.gulfstream.screens.payment

/**
 * How a payment was made; PaymentActivity hands it back in the "action" extra.
 */
enum class PaymentAction {
    BY_CARD,
    BY_GOOGLE,
    BY_EMAIL
}
