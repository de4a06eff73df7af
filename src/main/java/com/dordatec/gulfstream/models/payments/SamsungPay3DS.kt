/*
 * Holds one nullable data string, which SamsungPayToken nests under key 3DS.
 */
package com.dordatec.gulfstream.models.payments

data class SamsungPay3DS(val data: String? = null)
