package com.dordatec.gulfstream.models.payments

/**
 * The fee lines of an agreement.
 */
class Payments : ArrayList<Payment>()
