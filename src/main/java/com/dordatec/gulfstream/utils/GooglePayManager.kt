package com.dordatec.gulfstream.utils

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting

/**
 * The Google Pay step of a payment: tells whether Google Pay can be offered and hands the payment
 * token of a confirmed payment to [onReceived].
 *
 * This build carries no Google Pay client, so Google Pay is never available and no payment is
 * ever taken: [checkIsReadyToPay] answers false and [pay] passes on nothing. Only a test may make
 * it available and supply the token through [testWallet].
 */
class GooglePayManager(
    private val activity: Activity,
    private val onReceived: (String) -> Unit
) {

    /** Answers whether Google Pay can be offered for this activity. */
    fun checkIsReadyToPay(onResult: (Boolean) -> Unit) {
        onResult(testWallet?.isReadyToPay == true)
    }

    /**
     * Asks for a payment of [amount] rubles. Without a wallet nothing is paid and no token comes
     * back; a test wallet answers at once with its token.
     */
    fun pay(amount: Float) {
        val wallet = testWallet ?: return
        if (!wallet.isReadyToPay || amount <= 0f) return
        wallet.paidAmounts.add(amount)
        wallet.token?.let(onReceived)
    }

    /**
     * The activity passes on every result it gets. No Google Pay sheet is ever shown by this build,
     * so none of them is a Google Pay result and all are ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /** A stand-in wallet set by tests; it records the amounts asked for. */
    @VisibleForTesting
    class TestWallet(
        val isReadyToPay: Boolean,
        val token: String?
    ) {
        val paidAmounts = mutableListOf<Float>()
    }

    companion object {
        /** Null outside tests: Google Pay is then unavailable. */
        @JvmStatic
        @VisibleForTesting
        var testWallet: TestWallet? = null
    }
}
