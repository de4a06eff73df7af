package com.dordatec.gulfstream.models.payments

/**
 * The kind of a financial notification: a plain reminder, a service stopped for debt, or a service
 * renewed after payment.
 */
enum class DebtType {
    WHITE,
    STOPPED,
    RENEWED
}
