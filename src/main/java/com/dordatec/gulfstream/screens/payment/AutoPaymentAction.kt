package com.dordatec.gulfstream.screens.payment

/**
 * What the auto-payment screens did: a card was added, or the auto-payment was removed.
 */
enum class AutoPaymentAction {
    ADD,
    REMOVE
}
