/*
 * Gson maps JSON key 3DS, invalid as a Kotlin name, onto pay3DS.
 */
package com.dordatec.gulfstream.models.payments

import com.google.gson.annotations.SerializedName

data class SamsungPayToken(@SerializedName("3DS") val pay3DS: SamsungPay3DS? = null)
