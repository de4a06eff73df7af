/*
 * Immutable record pairing an integer id with a PaymentState value.
 */
package com.dordatec.gulfstream.models.payments

data class PaymentWaitModel(val id: Int,
                            val state: PaymentState)
